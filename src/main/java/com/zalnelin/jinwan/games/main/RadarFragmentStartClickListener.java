/*
 * Opens the radar scan screen after checking Bluetooth. It shows the unsupported dialog when the
 * device lacks BLE, shows the not-open dialog when BLE is off, and otherwise launches FindRadar.
 */
package com.zalnelin.jinwan.games.main;

import android.content.Intent;
import android.view.View;

import com.zalnelin.jinwan.games.global.AppContext;

class RadarFragmentStartClickListener implements View.OnClickListener {

    final RadarFragment fragment;

    RadarFragmentStartClickListener(RadarFragment radarFragment) {
        fragment = radarFragment;
    }

    @Override
    public void onClick(View v) {

        // Support is checked before on-state, so a device without BLE never sees the not-open
        // dialog.
        if(!(AppContext.instance().isSupportBLE())){
            AppContext.showBLEUnsupportDialog(fragment.getActivity());
        } else if(!AppContext.instance().isBLEAble()){
            AppContext.showBLEUnopenDialog(fragment.getActivity());
        } else{
            //open scan view
            Intent intent = new Intent(fragment.getActivity(), FindRadar.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }
}
