/*
 * Toggles a friend's selection when the whole row is tapped, updating the user's flag, the shared
 * map, the check box and the watchers together.
 */
package com.zalnelin.jinwan.games.message.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.model.User;

class SortItemClickListener implements View.OnClickListener {
    
	final SortAdapter adapter;
    private final SortAdapter.SortViewHolder holder;
	
	SortItemClickListener(final SortAdapter adapter, final SortAdapter.SortViewHolder holder) 
	{
        this.adapter= adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(final View v) 
	{
		final User cont = (User) holder.check.getTag();
        if (cont.isSelected()) 
        {
        	// 移除选择
            adapter.map.remove(cont.getUserid());
            cont.setSelected(false);
            // setChecked also fires SortCheckListener; the map and flag already match, so it
            // repeats the same removal and reports the same count.
            holder.check.setChecked(false);
            adapter.notifyWatchers(adapter.map.size());
        } 
        else 
        {
            adapter.map.put(cont.getUserid(), cont);
            cont.setSelected(true);
            holder.check.setChecked(true);
            adapter.notifyWatchers(adapter.map.size());
        }
	}

}
