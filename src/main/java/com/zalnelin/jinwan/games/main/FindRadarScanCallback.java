/*
 * Receives each Bluetooth LE scan hit and posts the device to DeviceNameUpdater on the radar's UI
 * thread; signal strength and scan record are not used.
 */
package com.zalnelin.jinwan.games.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class FindRadarScanCallback implements BluetoothAdapter.LeScanCallback {

    final FindRadar radar;

    FindRadarScanCallback(FindRadar radar){
        this.radar = radar;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        radar.runOnUiThread(new DeviceNameUpdater(this, device));
    }
}
