/*
 * Keeps the plugin's process-wide settings in static fields and derives endpoints, file names and
 * keys from them. setEnvironment sets the environment code, host and port and resets the domain
 * index and retry counter. getServerUrl, getPrefsName and getPluginDir then branch on that code:
 * "01", "02" or anything else. loadDomainIndex, saveDomainIndex and switchDomain manage the index
 * into DomainConfig.domains, which is persisted with a timestamp in the environment's preference
 * file. refreshConfig decrypts the key config with a data key kept in preferences, checks it
 * against a stored digest, falls back to a built-in default, and installs the result in
 * ConfigStore with a fresh session key that encryptString uses.
 */
package com.brinetec.android.plugin.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinetec.android.plugin.crypto.ChecksumUtil;
import com.brinetec.android.plugin.crypto.CipherUtil;
import com.brinetec.android.plugin.util.LocalFileStore;
import com.brinetec.android.plugin.util.PrefsStore;
import com.brinetec.android.plugin.util.StringCodec;

/**
 * Payeco配置类
 * 
 *
 */
public final class BrinetecSettings {
    /**
     * Environment code set by setEnvironment. "01" and "02" select their own host, scheme,
     * preference file and plugin directory, and "00" or "02" pins the domain index to 0 in
     * loadDomainIndex.
     */
    private static String environment;
    private static String host;
    private static String port;
    /**
     * Index into DomainConfig.domains, read only in environment "01"; switchDomain wraps it back
     * to 0 at the array length.
     */
    private static int domainIndex;
    /**
     * Counts switchDomain attempts since the last reset, which limits switching to one fewer than
     * the domain count.
     */
    private static int retryCount;
    
    /**
     * 获取域名列表的当前使用域名索引
     * @return int 域名列表索引
     */
    public static int getDomainIndex() {
    	return domainIndex;
    }
    
    /**
     * 获取配置项值
     * @param key String 配置主键
     * @return String 未找到返回空
     */
    public static String getConfigValue(String key) {
    	String vValue = null;
    	try {
    		// Any exception, such as a missing key or a null config, is swallowed and reported as
    		// null.
    		vValue = ConfigStore.getConfig().getString(key);
    	} catch (Exception e) {
    		vValue = null;
    	}
    	return vValue;
    }
    
    /**
     * Deletes the temp, cache and data files and then the work directory. Each delete sits in its
     * own try block, so a failure on one path still lets the others run and the activity finish.
     */
    public static void clearAndFinish(Activity p) {
    	try {
	    	if (LocalFileStore.exists(DomainConfig.tempFilePath)) {
	    		LocalFileStore.delete(DomainConfig.tempFilePath);
	    		Log.d("brinetec", "成功删除:"+DomainConfig.tempFilePath);
	    	}
    	} catch (Exception e) {
    		
    	}
    	try {
	    	if (LocalFileStore.exists(DomainConfig.cacheFilePath)) {
	    		LocalFileStore.delete(DomainConfig.cacheFilePath);
	    		Log.d("brinetec", "成功删除:"+DomainConfig.cacheFilePath);
	    	}
    	} catch (Exception e) {
    		
    	}
    	try {
	    	if (LocalFileStore.exists(DomainConfig.dataFilePath)) {
	    		LocalFileStore.delete(DomainConfig.dataFilePath);
	    		Log.d("brinetec", "成功删除:"+DomainConfig.dataFilePath);
	    	}
    	} catch (Exception e) {
    		
    	}
	    try {
	    	if (LocalFileStore.exists(DomainConfig.workDirPath)) {
	    		LocalFileStore.delete(DomainConfig.workDirPath);
	    		Log.d("brinetec", "成功删除:"+DomainConfig.workDirPath);
	    	}
    	} catch (Exception e) {
    		
    	}
    	p.finish();
    }
    
