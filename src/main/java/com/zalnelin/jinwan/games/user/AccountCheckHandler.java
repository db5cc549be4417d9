/*
 * Handles the reply to an account-existence check on the forgot-password screen. An OK result
 * moves straight on to sending the SMS code for the view that started the check. Any other result
 * marks the activity as not enabled and tells the user the account does not exist.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class AccountCheckHandler extends JsonHttpResponseHandler {
    final ForgetPassActivity activity;
    private final View view;
    AccountCheckHandler(ForgetPassActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        // Any exception, whether from parsing the reply or from sendSmsCode itself, lands in the
        // catch and shows only the generic data-error toast.
        try{
            Result result = Result.parse(object);
            if(result.OK()){
                activity.sendSmsCode(view);
            }else{
                activity.enabled = false ;
                AppContext.showToast(R.string.tip_account_not_exist);
            }
        }catch (Exception e) {
            AppContext.showToast(R.string.dataerror);
        }
    }

}
