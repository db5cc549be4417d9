/*
 * Returns the app's external cache directory from the given context; Android returns null when
 * shared storage is unavailable.
 */
package com.zalnelin.jinwan.games.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;

public class CacheDirUtils
{
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static File getCacheDirectory(final Context context)
	{
		return context.getExternalCacheDir();
	}
}
