/*
 * Handles the account-existence check during registration. A good Result means the account exists,
 * so it toasts that and sets checkPassed true without sending an SMS. Any other result sets
 * checkPassed false and asks the activity to send the verification SMS.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RegisterAccountCheckHandler extends JsonHttpResponseHandler {
    final RegisterActivity activity;
    private final View accountField;

    RegisterAccountCheckHandler(RegisterActivity registerActivity, View view) {
        this.activity = registerActivity;
        this.accountField = view;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            Result res = Result.parse(response);
            System.out.println("" + res);
            if (res.OK()) {
                AppContext.showToast(R.string.tip_account_exist);
                this.activity.checkPassed = true;
                return;
            }
            this.activity.checkPassed = false;
            // accountField is the view given at construction, forwarded unchanged.
            this.activity.sendVerificationSms(this.accountField);
        } catch (Exception e) {
            // Parse errors show the data-error toast and leave checkPassed as it was.
            AppContext.showToast(R.string.dataerror);
        }
    }
}
