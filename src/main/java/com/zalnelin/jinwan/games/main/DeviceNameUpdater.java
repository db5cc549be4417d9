package com.zalnelin.jinwan.games.main;

import android.bluetooth.BluetoothDevice;

/**
 * Reads the device name and passes it to the radar on the UI thread, where loading the users near
 * it can touch views.
 */
class DeviceNameUpdater implements Runnable {

    final FindRadarScanCallback callback;
    private final BluetoothDevice device;

    DeviceNameUpdater(FindRadarScanCallback radarScanCallback, BluetoothDevice bluetoothDevice){
        callback = radarScanCallback;
        device = bluetoothDevice;
    }

    @Override
    public void run() {
        // The name can be null when the device does not advertise one; it is passed on unchanged.
        String deviceName = device.getName();
        callback.radar.loadNearbyUsers(deviceName);
    }
}
