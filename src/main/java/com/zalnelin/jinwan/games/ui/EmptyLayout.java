package com.zalnelin.jinwan.games.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnelin.jinwan.R;

/**
 * 列表上方的状态层：网络错误(点击重试)、加载中、没有数据，或隐藏
 */
public class EmptyLayout extends LinearLayout {
	/**
	 * Values for setErrorType; HIDE_LAYOUT and any value not listed hide the layout.
	 */
	public static final int NETWORK_ERROR = 1;
	public static final int NETWORK_LOADING = 2;
	public static final int NODATA = 3;
	public static final int HIDE_LAYOUT = 4;
	public static final int NODATA_ENABLE_CLICK = 5;

	/**
	 * setErrorType leaves this true only for NETWORK_ERROR and NODATA_ENABLE_CLICK; loading and
	 * plain no-data turn it off.
	 */
	boolean clickEnable = true;
	View.OnClickListener listener;
	private int errorState;
	private ProgressBar progress;
	private TextView tip;

	public EmptyLayout(Context context) {
		super(context);
		init();
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// With attachToRoot true, inflate returns this layout, so the lookups search the children
		// just added.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_error_layout, this, true);
		progress = (ProgressBar) view.findViewById(R.id.animProgress);
		tip = (TextView) view.findViewById(R.id.tv_error_layout);
		setOnClickListener(new EmptyLayoutClickListener(this));
	}

	public void setOnLayoutClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public int getErrorState() {
		return errorState;
	}

	public void setErrorType(int type) {
		// Stored and made visible before the switch; the default branch hides it again, but
		// getErrorState still returns the unlisted type.
		errorState = type;
		setVisibility(View.VISIBLE);
		switch (type) {
		case NETWORK_ERROR:
			tip.setText(R.string.error_view_load_error_click_to_refresh);
			progress.setVisibility(View.GONE);
			clickEnable = true;
			break;
		case NETWORK_LOADING:
			tip.setText(R.string.error_view_loading);
			progress.setVisibility(View.VISIBLE);
			clickEnable = false;
			break;
		case NODATA:
			tip.setText(R.string.error_view_no_data);
			progress.setVisibility(View.GONE);
			clickEnable = false;
			break;
		case NODATA_ENABLE_CLICK:
			tip.setText(R.string.error_view_no_data);
			progress.setVisibility(View.GONE);
			clickEnable = true;
			break;
		default:
			setVisibility(View.GONE);
			break;
		}
	}
}
