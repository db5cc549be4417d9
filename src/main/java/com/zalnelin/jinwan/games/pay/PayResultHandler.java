/*
 * Handler that parses a payment result string carried in msg.obj and shows a toast. Status "9000"
 * reports success, "8000" reports that the result is still being confirmed, and anything else
 * reports failure.
 */
package com.zalnelin.jinwan.games.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnelin.jinwan.games.utils.PayResult;

class PayResultHandler extends Handler {
    
    final PayFormAct activity;
    
    PayResultHandler(PayFormAct payFormAct) {
        super();
        activity = payFormAct;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast to String, so senders must post the raw result text there; any other
        // type throws ClassCastException.
        PayResult payResult = new PayResult((String) msg.obj);
        payResult.parse();
        // TextUtils.equals accepts null, so a status that failed to parse simply falls through to
        // the failure toast.
        String resultInfo = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultInfo, "9000")) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(resultInfo, "8000")) {
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