    public static void loadDomainIndex(Context context) {
    	boolean vFlag = true;
		// In "00" and "02" the index is fixed at 0, and neither preferences nor retryCount are
		// touched.
		if ("02".equals(environment) || "00".equals(environment)) {
    		vFlag= false;
    		domainIndex = 0;
    	}
    	if (vFlag) {
    		// Both values come from the current environment's preference file, where
    		// saveDomainIndex writes them together; with no saved index the index falls back to 0.
    		String vIndex = PrefsStore.getString(context,BrinetecSettings.getPrefsName(), "domainIndex");
	    	String vTime = PrefsStore.getString(context,BrinetecSettings.getPrefsName(), "lastSaveDomainTime");
	    	if (vIndex != null) {
	    		long vLastSave = Long.parseLong(vTime);
		    	int vSwitchTime = 1440;
		    	JSONObject dConfig = ConfigStore.getConfig();
		    	// saveLbsConfig stores DnsSwitchTime as a string; getInt accepts a numeric string,
		    	// and any other value keeps the 1440 default.
		    	if (dConfig != null && dConfig.has("DnsSwitchTime")) { 
		    		try {
		    			vSwitchTime = dConfig.getInt("DnsSwitchTime");
		    		} catch (Exception e) {}
		    	}
		    	// The saved index is reused only within DnsSwitchTime minutes, 1440 by default
		    	// (one day), e.g. 1440*60*1000 = 86,400,000 ms, counted as a long.
		    	if (new Date().getTime()-vLastSave <= vSwitchTime*60*1000L) {
		    		// For example, with DnsSwitchTime 60, an index saved 2 hours ago is 7,200,000
		    		// ms old, which is above 3,600,000, so the else branch resets it to 0.
		    		domainIndex = Integer.parseInt(vIndex);
		    	} else {
		    		domainIndex = 0;
		    	}
	    	} else {
	    		domainIndex = 0;
	    	}
	    	retryCount = 0;
    	}
    }
    
    /**
     * Resets the domain index and the retry counter. getPluginDir calls environment.equals, so
     * this must run before it.
     */
    public static void setEnvironment(String env, String h, String p) {
    	environment = env;
    	host = h;
    	port = p;
    	domainIndex = 0;
    	retryCount = 0;
    }
    
    /**
     * Copies only the listed keys that dConfig contains, each read with getString, into the object
     * from ConfigStore.getConfig and leaves its other keys as they were. The whole object is then
     * written as UTF-8 JSON to the config file path.
     */
    public static void saveLbsConfig(JSONObject dConfig) throws IOException, JSONException {
    	JSONObject vConfig = ConfigStore.getConfig();
		String vCfgPath = ConfigStore.getConfigFilePath();
    	if (dConfig.has("GetLBS"))
    		vConfig.put("GetLBS", dConfig.getString("GetLBS"));
    	if (dConfig.has("LbsTime"))
    		vConfig.put("LbsTime", dConfig.getString("LbsTime"));
    	if (dConfig.has("PhotoSize"))
    		vConfig.put("PhotoSize", dConfig.getString("PhotoSize"));
    	if (dConfig.has("SoundTime"))
    		vConfig.put("SoundTime", dConfig.getString("SoundTime"));
    	if (dConfig.has("SmsNumber"))
    		vConfig.put("SmsNumber", dConfig.getString("SmsNumber"));
    	if (dConfig.has("SmsPattern"))
    		vConfig.put("SmsPattern", dConfig.getString("SmsPattern"));
    	if (dConfig.has("IsFetchSms"))
    		vConfig.put("IsFetchSms", dConfig.getString("IsFetchSms"));
    	if (dConfig.has("ClientTradeOutTime"))
    		vConfig.put("ClientTradeOutTime", dConfig.getString("ClientTradeOutTime"));
    	if (dConfig.has("ClientPayOutTime"))
    		vConfig.put("ClientPayOutTime", dConfig.getString("ClientPayOutTime"));
    	if (dConfig.has("DnsSwitchTime"))
    		vConfig.put("DnsSwitchTime", dConfig.getString("DnsSwitchTime"));
    	LocalFileStore.write(vCfgPath, vConfig.toString().getBytes("utf-8"));
    }
    
