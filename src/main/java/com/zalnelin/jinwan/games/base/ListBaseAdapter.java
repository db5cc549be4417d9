/*
 * Base list adapter whose row count is the data list plus, in some states, one footer row. Data
 * rows are drawn by the subclass's getRealView; the footer is a new centered TextView whose text
 * follows state. Every change (addData, addItem, clear, setState) calls notifyDataSetChanged so
 * the list redraws. Footer views carry the id list_footer so getView can keep them out of the
 * subclass's view recycling.
 */
package com.zalnelin.jinwan.games.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnelin.jinwan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据行由子类的getRealView画出，末尾按加载状态加一行提示(加载更多、没有更多等)
 */
public abstract class ListBaseAdapter extends BaseAdapter {
	public static final int STATE_EMPTY_ITEM = 0;
	public static final int STATE_LOAD_MORE = 1;
	public static final int STATE_NO_MORE = 2;
	public static final int STATE_NO_DATA = 3;
	public static final int STATE_LESS_ONE_PAGE = 4;
	public static final int STATE_NETWORK_ERROR = 5;

	/**
	 * Starts in LESS_ONE_PAGE, which has no footer, so a new empty adapter reports a count of 0.
	 */
	protected int state = STATE_LESS_ONE_PAGE;
	@SuppressWarnings("rawtypes")
	public ArrayList _data = new ArrayList();
	private LayoutInflater inflater;

	/**
	 * The inflater is created from the first context passed and reused on every later call,
	 * whatever context is given then.
	 */
	protected LayoutInflater getLayoutInflater(Context context) {
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		return inflater;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
		notifyDataSetChanged();
	}

	/** 有提示行的状态 */
	private boolean hasFooter() {
		// NO_DATA and LESS_ONE_PAGE give no footer row.
		return state == STATE_LOAD_MORE || state == STATE_NO_MORE || state == STATE_EMPTY_ITEM
				|| state == STATE_NETWORK_ERROR;
	}

	public int getDataSize() {
		return _data.size();
	}

	@Override
	public int getCount() {
		// Example: 10 items in LOAD_MORE give 11 rows, and position 10 is the footer; in NO_DATA
		// the count stays 10.
		return _data.size() + (hasFooter() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return position < _data.size() ? _data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	public void addData(List<?> data) {
		if (data != null) {
			_data.addAll(data);
		}
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	public void addItem(Object item) {
		_data.add(item);
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	public void addItem(int position, Object item) {
		_data.add(position, item);
		notifyDataSetChanged();
	}

	public void clear() {
		_data.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < _data.size()) {
			// A recycled footer TextView is dropped, so getRealView never receives a view of the
			// wrong kind and builds its own instead.
			if (convertView != null && convertView.getId() == R.id.list_footer) {
				convertView = null;
			}
			return getRealView(position, convertView, parent);
		}
		TextView footer = new TextView(parent.getContext());
		footer.setId(R.id.list_footer);
		footer.setPadding(0, 24, 0, 24);
		footer.setGravity(android.view.Gravity.CENTER);
		switch (state) {
		case STATE_LOAD_MORE:
			footer.setText(R.string.loading_more);
			break;
		case STATE_NO_MORE:
			footer.setText(R.string.no_more);
			break;
		case STATE_NETWORK_ERROR:
			footer.setText(R.string.tip_no_internet);
			break;
		// Of the footer states, only EMPTY_ITEM reaches this branch, so it shows the no-data text.
		default:
			footer.setText(R.string.no_data);
			break;
		}
		return footer;
	}

	protected abstract View getRealView(int position, View convertView, ViewGroup parent);
}
