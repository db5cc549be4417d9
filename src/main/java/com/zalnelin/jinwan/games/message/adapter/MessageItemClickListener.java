/*
 * Opens the profile of a conversation's sender when its avatar is tapped, looking the item up in
 * the adapter's data by the position stored in the avatar's tag.
 */
package com.zalnelin.jinwan.games.message.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.UserLetter;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class MessageItemClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    MessageItemClickListener( final MessageAdapter adapter)
    {
       this.adapter= adapter;
    }

    @Override
    public void onClick( final View v)
    {
        // The tag is the Integer position set in MessageAdapter.getRealView; parseInt on its text
        // fails if any other tag is present.
        final int position = Integer.parseInt(v.getTag().toString());
        final UserLetter itemData = (UserLetter)adapter._data.get(position);
        if ( itemData != null)
        {
            // 打开用户详细信息
            UiNavigator.openUserDetailInfo(AppContext.context(), itemData.getSendid(),
                    itemData.getSendnickname(), itemData.getSendheadpic(), "", "");
        }
    }
}
