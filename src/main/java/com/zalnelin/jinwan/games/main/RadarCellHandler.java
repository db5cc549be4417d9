/*
 * Handler that turns each message into a radar cell by passing msg.what and msg.obj, cast to
 * KKRoundModel, to addRadarCell.
 */
package com.zalnelin.jinwan.games.main;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.model.KKRoundModel;

class RadarCellHandler extends Handler {
		final FindRadar radar;

		RadarCellHandler(FindRadar radar) {
			this.radar=radar;
		}

		@Override
		public void handleMessage(Message msg) {
			radar.addRadarCell(msg.what, (KKRoundModel) msg.obj);
			super.handleMessage(msg);
		}
	}
