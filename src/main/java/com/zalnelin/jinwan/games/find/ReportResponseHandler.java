/*
 * Completes a report request: on success it shows the reported toast and dismisses the dialog it
 * was given.
 */
package com.zalnelin.jinwan.games.find;

import android.content.DialogInterface;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ReportResponseHandler extends JsonHttpResponseHandler {
    private final DialogInterface dialog;
    final ReportConfirmListener parentListener;
    /**
     * dialog is kept so the success path can dismiss the same dialog that started the request.
     */
    ReportResponseHandler(ReportConfirmListener parentListener, DialogInterface dialog)
    {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    /**
     * A failure with a JSON body is ignored: no toast is shown and no dismiss is called.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
    {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        AppContext.showToast(R.string.reported);
        dialog.dismiss();
    }
}
