/*
 * Reply handler for a user report that holds the dialog it has to close. Any successful HTTP reply
 * shows the reported toast and dismisses the dialog without parsing the body. A failed reply does
 * nothing, so the dialog stays on screen.
 */
package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class FriendReportResponseHandler extends JsonHttpResponseHandler{

    final FriendReportConfirmListener clickListener;
    private final DialogInterface dialog;

    FriendReportResponseHandler(FriendReportConfirmListener clickListener, DialogInterface dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        AppContext.showToast(R.string.reported);
        dialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

    }
}
