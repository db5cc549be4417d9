/*
 * Click listener that MessageListAdapter attaches to each chat bubble; it keeps the adapter that
 * created it.
 */
package com.zalnelin.jinwan.games.message.adapter;

import android.view.View;

class MessageListClickListener implements View.OnClickListener {
    
	final MessageListAdapter adapter;

    MessageListClickListener( final MessageListAdapter adapter)
    {
       this.adapter= adapter;
    }

    @Override
    public void onClick( final View v)
    {
    }
}
