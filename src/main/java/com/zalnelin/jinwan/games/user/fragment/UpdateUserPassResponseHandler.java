/*
 * Receives the server's answer to a password change for UpdateUserPassFragment. An OK Result
 * clears the saved login data and shows the success dialog. Any other Result shows a failure toast
 * and empties the old-password field. The wait dialog is hidden on failure, on finish and when
 * parsing throws.
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class UpdateUserPassResponseHandler extends JsonHttpResponseHandler {
    final UpdateUserPassFragment fragment;

    UpdateUserPassResponseHandler(UpdateUserPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,  String responseString,Throwable throwable) {
        fragment.hideWaitDialog();
        AppContext.showToast(R.string.tip_change_password_faile);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        fragment.hideWaitDialog();
    }

    @Override
    public void onFinish() {
        fragment.hideWaitDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Result result = null;
        try {
            result = Result.parse(response);
            if (result.OK()) {
                AppContext.instance().cleanLoginNormalInfo();
                fragment.showSuccessDialog();
            } else {
                AppContext.showToast(R.string.tip_change_password_faile);
                fragment.origPassEdit.getText().clear();
                // Focusing the emptied old-password field puts the cursor there for the next
                // attempt.
                fragment.origPassEdit.requestFocus();
            }
        } catch (Exception e) {
            fragment.hideWaitDialog();
            // Any exception from parsing or from the steps above ends here with a data-error
            // toast.
            AppContext.showToast(R.string.dataerror);
        }

    }

}
