/*
 * When the confirm button is pressed, sends a report about the user shown on the detail screen,
 * using the logged-in uid and user key. The dialog is passed to ReportResponseHandler so it can be
 * dismissed on success.
 */
package com.zalnelin.jinwan.games.find;

import android.content.DialogInterface;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;

class ReportConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final DynamicDetailAct detailAct;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	UserApi.reportUser(AppContext.instance().getLoginUid(), 
    			AppContext.instance().getuserKey(), 
    			detailAct.userId, new ReportResponseHandler(this, dialog));
    }

    ReportConfirmListener(DynamicDetailAct detailAct)
    {
        this.detailAct = detailAct;
    }
}
