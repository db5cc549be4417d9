/*
 * Forwards adapter data events to the wheel: a change calls invalidateWheel with false, an
 * invalidation with true.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
    final WheelView wheel;

    WheelDataObserver(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onChanged() {
        this.wheel.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        this.wheel.invalidateWheel(true);
    }
}
