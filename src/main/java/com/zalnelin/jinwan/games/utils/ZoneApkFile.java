/*
 * Sets two static fields to the zone folder on external storage and a <gameName>.apk file inside
 * it, creating both if missing. The fields stay null until prepareApkFile runs and change on each
 * call.
 */
package com.zalnelin.jinwan.games.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ZoneApkFile {

	public static File zoneDirectory = null;

	public static File apkFile = null;

	public static void prepareApkFile(String gameName) {
		zoneDirectory = new File(Environment.getExternalStorageDirectory()
				+ "/zone/");
		apkFile = new File(zoneDirectory + "/" + gameName + ".apk");
		if (!zoneDirectory.exists()) {
			zoneDirectory.mkdirs();
		}
		if (!apkFile.exists()) {

			try {
				apkFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
