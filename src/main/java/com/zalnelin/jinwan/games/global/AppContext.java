/*
 * Application object set up in onCreate, which stores itself in the static instance before
 * anything else, so static helpers such as showToast and resources work only after it runs. Login
 * data lives as properties in ConfigStore under USER_KEYS. saveLoginInfo writes it, getLoginInfo
 * reads it back, and logout removes it, while the in-memory login flag mirrors it. A
 * LocationClient started at launch feeds LocationUpdateListener, which keeps the latest
 * coordinates and reports them when logged in.
 */
package com.zalnelin.jinwan.games.global;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.trinea.android.common.service.impl.ImageMemoryCache;

import com.loopj.android.http.AsyncHttpClient;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.model.User;

import java.io.File;
import java.util.Properties;
import java.util.UUID;

import io.rong.imkit.RongIM;

/**
 * 全局应用程序类：登录信息、配置、图片缓存、位置，以及第三方登录句柄(父类)
 */
public class AppContext extends com.zalnelin.jinwan.thirdparty.AppContext {

	private static AppContext instance;
	/** set when the user logs out, so that the login screen does not log in again by itself */
	public boolean logout;
	/** 图片内存缓存 */
	public static ImageMemoryCache imgcache;
	/** 本程序的版本号，随每个接口请求发送 */
	public static int localVersion;
	/** 附近用户列表最后一项的距离 */
	public static double lastdis;

	/**
	 * Position matters here. saveLoginInfo pairs values by index and getLoginInfo reads by index.
	 * Indices 0 and 1 are the id and key, and 2 and 3 are the account and password that
	 * cleanLoginNormalInfo clears.
	 */
	private static final String[] USER_KEYS = { "user.uid", "user.key", "user.account", "user.pwd",
			"user.nickname", "user.sex", "user.province", "user.city", "user.sign", "user.picpath",
			"user.age", "user.mobile", "user.viplevel", "user.money", "user.email", "user.msgtoken",
			"user.lat", "user.lon", "user.platformtype" };

