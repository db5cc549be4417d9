/*
 * Fixes the startup order: register the exit receiver, go to login when required, set the layout,
 * set up or hide the action bar, then call init. Subclasses steer it by overriding small getters
 * for the layout, title, back key and right buttons. They use the helpers to change the title,
 * show the right buttons and show or hide one wait dialog per activity.
 */
package com.zalnelin.jinwan.games.base;

import android.app.ActionBar;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.ui.dialog.WaitingDialog;
import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Activity基类：布局、带返回键/标题/右侧按钮的ActionBar、等待框，收到退出广播时关闭
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	private TextView titleView;
	private ImageButton rightImageButton;
	private TextView rightTextButton;
	private WaitingDialog waitDialog;
	private FinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the login check, so the unregister in onDestroy always has a matching
		// registration, even after an early finish.
		finishReceiver = new FinishReceiver(this);
		IntentFilter exit = new IntentFilter("INTENT_ACTION_EXIT_APP");
		// RECEIVER_EXPORTED, accepted from API 33, lets broadcasts from other apps reach the
		// receiver; older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(finishReceiver, exit, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(finishReceiver, exit);
		}
		// Returns before setContentView and init, so a screen that needs login never builds its UI
		// without it.
		if (requiresLogin() && !AppContext.instance().isLogin()) {
			UiNavigator.openLogin(this);
			finish();
			return;
		}
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
		}
		// getActionBar returns null for themes without a platform action bar, and then neither
		// branch runs.
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			if (hasActionBar()) {
				initActionBar(actionBar);
			} else {
				actionBar.hide();
			}
		}
		// Runs last, so subclasses find the layout and the action bar views ready.
		init(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate; the wait dialog is dismissed before the activity
		// goes away.
		unregisterReceiver(finishReceiver);
		hideWaitDialog();
		super.onDestroy();
	}

	private void initActionBar(ActionBar actionBar) {
		View bar = LayoutInflater.from(this).inflate(getActionBarLayoutId(), null);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setCustomView(bar);
		View back = bar.findViewById(R.id.action_back);
		// The back view is hidden unless isBackEnabled returns true; its listener is set in either
		// case.
		back.setVisibility(isBackEnabled() ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new BackClickListener(this));
		titleView = (TextView) bar.findViewById(R.id.action_title);
		// The text title takes precedence over the resource id; with neither set, the layout's own
		// text stays.
		if (getTitleText() != null) {
			titleView.setText(getTitleText());
		} else if (getTitleResId() != 0) {
			titleView.setText(getTitleResId());
		}
		rightImageButton = (ImageButton) bar.findViewById(R.id.action_right_image);
		// Both right buttons start hidden and appear only through setRightImageButton or
		// setRightTextButton.
		rightImageButton.setVisibility(View.GONE);
		rightTextButton = (TextView) bar.findViewById(R.id.action_right_text);
		rightTextButton.setVisibility(View.GONE);
	}

	/** 自定义标题栏的布局，须含action_back、action_title、action_right_image、action_right_text */
	protected int getActionBarLayoutId() {
		return R.layout.actionbar_custom;
	}

	/** 子类处理自己控件的点击 */
	@Override
	public void onClick(View v) {
	}

	/** 为true时未登录先去登录页 */
	protected boolean requiresLogin() {
		return false;
	}

	/** 布局资源；0表示子类自己设置内容 */
	protected int getLayoutId() {
		return 0;
	}

	protected boolean hasActionBar() {
		return true;
	}

	protected boolean isBackEnabled() {
		return false;
	}

	/** 标题文字；为null时用getTitleResId */
	protected String getTitleText() {
		return null;
	}

	protected int getTitleResId() {
		return 0;
	}

	/** 设了右侧按钮的页面是否显示它 */
	protected boolean hasRightImageButton() {
		return true;
	}

	protected boolean hasRightTextButton() {
		return true;
	}

	/** 布局设好后的初始化 */
	protected void init(Bundle savedInstanceState) {
	}

	public void setActionBarTitle(int resId) {
		// titleView stays null when the action bar is hidden or absent, and then this does
		// nothing.
		if (titleView != null) {
			titleView.setText(resId);
		}
	}

	public void setActionBarTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setRightImageButton(int drawableId, View.OnClickListener listener) {
		if (rightImageButton != null) {
			rightImageButton.setImageResource(drawableId);
			rightImageButton.setOnClickListener(listener);
			// A subclass can keep the button hidden even after giving it an image and listener.
			rightImageButton.setVisibility(hasRightImageButton() ? View.VISIBLE : View.GONE);
		}
	}

	public void setRightTextButton(int textId, View.OnClickListener listener) {
		if (rightTextButton != null) {
			rightTextButton.setText(textId);
			rightTextButton.setOnClickListener(listener);
			rightTextButton.setVisibility(hasRightTextButton() ? View.VISIBLE : View.GONE);
		}
	}

	public void showWaitDialog(int messageId) {
		showWaitDialog(getString(messageId));
	}

	public void showWaitDialog(String message) {
		// One dialog is created on first use and reused; later calls only change its text.
		if (waitDialog == null) {
			waitDialog = new WaitingDialog(this, R.style.dialog_waiting);
		}
		waitDialog.setText(message);
		// Not shown once the activity is finishing, though the text is still updated.
		if (!isFinishing()) {
			waitDialog.show();
		}
	}

	public void hideWaitDialog() {
		// Does nothing when no dialog was created or it is already hidden.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}
}
