/*
 * Folder paths on external storage used by the app: a root folder and, inside it, a folder for
 * downloaded images.
 */
package com.zalnelin.jinwan.games.global;

import android.os.Environment;

/**
 * 
 * @ClassName: AppPaths
 * @Description: 应用程序使用的路径
 * 
 */
public class AppPaths {
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HappyOSC/";
	public static final String IMAGE_DIR = ROOT_DIR + "download_images";
}
