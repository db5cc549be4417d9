/*
 * Keeps a user's selected flag and the shared selection map in step with the check box, then
 * reports the new map size to the adapter's watchers.
 */
package com.zalnelin.jinwan.games.message.adapter;

import android.widget.CompoundButton;

import com.zalnelin.jinwan.games.model.User;

class SortCheckListener implements CompoundButton.OnCheckedChangeListener {
    
	final SortAdapter adapter;
    private final SortAdapter.SortViewHolder holder;
	
	SortCheckListener(final SortAdapter adapter, final SortAdapter.SortViewHolder holder) 
	{
        this.adapter= adapter;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) 
	{
		// The box's tag is the User of the row it currently shows, set on every bind by
		// SortAdapter.
		final User cont = (User) holder.check.getTag();
        cont.setSelected(isChecked);
		if (isChecked) 
		{
            adapter.map.put(cont.getUserid(), cont);
            adapter.notifyWatchers(adapter.map.size());
		}
        else
        {
            adapter.map.remove(cont.getUserid());
            adapter.notifyWatchers(adapter.map.size());
        }
	}
}