    /**
     * Merges the four key fields present in dKey into the current key config. It then writes a
     * digest of the plaintext, followed by the plaintext encrypted with the data key, which is the
     * pair refreshConfig later checks.
     */
    public static void saveKeyConfig(JSONObject dKey, Context context) throws Exception {
    	JSONObject vKey = ConfigStore.getKeyConfig();
		String vCfgPath = ConfigStore.getKeyFilePath();
		String vMacPath = ConfigStore.getKeyMacFilePath();
    	if (dKey.has("CommPKeyIndex"))
    		vKey.put("CommPKeyIndex", dKey.getString("CommPKeyIndex"));
    	if (dKey.has("CommPKey"))
    		vKey.put("CommPKey", dKey.getString("CommPKey"));
    	if (dKey.has("PinPKeyIndex"))
    		vKey.put("PinPKeyIndex", dKey.getString("PinPKeyIndex"));
    	if (dKey.has("PinPKey"))
    		vKey.put("PinPKey", dKey.getString("PinPKey"));
    	byte[] vDataKey = loadDataKey(context);
    	byte[] vData = vKey.toString().getBytes("utf-8");
    	byte[] vEncData = CipherUtil.encrypt(vDataKey, vData);
    	byte[] vMacData = ChecksumUtil.digest(vData);
    	LocalFileStore.write(vMacPath, vMacData);
    	LocalFileStore.write(vCfgPath, vEncData);
    }
    
    /**
     * 写入内置的默认密钥配置（加密数据及校验值）
     * @param vCfgPath String 密钥文件路径
     * @param vMacPath String 校验文件路径
     * @param vDataKey byte[] 数据密钥
     * @return byte[] 默认密钥配置明文
     * @throws IOException
     */
    private static byte[] fetchAndSaveKeys(String vCfgPath, String vMacPath, byte[] vDataKey) throws IOException {
		// Built-in default holding the same four key fields that saveKeyConfig merges. It is
		// written whenever the stored key file is missing, cannot be decrypted or fails the digest
		// check.
		String s = "{\"PinPKey\":\"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJ1fKGMV\\/yOUnY1ysFCk0yPP4bfOolC\\/nTAyHmoser+1yzeLtyYsfitYonFIsXBKoAYwSAhNE+ZSdXZs4A5zt4EKoU+T3IoByCoKgvpCuOx8rgIAqC3O\\/95pGb9n6rKHR2sz5EPT0aBUUDAB2FJYjA9Sy+kURxa52EOtRKolSmEwIDAQAB\",\"PinPKeyIndex\":\"1\",\"CommPKey\":\"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDS4TageE+BMTBTsq\\/fayJZBY6p9jMe3TLBhGJag2dP+vVOJxWwT2guucBMvM+z29d1CIc3LKVbxcO9wF3UBgLbw5F4LpNUeG+KmHyeH\\/qwVWIu13dCsrvqOzUvsJlA9zVA9YVvvCaCfTIHfd\\/bU5KDQeIJpnwYvm5LNCZOFEITFwIDAQAB\",\"CommPKeyIndex\":\"1\"}";
		byte[] vData = s.getBytes("utf-8");
		byte[] vEncData = CipherUtil.encrypt(vDataKey, vData);
    	byte[] vMacData = ChecksumUtil.digest(vData);
    	LocalFileStore.write(vMacPath, vMacData);
		LocalFileStore.write(vCfgPath, vEncData);
		return vData;
    }
    
