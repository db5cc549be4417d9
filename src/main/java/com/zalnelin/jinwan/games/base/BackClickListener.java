/*
 * Any click on the view this listener is set on runs the activity's onBackPressed.
 */
package com.zalnelin.jinwan.games.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
