/*
 * Stores key-value settings in one properties file named config inside the app's private config
 * directory. Every operation reloads the whole file. getValue only reads it, while setValue,
 * putProperties and removeKeys load it, change the loaded copy and write the whole set back, so
 * between concurrent callers the last write wins. Read errors are swallowed, and write errors are
 * only printed.
 */
package com.zalnelin.jinwan.games.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.zalnelin.jinwan.games.utils.EmptyPlaceholder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * @ClassName: ConfigStore
 * @Description: 将配置信息保存到data/data
 */
@SuppressLint("NewApi")
public class ConfigStore {
	@SuppressLint("NewApi")
	public final static String storageDir = Environment.getExternalStorageDirectory() + File.separator + "OSChina" + File.separator;
	private static ConfigStore instance;
	private Context context;
	private EmptyPlaceholder helper = null;

	/**
	 * Keeps the Context from the first call only; later calls get the same instance whatever
	 * context they pass.
	 */
	public static ConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore();
			instance.context = context;
		}
		return instance;
	}

	// 保存到文件中
	private void saveProperties(Properties ps) {
		FileOutputStream fos = null;
		try {
			File dirConf = context.getDir("config", Context.MODE_MULTI_PROCESS);
			File conf = new File(dirConf, "config");
			fos = new FileOutputStream(conf);
			ps.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// fos is null when opening the stream failed; the resulting exception is swallowed
				// here.
				fos.close();
			} catch (Exception e2) {
			}
		}
	}

	public String getValue(String key) {
		Properties ps = loadProperties();
		return (ps != null) ? ps.getProperty(key) : null;
	}

	// 从文件中读取
	public Properties loadProperties() {
		FileInputStream fis = null;
		Properties ps = new Properties();
		// A missing or unreadable file, as on first use, is swallowed, so an empty Properties
		// comes back and never null.
		try {
			File dirConf = context.getDir("config", Context.MODE_MULTI_PROCESS);
			fis = new FileInputStream(dirConf.getPath() + File.separator
					+ "config");
			ps.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e2) {
			}
		}
		return ps;
	}

	public void setValue(String key, String value) {
		Properties ps = loadProperties();
		ps.setProperty(key, value);
		saveProperties(ps);
	}

	public void putProperties(Properties ps) {
		Properties old = loadProperties();
		// Keys in ps replace stored keys of the same name; other stored keys stay.
		old.putAll(ps);
		saveProperties(old);
	}

	public void removeKeys(String... keys) {
		Properties ps = loadProperties();
		for (String key : keys) {
			// Keys that are not present are ignored, and the file is rewritten anyway.
			ps.remove(key);
		}
		saveProperties(ps);
	}

}
