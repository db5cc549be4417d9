/*
 * Album button in the add-post photo popup: starts the album picker with a slide transition, then
 * closes the popup and clears its animation.
 */
package com.zalnelin.jinwan.games.find;

import android.content.Intent;
import android.view.View;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.image.AlbumActivity;

  class OpenAlbumClickListener  implements View.OnClickListener {

	 final AddDynamicAct activity;

	 OpenAlbumClickListener(AddDynamicAct activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AlbumActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 2 is the value the activity's onActivityResult receives when the album
		// picker returns.
		activity.startActivityForResult(intent, 2);
		activity.overridePendingTransition(R.anim.activity_translate_in,
				R.anim.activity_translate_out);
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();

	}

}
