/*
 * Handles the server's reply to a profile save started by saveProfile, and both reply paths hide
 * the wait dialog first. A successful reply is parsed into a Result. Only when parsing succeeds
 * and the result reports success is the held user stored as the login info and a success toast
 * shown. A parse exception leaves res null and ends in the failure toast. An error reply with a
 * JSON body only hides the dialog.
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SaveProfileResponseHandler extends JsonHttpResponseHandler {
    final UserProfileFragment fragment;
    private final User user;

    SaveProfileResponseHandler(UserProfileFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        fragment.hideWaitDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        fragment.hideWaitDialog();
        Result res = null;
        try {
            LogUtils.debug("tester", "response" + response);
            res = Result.parse(response);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        if (res != null && res.isIsSuccess()) {
            LogUtils.debug("tester", "baocun");
            AppContext.instance().saveLoginInfo(user);
            AppContext.showToast(R.string.vip_center_savesuccess);
        } else {
            AppContext.showToast(R.string.vip_center_savefail);
        }
        super.onSuccess(statusCode, headers, response);
    }
}
