/*
 * Handles the keyboard's search action for a BaseSearchListFragment: it resets to page one,
 * toggles the soft keyboard and starts a request only when the search box holds text.
 */
package com.zalnelin.jinwan.games.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final BaseSearchListFragment fragment;

	SearchEditorActionListener(BaseSearchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.page=1;
			InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard's current visibility rather than forcing it
			// closed.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			if(!TextUtils.isEmpty(fragment.searchEdit.getText().toString())){
				fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				fragment.requestData();
			}
			// The search action is consumed even when the box is empty, in which case no request
			// is made; every other action id returns false so the default handling runs.
			handled = true;
		}
		return handled;
	}

}
