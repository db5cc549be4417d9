/*
 * Broadcast receiver that takes payment results sent with the action registered by PayFormAct. It
 * starts an EcoPayTask with the raw result and opens ResultAct to display it.
 */
package com.zalnelin.jinwan.games.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class PayResultReceiver extends BroadcastReceiver {

    final PayFormAct activity;

    PayResultReceiver(PayFormAct payFormAct) {
        activity = payFormAct;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.merchant.demo.broadcast".equals(action)) {
            // getExtras() is used without a null check, so the broadcast must carry extras; a
            // missing "upPay.Rsp" key yields null, which is passed on unchanged.
            String result = intent.getExtras().getString("upPay.Rsp");
            Log.i("ecopay", "接收到广播内容：" + result);
            new EcoPayTask(this, result).execute();
            // The activity context is used instead of the receiver's context argument, so
            // ResultAct launches from the existing task without needing FLAG_ACTIVITY_NEW_TASK.
            Intent resultIntent = new Intent(activity, ResultAct.class);
            resultIntent.putExtra("result", result);
            activity.startActivity(resultIntent);
        } else {
            // Reached only if this receiver is registered for more actions than the single one
            // PayFormAct adds.
            Log.e("ecopay", "接收到广播，但与注册的名称不一致[" + action + "]");
        }
    }

}
