package com.zalnelin.jinwan.games.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Lists and users kept as serialized files in the app's cache directory, one file per key.
 */
public class CacheLoader {

	/**
	 * The key is used directly as a file name in the cache directory, so it must be a valid name.
	 */
	private static File file(Context context, String key) {
		return new File(context.getCacheDir(), key);
	}

	public static boolean exists(Context context, String key) {
		return context != null && file(context, key).exists();
	}

	/**
	 * Any failure, including a null context, is caught and reported as false.
	 */
	public static boolean saveObject(Context context, Serializable object, String key) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key)))) {
			out.writeObject(object);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return the object saved under the key, or null when there is none or it can't be read
	 */
	public static Serializable readObject(Context context, String key) {
		if (!exists(context, key)) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(context, key)))) {
			return (Serializable) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
