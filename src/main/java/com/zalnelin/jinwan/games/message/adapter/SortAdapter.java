/*
 * Drives a friend picker list sorted by letter, where each row shows a group header, nickname,
 * avatar and check box. Selections live in the map passed in by the caller, keyed by user id.
 * SortCheckListener and SortItemClickListener change that map and then call notifyWatchers with
 * its size, so every registered IntCallback sees the new count. The SectionIndexer methods map a
 * row to the char code of its sort letters and back, which getRealView uses to show the header
 * only on each group's first row.
 */
package com.zalnelin.jinwan.games.message.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.IntCallback;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选中好友条件的adapter
 */
public class SortAdapter extends ListBaseAdapter implements SectionIndexer {
    
	private ArrayList<IntCallback> list;  //选择数量变化的回调集合
    private Activity	act;              //Activity
    HashMap<String, User> map;            //选择的友人

    /**
     * 
     * @param act
     * @param map : 选择的联系人
     */
    public SortAdapter(final Activity act, final HashMap<String, User> map) 
    {
        this.act= act;
        this.map = map;
        this.list = new ArrayList<>();
        // The activity must implement IntCallback, otherwise this cast throws ClassCastException;
        // it becomes the first watcher.
        this.list.add((IntCallback) act);
    }

    /**
     * 
     * @param str
     * @return 返回首字母，否则返回#
     */
    private String getAlpha(final String str) 
    {
        final String sortStr = str.trim().substring(0, 1).toUpperCase();
    	return (sortStr.matches("[A-Z]"))
    		 ? sortStr
    		 : "#";

    }
    
    public void addWatcher(final IntCallback watcher) 
    {
    	list.add(watcher);
    }


    @Override
    public int getPositionForSection(final int sectionIndex) 
    {
        // Linear scan returning the first row whose upper-cased first sort character equals the
        // section code, or -1 when none matches.
        for (int i = 0; i < getCount(); i++) 
        {
            final String sortStr = ((User) _data.get(i)).getSortLetters();
            final char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) return i;
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(final int position) 
    {
    	final String sortStr = ((User) _data.get(position)).getSortLetters();
        // The section is the char code of the first sort letter, e.g. "B" gives 66.
        return sortStr.charAt(0);
    }

    @Override
    public Object[] getSections() 
    {
        return null;
    }

    @Override
    public View getRealView(final int position, View view, final ViewGroup parent) 
    {
    	final User mContent = (User) _data.get(position);
    	SortViewHolder holder = null;
        // Listeners are created once per inflated row and read the user from the check box's tag
        // at event time, so they follow the row through recycling.
        if (view == null)
        {
            holder  = new SortViewHolder();
            view    = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.catalog = (TextView) view.findViewById(R.id.catalog);
            holder.check = (CheckBox) view.findViewById(R.id.check);
            //头像
            holder.head = (RoundedImageView)view.findViewById(R.id.img_friend);
            //选择按钮
            holder.check.setOnCheckedChangeListener(new SortCheckListener(this, holder));
            
            view.setOnClickListener(new SortItemClickListener(this, holder));
            view.setTag(holder);
            holder.check.setTag(mContent);
            
        } 
        else
        {
            holder = (SortViewHolder) view.getTag();
            // The tag must be updated on reuse too, since both listeners take their user from it.
            holder.check.setTag(mContent);
        }

        final int section = getSectionForPosition(position);

        // Example: sort letters A, A, B give sections 65, 65, 66; rows 0 and 2 are first in their
        // section and show the header, row 1 hides it.
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(mContent.getSortLetters());
        } 
        else
        {
            holder.catalog.setVisibility(View.GONE);
        }

        holder.title.setText(mContent.getNickname());
        // The check listener is already attached, so when a recycled box changes state this call
        // fires it, updating the map and notifying watchers for this user.
        holder.check.setChecked(mContent.isSelected());

        // When the index-0 picture path contains the user id, the index-3 path is loaded;
        // otherwise index 0.
        if(mContent.getPicpath(0).contains(mContent.getUserid()))
        {
        	AppContext.imgcache.get(mContent.getPicpath(3), holder.head);
        }
        else
        {
            AppContext.imgcache.get(mContent.getPicpath(0), holder.head);
        }

        return view;

    }
    
    public void notifyWatchers(final int count) {
    	for(final IntCallback watcher : list) {
    		watcher.onSelectedCountChanged(count);			
		}
    }
    
    public void removeWatcher(final IntCallback watcher) {
    	list.remove(watcher);
    }

    static final class SortViewHolder 
    {
        TextView catalog;   //字母
        TextView title;     //名称
        CheckBox check;     //选中按钮
        RoundedImageView head; //头像
    }

}
