package com.brinetec.android.plugin.core;

import android.content.Context;
import android.webkit.CookieSyncManager;

import java.io.File;

import org.json.JSONObject;

import com.brinetec.android.plugin.util.LocalFileStore;

/** 插件配置：JSON配置、密钥配置、会话密钥及各文件路径 */
public final class ConfigStore {
	private static JSONObject config;
	private static JSONObject keyConfig;
	private static byte[] sessionKey;
	private static String sessionId;
	private static String configFilePath;
	private static String keyFilePath;
	private static String keyMacFilePath;

	/**
	 * Lays out the plugin's files under the app's files folder for the current environment and
	 * reads the stored config, or starts an empty one; the WebView cookies that carry the
	 * plugin's location and session are set up here too.
	 */
	public static void load(Context context) throws Exception {
		CookieSyncManager.createInstance(context);
		String dir = BrinetecSettings.getPluginDir(context.getFilesDir().getPath());
		DomainConfig.workDirPath = dir;
		DomainConfig.tempFilePath = dir + File.separator + "temp.dat";
		DomainConfig.cacheFilePath = dir + File.separator + "cache.dat";
		DomainConfig.dataFilePath = dir + File.separator + "data.dat";
		configFilePath = dir + File.separator + "config.json";
		keyFilePath = dir + File.separator + "key.dat";
		keyMacFilePath = dir + File.separator + "key.mac";
		config = LocalFileStore.exists(configFilePath)
				? new JSONObject(new String(LocalFileStore.read(configFilePath), "utf-8")) : new JSONObject();
	}

	public static JSONObject getConfig() {
		return config;
	}

	public static String getConfigFilePath() {
		return configFilePath;
	}

	public static JSONObject getKeyConfig() {
		return keyConfig;
	}

	public static void setKeyConfig(JSONObject key) {
		keyConfig = key;
	}

	public static String getKeyFilePath() {
		return keyFilePath;
	}

	public static String getKeyMacFilePath() {
		return keyMacFilePath;
	}

	public static byte[] getSessionKey() {
		return sessionKey;
	}

	public static void setSessionKey(byte[] key) {
		sessionKey = key;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String id) {
		sessionId = id;
	}
}