	/**
	 * Starts true when a user id is stored, and afterwards is changed only by saveLoginInfo and
	 * cleanLoginInfo.
	 */
	private boolean login;
	private double longitude;
	private double latitude;
	LocationClient mLocationClient;
	private final Handler handler = new AppHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first: the LocationClient constructor reads instance to get the location
		// service.
		instance = this;
		localVersion = getPackageInfo().versionCode;
		imgcache = new ImageMemoryCache(64);
		imgcache.setOnImageCallbackListener(new ImageLoadCallback());
		ApiClient.init(new AsyncHttpClient());
		// A null stored id means there is no saved login.
		login = getLoginInfo().getUserid() != null;
		mLocationClient = new LocationClient(new LocationUpdateListener(this));
		mLocationClient.start();
		RongIM.setConversationBehaviorListener(new ChatBehaviorListener(this));
	}

	public static AppContext instance() {
		return instance;
	}

	public static Context context() {
		return instance;
	}

	public static Resources resources() {
		return instance.getResources();
	}

	public static void showToast(String message) {
		Toast.makeText(instance, message, Toast.LENGTH_LONG).show();
	}

	public static void showToast(int message) {
		Toast.makeText(instance, message, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(String message) {
		Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToastShort(int message) {
		Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
	}

	/** 同步取得一张网络图片(先查缓存) */
	public static Bitmap GetImageCache(String url) throws Exception {
		return imgcache.getSync(url);
	}

	public static boolean isNotificationDisableWhenExit() {
		// Only the exact string true enables this; a missing property counts as false.
		return "true".equals(instance.getProperty("notification.disable.exit"));
	}

	public static void showBLEUnsupportDialog(FragmentActivity activity) {
		new AlertDialog.Builder(activity).setMessage(R.string.ble_not_supported)
				.setPositiveButton(R.string.ok, new DismissDialogClickListener()).show();
	}

	public static void showBLEUnopenDialog(FragmentActivity activity) {
		new AlertDialog.Builder(activity).setMessage(R.string.ble_not_open)
				.setPositiveButton(R.string.ok, new DismissDialogListener()).show();
	}

	public String getProperty(String key) {
		return ConfigStore.getInstance(this).getValue(key);
	}

	public void setProperty(String key, String value) {
		ConfigStore.getInstance(this).setValue(key, value);
	}

	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// An empty PackageInfo has versionCode 0, so localVersion becomes 0 when the package
			// lookup fails.
			return new PackageInfo();
		}
	}

	/** 本机安装的唯一标识，首次取用时生成 */
	public String getAppId() {
		// The first call generates a random UUID and stores it, so later calls return the same id.
		String id = getProperty("app.id");
		if (id == null) {
			id = UUID.randomUUID().toString();
			setProperty("app.id", id);
		}
		return id;
	}

	public boolean getNetwork() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one not yet connected, gives false.
		return info != null && info.isConnected();
	}

	public boolean isLogin() {
		return login;
	}

	/** 保存登录用户的信息 */
	public void saveLoginInfo(User user) {
		login = true;
		Properties ps = new Properties();
		String[] values = { user.getUserid(), user.getUserkey(), user.getAccount(), user.getPwd(),
				user.getNickname(), user.getSex(), user.getProvince(), user.getCity(), user.getSign(),
				user.getPicpath(0), user.getAge(), user.getMobile(), user.getViplevel(), user.getMoney(),
				user.getEmail(), user.getMsgToken(), user.getLat(), user.getLon(), user.getPlatformType() };
		for (int i = 0; i < USER_KEYS.length; i++) {
			// Null fields are skipped because Properties, being a Hashtable, throws on null
			// values; the picture path saved is getPicpath(0).
			if (values[i] != null) {
				ps.setProperty(USER_KEYS[i], values[i]);
			}
		}
		ConfigStore.getInstance(this).putProperties(ps);
	}

	/** 读出登录用户的信息；未登录时各项为空 */
	public User getLoginInfo() {
		// A fresh User is built on each call, and keys that are not stored leave their fields
		// null.
		ConfigStore store = ConfigStore.getInstance(this);
		Properties ps = store.loadProperties();
		User user = new User();
		user.setUserid(ps.getProperty(USER_KEYS[0]));
		user.setUserkey(ps.getProperty(USER_KEYS[1]));
		user.setAccount(ps.getProperty(USER_KEYS[2]));
		user.setPwd(ps.getProperty(USER_KEYS[3]));
		user.setNickname(ps.getProperty(USER_KEYS[4]));
		user.setSex(ps.getProperty(USER_KEYS[5]));
		user.setProvince(ps.getProperty(USER_KEYS[6]));
		user.setCity(ps.getProperty(USER_KEYS[7]));
		user.setSign(ps.getProperty(USER_KEYS[8]));
		user.setPicpath(ps.getProperty(USER_KEYS[9]));
		user.setAge(ps.getProperty(USER_KEYS[10]));
		user.setMobile(ps.getProperty(USER_KEYS[11]));
		user.setViplevel(ps.getProperty(USER_KEYS[12]));
		user.setMoney(ps.getProperty(USER_KEYS[13]));
		user.setEmail(ps.getProperty(USER_KEYS[14]));
		user.setMsgToken(ps.getProperty(USER_KEYS[15]));
		user.setLat(ps.getProperty(USER_KEYS[16]));
		user.setLon(ps.getProperty(USER_KEYS[17]));
		user.setPlatformType(ps.getProperty(USER_KEYS[18]));
		return user;
	}

	public String getLoginUid() {
		return getProperty(USER_KEYS[0]);
	}

	public String getuserKey() {
		return getProperty(USER_KEYS[1]);
	}

	/** 清除登录用户的全部信息 */
	public void cleanLoginInfo() {
		login = false;
		ConfigStore.getInstance(this).removeKeys(USER_KEYS);
	}

	/** 清除账号密码登录时保存的账号和密码，其余用户信息保留 */
	public void cleanLoginNormalInfo() {
		// Only the account and password are removed; the id, key and profile stay, so isLogin is
		// unchanged.
		ConfigStore.getInstance(this).removeKeys(USER_KEYS[2], USER_KEYS[3]);
	}

	/** 注销：清除登录信息和cookie */
	public void logout() {
		// The logout flag is set before the login data, the API client's cookie and the stored
		// cookie are cleared.
		logout = true;
		cleanLoginInfo();
		ApiClient.resetCookie();
		setProperty("cookie", "");
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public boolean isSupportBLE() {
		return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public BluetoothAdapter getmBluetoothAdapter() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		// Null when the system has no Bluetooth service.
		return manager == null ? null : manager.getAdapter();
	}

	public boolean isBLEAble() {
		BluetoothAdapter adapter = getmBluetoothAdapter();
		// False when there is no Bluetooth service or adapter, or when Bluetooth is off.
		return adapter != null && adapter.isEnabled();
	}

	/** 清除本程序的缓存：网页缓存、缓存目录和数据库以外的缓存对象 */
	public void clearAppCache() {
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
		clearDir(getCacheDir());
		clearDir(getDir("cache", Context.MODE_PRIVATE));
		// External storage may be unavailable, in which case getExternalCacheDir returns null.
		if (getExternalCacheDir() != null) {
			clearDir(getExternalCacheDir());
		}
	}

	private static void clearDir(File dir) {
		// listFiles is null when dir is not a directory or can't be read; then nothing is deleted.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Subdirectories are emptied first because File.delete does not remove a directory
			// with contents; dir itself is kept.
			if (f.isDirectory()) {
				clearDir(f);
			}
			f.delete();
		}
	}

	/** 位置服务：从网络或GPS取一次位置 */
	static class LocationClient {
		private final LocationManager manager;
		private final LocationListener listener;

		LocationClient(LocationListener listener) {
			this.manager = (LocationManager) instance.getSystemService(Context.LOCATION_SERVICE);
			this.listener = listener;
		}

		void start() {
			for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
				// Only providers the device has are asked, each with a minimum time of 60000 ms
				// and a minimum distance of 100 m, and all deliver to the same listener.
				if (manager.getAllProviders().contains(provider)) {
					manager.requestLocationUpdates(provider, 60000, 100, listener);
				}
			}
		}

		void stop() {
			// Removes the listener from every provider that start registered it with.
			manager.removeUpdates(listener);
		}
	}

	/** 取得位置后记下经纬度；已登录时上报位置，上报成功后停止监听 */
	static class LocationUpdateListener implements LocationListener {
		final AppContext appContext;

		LocationUpdateListener(AppContext appContext) {
			this.appContext = appContext;
		}

		public void onLocationChanged(Location location) {
			appContext.longitude = location.getLongitude();
			appContext.latitude = location.getLatitude();
			// Coordinates are kept even when logged out; only the upload needs a login.
			if (appContext.isLogin()) {
				UserApi.updateUserLocation(appContext.getLoginUid(), appContext.getuserKey(),
						appContext.longitude, appContext.latitude, new LocationStopHandler(this));
			}
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	}
}