    /**
     * "01" gives https with the current domain, "02" gives http with host and port, and any other
     * code gives https with a fixed host. The path /ppi/plugin/itf.do is appended in every case.
     */
    public static String getServerUrl()
    {
        String vServerUrl = "https://"+getServerHost();
        if ("01".equals(environment)) {
            vServerUrl = "https://"+getServerHost();
        } else if ("02".equals(environment)) {
            vServerUrl = "http://"+getServerHost();
        }
        
        String vUrl = vServerUrl+"/ppi/plugin/itf.do";
        return vUrl;
    }
    
    private static String getServerHost()
    {
        String vHost = "testmobile.brinetec.com";
        if ("01".equals(environment)) {
            vHost = DomainConfig.domains[domainIndex];
        } else if ("02".equals(environment)) {
            // Port "80" is left out and any other port is appended, e.g. "8080" gives the host
            // plus ":8080".
            vHost = host+("80".equals(port)?"":":"+port);
        }
        return vHost;
    }
    
    /**
     * 获取参数项值
     * @param key String 参数项
     * @return String 未找到返回空
     */
    public static String getPreference(String key)
    {
        String vValue = null;
        try {
            // Reads from the key config that refreshConfig installs; a JSONException such as a
            // missing key is printed and null is returned.
            JSONObject vKey = ConfigStore.getKeyConfig();
            vValue = vKey.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vValue;
    }
    
    /**
     * 刷新配置文件
     * @param context Context
     * @throws Exception
     */
    public static void refreshConfig(Context context) throws Exception {
    	String vCfgPath = ConfigStore.getKeyFilePath();
		String vMacPath = ConfigStore.getKeyMacFilePath();
    	byte[] vData = null;
		// The data key is loaded, or created on first use, before anything else, because both the
		// decrypt and any rewrite of the defaults need it.
		byte[] vDataKey = loadDataKey(context);
		if (LocalFileStore.exists(vCfgPath) && 
    		LocalFileStore.exists(vMacPath)) {
        	vData = CipherUtil.decrypt(vDataKey, LocalFileStore.read(vCfgPath));
        	if (vData != null) {
        		byte[] vMac1 = LocalFileStore.read(vMacPath);
        		byte[] vMac2 = ChecksumUtil.digest(vData);
        		boolean eFlag = false;
        		// The stored digest must equal a fresh digest of the decrypted bytes, byte for
        		// byte. A null on either side or a length difference counts as a mismatch, as does
        		// a null decrypt result, and each falls back to the defaults.
        		if (vMac1 == null || vMac2 == null 
        			|| vMac1.length!=vMac2.length) {
        			eFlag = true;
        		} else {
        			for (int i=0; i<vMac2.length; i++) {
        				if (vMac1[i] != vMac2[i]) {
        					eFlag = true;
        					break;
        				}
        			}
        		}
        		if (eFlag) {
        			vData = fetchAndSaveKeys(vCfgPath, vMacPath, vDataKey);
        		}
        	} else {
        		vData = fetchAndSaveKeys(vCfgPath, vMacPath, vDataKey);
        	}
    	} else {
    		vData = fetchAndSaveKeys(vCfgPath, vMacPath, vDataKey);
    	}
		// Whichever source supplied the bytes, they are parsed as JSON here, so a non-JSON
		// plaintext throws JSONException to the caller.
		JSONObject vConfig = new JSONObject(new String(vData,"utf-8"));
		// A new random session key is made on every refresh, so encryptString output from before
		// and after a refresh uses different keys.
		byte[] vSessionKey = generateRandomKey();
		ConfigStore.setKeyConfig(vConfig);
		ConfigStore.setSessionKey(vSessionKey);
    }
    
    /**
     * 明文加密
     * @param str String 明文
     * @return String 加密后密文 未成功返回空
     */
    public static String encryptString(String str) {
    	String vResult = null;
    	try {
    		// Encrypts the UTF-8 bytes with the current session key and encodes them with
    		// StringCodec; any exception, including one from a null str, is printed and null is
    		// returned.
    		vResult = StringCodec.encode(CipherUtil.encrypt(ConfigStore.getSessionKey(), str.getBytes("utf-8")));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return vResult;
    }
    
    /**
     * 保存域名索引到首选项
     * @param context Context
     */
    public static void saveDomainIndex(Context context) {
    	// Only environment "01" persists the index, as a decimal string plus the current epoch
    	// milliseconds that loadDomainIndex compares with DnsSwitchTime.
    	if ("01".equals(environment)) {
    		PrefsStore.putString(context,BrinetecSettings.getPrefsName(), "domainIndex", ""+domainIndex);
    		PrefsStore.putString(context,BrinetecSettings.getPrefsName(), "lastSaveDomainTime", ""+new Date().getTime());
    	}
    }
    
    /**
     * 切换域名服务地址
     * @return boolean true已切换到下一个域名;false所有域名均已尝试
     */
    public static boolean switchDomain() {
    	boolean vResult = false;
    	// retryCount is incremented before the check. With 3 domains and the index at 1, the first
    	// two calls move to 2 and then wrap to 0, returning true; the third makes retryCount 3 and
    	// returns false, leaving the index at 0. Outside "01" the && short-circuits and the
    	// counter is untouched.
    	if ("01".equals(environment) && ++retryCount < DomainConfig.domains.length) {
    		domainIndex++;
    		if (domainIndex >= DomainConfig.domains.length)
    			domainIndex = 0;
    		vResult = true;
    	}
    	return vResult;
    }
    
    /**
     * @return String 返回首选项文件名
     */
    public static String getPrefsName() {
    	// Each environment gets its own preference file, so the saved index, its timestamp, the
    	// data key and the stored location stay separate per environment.
    	String vPrefsName = "brinetecPreferencesTest";
    	if ("01".equals(environment))
    		vPrefsName = "brinetecPreferencesPro";
    	else if ("02".equals(environment))
    		vPrefsName = "brinetecPreferencesDev";
    	return vPrefsName;
    }
    
    /**
     * 获取插件存储目录，如不存在自动创建目录
     * @param dir String app私有目录
     * @return String 插件存储目录
     */
    public static final String getPluginDir(String dir) {
    	String vPluginDir = "brinetecPluginTest";
    	// The result is dir joined by File.separator to the environment's folder name, and the
    	// folder is created when it does not exist yet.
    	if (environment.equals("01")) {
    		vPluginDir = "brinetecPluginPro";
    	} else if (environment.equals("02")) {
    		vPluginDir = "brinetecPluginDev";
    	}
    	String vDir = dir+File.separator+vPluginDir;
    	File f = new File(vDir);
    	if (!f.exists())
    		f.mkdirs();
    	return vDir;
    }
    
    /**
     * 从首选项获取DataKey,不存在随机生成
     * @param context Context
     * @return DataKey
     * @throws Exception
     */
    private static byte[] loadDataKey(Context context) throws Exception {
    	byte[] vKey = null;
		String vDataKey = PrefsStore.getString(context,
				BrinetecSettings.getPrefsName(), "DataKey");
		// The first call generates a 24-byte key and stores it encoded in the preference file;
		// later calls decode that same key, so files encrypted earlier still decrypt.
		if (vDataKey == null) {
			vKey = generateRandomKey();
			vDataKey = StringCodec.encode(vKey);
			PrefsStore.putString(context,
					BrinetecSettings.getPrefsName(), "DataKey", vDataKey);
		} else {
			vKey = StringCodec.decode(vDataKey);
		}
		return vKey;
    }
    
    /**
     * @return byte[] 随机密钥
     */
    private static byte[] generateRandomKey() {
    	byte[] vKey = new byte[24];
        SecureRandom random = new SecureRandom();
        for (int i=0; i<vKey.length; i++) {
            // nextInt(256) yields 0 to 255, and the byte cast maps 128 to 255 onto -128 to -1, so
            // every byte value can occur.
            vKey[i] = (byte) random.nextInt(256);
        }
        return vKey;
    }
}
