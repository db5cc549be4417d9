/*
 * When the bound view is clicked, moves focus to the activity's comment box and toggles the soft
 * keyboard.
 */
package com.zalnelin.jinwan.games.find;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zalnelin.jinwan.R;

class CommentFocusListener implements View.OnClickListener {
	final DynamicDetailAct activity;

	CommentFocusListener(DynamicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((EditText) activity.findViewById(R.id.et_comment)).requestFocus();
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown;
		// HIDE_IMPLICIT_ONLY limits hiding to a keyboard that was shown implicitly.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
