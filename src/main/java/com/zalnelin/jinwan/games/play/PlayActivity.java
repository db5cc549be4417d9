/*
 * Hosts a web game in a web view and adds chat, voice input, sharing and screenshot features
 * around it. onCreate reads the game parameters from the launching intent and may join a chat
 * room. It then sets up the speech recognizer and buttons, builds the web view and loads the game
 * URL with user-specific query text appended. Small listener and handler classes in the package
 * keep a reference to this activity. They drive it through package-visible fields such as
 * chatHandler, uploadHandler, chatClient and chatRoomId, and through methods like sendTextMessage
 * and showExitDialog. A screenshot passes from captureScreen to ShareResultHandler, then
 * uploadHandler, then uploadImage.
 */
package com.zalnelin.jinwan.games.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.dialog.AppDialog;
import com.zalnelin.jinwan.games.ui.dialog.DialogFactory;
import com.zalnelin.jinwan.games.utils.ScreenshotUtils;
import com.zalnelin.jinwan.webview.GameWebView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PlayActivity extends Activity implements View.OnClickListener {
	protected static final String TAG = PlayActivity.class.getSimpleName();

	private String gameUrl = "";
	private String gameName = "";
	private int requestCode;
	/**
	 * Filled from the landorprot extra. In onCreate the value 1 forces landscape, and every other
	 * value leaves the orientation alone.
	 */
	private int orientation = 0;
	private int channelId ;
	private int gameId ;
	/**
	 * Filled from the nettype extra. Chat is set up only when this is not 1.
	 */
	int netType ;
	LinearLayout topBar;
	LinearLayout bottomBar;
	private LinearLayout playbackBar;
	Animation bottomExitAnim;
	Animation topExitAnim;
	boolean pressed = false;
	RongIMClient chatClient;
	/**
	 * Null until ChatRoomJoinHandler stores the id of the first room in the list.
	 */
	String chatRoomId;

	/* Voice Engine */
	private SpeechRecognizer speechRecognizer;
	RecognizerDialog voiceDialog;
	private SharedPreferences prefs;
	private String engineType = "cloud";
	int pressTicks = 0;
	String receivedContent = "";

	private Button sendButton;
	private ImageView voiceButton;
	private ImageView openButton;
	private ImageView shareButton;
	private Boolean voiceOn = true;

	private String[] shareOptions = {"", ""};
	private RelativeLayout webContainer;

	GameWebView webView;
	User user;
	
	int lastTouchY;
	EditText chatInput;
	ImageView letterButton;

	FrameLayout.LayoutParams layoutParams;
	int lastTouchX;
	View overlayView;

	int screenWidth;
	int screenHeight;

	/**
	 * Receives what=1 messages from ChatMessageListener carrying content and extra, and what=2
	 * messages from LetterToggleListener carrying a boolean.
	 */
	Handler chatHandler = new DanmuHandler(this);

	Handler uiHandler = new PlayMessageHandler(this);

	/**
	 * Receives screenshot names from ShareResultHandler and turns each one into an uploadImage
	 * call.
	 */
	Handler uploadHandler = new ImageUploadHandler(this);

	/**
	 * Listener for recognizer initialization
	 */
	private InitListener speechInitListener = new SpeechInitListener(this);

	/**
	 * Listener for recognizer events
	 */
	private RecognizerListener recognizerListener = new SpeechRecognizerListener(
			this);

	/**
	 * Callback for recognition result dialog
	 */
	RecognizerDialogListener dialogListener = new SpeechDialogListener(this);

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout comes from the overridable getLayoutId, so a subclass can supply a different
		// one.
		setContentView(getLayoutId());
		// Set reciever for UI title
		IntentFilter titleFilter = new IntentFilter();
		titleFilter.addAction("Title_RECEIVED");
		// Registered before the URL check because onDestroy always unregisters it, even when the
		// game never loads.
		registerReceiver(titleReceiver, titleFilter);
		// Set up action buttons
		bottomExitAnim = AnimationUtils
				.loadAnimation(this, R.anim.bottomexit);
		topExitAnim = AnimationUtils.loadAnimation(this, R.anim.topexit);
		// The logged-in user supplies the id, key and nickname used in the game URL, chat
		// messages, sharing and uploads.
		user = AppContext.instance().getLoginInfo();
		letterButton = (ImageView) findViewById(R.id.play_letter);
		letterButton.setTag("0");
		letterButton.setOnClickListener(new LetterToggleListener(this));
		shareButton = (ImageView) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new ShareClickListener(this));
		topBar = (LinearLayout) findViewById(R.id.game_top);
		bottomBar = (LinearLayout) findViewById(R.id.game_bottom);
		playbackBar = (LinearLayout) findViewById(R.id.playback);
		playbackBar.setOnClickListener(new CloseClickListener(this));
		
		Intent intent = getIntent();
		if (intent != null) {
			// Missing int extras default to 0. A missing urlparam leaves gameUrl null, which the
			// next check treats like an empty URL.
			requestCode = intent.getIntExtra("BUNDLE_KEY_REQUEST_CODE", 0);
			gameUrl = intent.getStringExtra("urlparam");
			gameName = intent.getStringExtra("gamename");
			orientation = intent.getIntExtra("landorprot", 0);
			channelId = intent.getIntExtra("channelid", 0);
			gameId = intent.getIntExtra("gameid", 0);
			netType = intent.getIntExtra("nettype", 0);
		}
		// Without a game URL only a toast is shown, and the web view, chat and voice setup are
		// skipped. This leaves webView null, which is why the lifecycle methods check it.
		if (gameUrl == null || gameUrl.length() == 0) {
			AppContext.showToast("");
		} else {
			if (orientation == 1) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			/* RongYun Configuration */
			if(netType != 1) {
				// The receive listener is attached before the room list is requested, so it is in
				// place by the time ChatRoomJoinHandler joins the room.
				chatClient = RongIM.getInstance().getRongIMClient();
				chatClient.setOnReceiveMessageListener(new ChatMessageListener(this));
				GameApi.getChatRoomList(user.getUserid(), user.getUserkey(), "1",
						"" + gameId, "1", "1", new ChatRoomJoinHandler(this));
			}
			/* End of RongYun Service */
			speechRecognizer = SpeechRecognizer.createRecognizer(this,
					speechInitListener);
			voiceDialog = new RecognizerDialog(this, speechInitListener);
			// These private preferences are read later by configureSpeechParams.
			prefs = getSharedPreferences("com.iflytek.setting",
					Activity.MODE_PRIVATE);
			webContainer = (RelativeLayout) findViewById(R.id.webgame);

			openButton = (ImageView) findViewById(R.id.iv_open);
			chatInput = (EditText) findViewById(R.id.et_send);
			voiceButton = (ImageView) findViewById(R.id.iv_voice);

			voiceButton.setOnClickListener(new VoiceClickListener(this));
			sendButton = (Button) findViewById(R.id.btn_game_send);

			sendButton.setOnClickListener(new PlayClickListener(this));

			DisplayMetrics dm = getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			// The height is stored 50 pixels short of the display height.
			screenHeight = dm.heightPixels - 50;

			// The open button gets a touch listener rather than a click listener.
			openButton.setOnTouchListener(new DragTouchListener(this));
			

			try {
				// Build.VERSION.SDK is the API level as a string. If parsing fails, the exception
				// is printed and hardware acceleration is simply not requested.
				int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
				if (currentapiVersion >= 11) {
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
							WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The web view must exist before its layout params are set and it is added to the
			// container.
			initWebView();
			ViewGroup.LayoutParams wvParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			webView.setLayoutParams(wvParams);
			webContainer.addView(webView);

			String url ="";
			// Channel 0 appends the user id and UserKey. Channel 1 appends the user id, the
			// nickname and a sign computed by md5 over text built around the user id. Any other
			// channel id leaves url at its initial value.
			switch(channelId) {
			case 0:			
				url = url+"" + user.getUserid() + "&UserKey=" + user.getUserkey() ;	
				break;
			case 1:
				String userId = user.getUserid();
				String signStr = "" + userId + "";
				String userName = user.getNickname();
				url = url +"" + userId + "&userName=" + userName + "&sign="+md5(signStr);
				break;
			}
			webView.loadUrl(gameUrl + url);
		}
	}

	@Override
	protected void onDestroy() {
		// The view is removed from its container before destroy. Nulling the field makes the later
		// webView checks skip it.
		if (webView != null) {
			webContainer.removeAllViews();
			webView.clearView();
			webView.destroy();
			webView = null;
		}
		unregisterReceiver(titleReceiver);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		// Only http and https data URIs are loaded into the running game view. Other schemes, and
		// intents that arrive before the web view exists, are ignored.
		if (intent != null && webView != null && intent.getData() != null) {
			Uri data = intent.getData();
			String scheme = data.getScheme();
			if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
				webView.loadUrl(data.toString());
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (webView != null) {
			// pauseTimers here and resumeTimers in onResume form a pair, so the page's timers stop
			// while the activity is paused.
			webView.pauseTimers();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (webView != null) {
			webView.resumeTimers();
		}
	}

	/**
	 * Shares a webpage link made of gameUrl plus the user id. The transaction field is the current
	 * time in milliseconds, and any nonzero scene is collapsed to 1.
	 */
	void shareToWeChat(int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = gameUrl + "?UserId=" + user.getUserid();
		WXMediaMessage wxMessage = new WXMediaMessage(webpage);
		wxMessage.title = getResources().getString(R.string.app_name);
		wxMessage.description = getResources().getString(R.string.loginbtn);
		wxMessage.setThumbImage(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = wxMessage;
		req.scene = scene == 0 ? 0 : 1;
		AppContext.wxApi.sendReq(req);
	}

	/**
	 * Does nothing when chat was never set up. The send result is only logged by
	 * MessageSendCallback.
	 */
	private void sendChatMessage(RongIMClient.MessageContent content) {
		if (chatClient != null) {
			chatClient.sendMessage(RongIMClient.ConversationType.CHATROOM,
					chatRoomId, content, new MessageSendCallback(this, content));
		}
	}

	/**
	 * Builds the image URL from picUrl, the user id, the game id and the given name with a .jpg
	 * suffix. It then records that URL through addAchievement, whose outcome SaveScoreHandler
	 * shows as a toast.
	 */
	final void uploadImage(String shotName) {
		String imageUrl = ApiClient.picUrl + "uploadimg/"
				+ user.getUserid() + "/" + gameId + "/" + "" + shotName
				+ ".jpg";
		System.out.println("" + imageUrl + " " + user.getUserid());
		UserApi.addAchievement(user.getUserid(), user.getUserkey(),
				gameId + "", imageUrl, new SaveScoreHandler(this));
	}

	/**
	 * Each list item comes from shareOptions and is handled by ChoiceDialogListener.
	 */
	final void showShareDialog() {
		new AlertDialog.Builder(this)
				.setTitle("\u60a8\u8981\u5206\u4eab\u5230\u90a3\u91cc?")
				.setItems(shareOptions,
						new ChoiceDialogListener(this))
				.setNegativeButton("", new DismissDialogListener(this))
				.show();
	}

	/**
	 * One timestamp feeds the file name, the upload call and ShareResultHandler. The handler is
	 * given currentTime rather than shotName, so uploadImage builds its URL from the timestamp. An
	 * IOException while capturing or saving skips the upload.
	 */
	final void captureScreen() {
		String currentTime = System.currentTimeMillis() + "";
		String shotName = "" + currentTime + "";
		try {
			Bitmap shotPic = ScreenshotUtils.captureWindow(this);
			ScreenshotUtils.saveBitmapToFile(this, shotName, shotPic, 50);
			UserApi.uploadImage(user.getUserid(), user.getUserkey(), shotName,
					gameId + "", currentTime, new ShareResultHandler(this,
							currentTime));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns pressTicks as it stands at that moment, without waiting for the new thread.
	 */
	final int startPressTimer() {
		new TimerThread(this).start();
		return pressTicks;
	}

	/**
	 * The same input text becomes both the message body and its push content. The nickname goes in
	 * extra, which ChatMessageListener reads back on receipt.
	 */
	final void sendTextMessage() {
		TextMessage textMessage = TextMessage.obtain(chatInput.getText().toString());
		textMessage.setExtra(user.getNickname());
		textMessage.setPushContent(chatInput.getText().toString());
		sendChatMessage(textMessage);
	}

	/**
	 * Only the positive button has a listener, and it closes the game through
	 * FinishDialogListener.
	 */
	final void showExitDialog() {
		AppDialog closingDialog = DialogFactory.createCommonDialog(this);
		closingDialog.setMessage(R.string.message_close_game);
		closingDialog.setPositiveButton(R.string.ok,
				new FinishDialogListener(this));
		closingDialog.setNegativeButton(R.string.cancle, null);
		closingDialog.show();
	}

	protected int getLayoutId() {
		return R.layout.activity_play;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = new GameWebView(this);
		webView.setWebViewClient(new PlayWebViewClient(this));
		webView.setWebChromeClient(new PlayWebChromeClient(this));
		if (webView.getX5WebViewExtension() != null) {
			Log.e("robins",
					"CoreVersion_FromSDK::"
							+ webView.getX5WebViewExtension()
									.getQQBrowserVersion());
			webView.getX5WebViewExtension().setWebViewClientExtension(
					new PlayWebViewExtension(this));
		} else {
			Log.e("robins", "CoreVersion");
		}
		WebSettings settings = webView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setAllowFileAccess(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setGeolocationEnabled(false);
		// Long.MAX_VALUE sets no practical size limit on the app cache.
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(this.getDir("appcache", 0).getPath());
		settings.setDatabasePath(this.getDir("databases", 0).getPath());
		settings.setAppCacheEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		// The bridge is exposed to page scripts under the name Android.
		webView.addJavascriptInterface(new JsBridge(this), "Android");
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * As an instance field initializer this runs before onCreate, so the receiver already exists
	 * when onCreate registers it.
	 */
	private BroadcastReceiver titleReceiver = new ControlsHideReceiver(this);

	public class JsBridge {

		Context context;

		JsBridge(Context c) {
			context = c;
		}

	}

	/**
	 * Hashes the string's bytes in the platform default charset with the algorithm named in
	 * getInstance, then writes each byte as two lowercase hex digits. For example, byte -1 becomes
	 * i = 255 and appends "ff", and byte 10 appends "0" and then "a". If the algorithm is
	 * unavailable, tempStr is returned.
	 */
	@SuppressLint("DefaultLocale")
	public String md5(String string) {
		String tempStr = "";
		try {
			MessageDigest md = java.security.MessageDigest.getInstance("");
			md.update(string.getBytes());
			byte b[] = md.digest();

			int i;

			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return tempStr;
	}

	/**
	 * Applies the recognizer parameters from the saved preferences
	 */
	public void configureSpeechParams() {
		speechRecognizer.setParameter("params", null);

		speechRecognizer.setParameter("engine_type", engineType);

		speechRecognizer.setParameter("result_type", "json");

		// The language preference defaults to mandarin. When it does not equal the compared value,
		// it is also passed on as the accent.
		String lag = prefs
				.getString("iat_language_preference", "mandarin");
		if (lag.equals("")) {
			speechRecognizer.setParameter("language", "");
		} else {
			speechRecognizer.setParameter("language", "");
			speechRecognizer.setParameter("accent", lag);
		}
		// The iat_punc_preference value, defaulting to "0", is passed to the recognizer as well.
		speechRecognizer.setParameter(
				"",
				prefs.getString("iat_punc_preference", "0"));
	}
}
