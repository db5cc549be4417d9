package com.zalnelin.jinwan.games.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.ui.dialog.WaitingDialog;

/**
 * Base of the app's fragments: the wait dialog shown while a request runs, and the back key hook
 * that DetailActivity asks before it closes.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
	/** 0 idle, 1 refreshing, 2 loading the next page. */
	public int state = 0;
	private WaitingDialog waitDialog;

	public void showWaitDialog() {
		showWaitDialog(R.string.progress_loding);
	}

	public void showWaitDialog(int messageId) {
		if (getActivity() == null) {
			return;
		}
		if (waitDialog == null) {
			waitDialog = new WaitingDialog(getActivity(), R.style.dialog_waiting);
		}
		waitDialog.setText(getString(messageId));
		waitDialog.show();
	}

	public void hideWaitDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	/** Subclasses handle their views' clicks; the base has none of its own. */
	@Override
	public void onClick(View v) {
	}

	/**
	 * @return true when the fragment used the back key itself
	 */
	public boolean handleBackPressed() {
		return false;
	}

	@Override
	public void onDestroyView() {
		hideWaitDialog();
		super.onDestroyView();
	}
}
