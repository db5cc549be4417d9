/*
 * Handles taps on the add-post image grid. Only the cell just after the last selected image acts:
 * it hides the keyboard if the input method is active, then slides the photo source popup in and
 * shows it at the bottom of the screen.
 */
package com.zalnelin.jinwan.games.find;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.image.util.ImageSelector;

  class ImageGridItemClickListener  implements OnItemClickListener {

	 final AddDynamicAct activity;

	 ImageGridItemClickListener(AddDynamicAct activity) {
		this.activity = activity;
	}

	  @Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// With 3 images selected, cells 0 to 2 are images and only a tap on cell 3 opens the
			// popup; taps on image cells do nothing here.
			if (position == ImageSelector.selectedImages.size()) {
				Log.i("ddddddd", "----------");
				InputMethodManager mInputMethodManager =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (mInputMethodManager .isActive()) {
					mInputMethodManager .hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
				}
				// The slide-in animation is started on the layout before the window is shown, so
				// the popup animates as it appears.
				activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(
						activity, R.anim.activity_translate_in));
				activity.popupWindow.showAtLocation(
						activity.imageGrid.getRootView(), Gravity.BOTTOM, 0,
						0);

			}
		}
}
