package com.brinetec.android.plugin.core;

/** 插件域名列表及工作文件路径，路径由 ConfigStore.load 设定 */
public final class DomainConfig {
	/** Production domains, tried in turn by BrinetecSettings.switchDomain. */
	public static final String[] domains = { "mobile.brinetec.com", "mobile2.brinetec.com", "mobile3.brinetec.com" };
	public static String workDirPath;
	public static String tempFilePath;
	public static String cacheFilePath;
	public static String dataFilePath;
}
