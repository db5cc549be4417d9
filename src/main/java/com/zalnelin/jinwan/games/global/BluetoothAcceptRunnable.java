package com.zalnelin.jinwan.games.global;

import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;

// BT的bluetoothServerSocket线程
class BluetoothAcceptRunnable implements Runnable {

	final AppContext context;
	private final BluetoothServerSocket serverSocket;

	BluetoothAcceptRunnable(AppContext context,
			BluetoothServerSocket serverSocket) {
		this.context = context;
		this.serverSocket = serverSocket;
	}

	@Override
	public void run() {

		// Loops accepting connections; accepted sockets are discarded, and an accept failure (the
		// socket closed or Bluetooth off) ends the loop.
		while (true) {
			// 等待客户端连接
			try {
				serverSocket.accept();
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}
	}
}
