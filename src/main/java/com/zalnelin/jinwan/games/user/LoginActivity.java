/*
 * Handles sign-in. Account and password login goes through UserApi.logIn with type "0". init can
 * log in automatically from a saved User. QQ, Weibo and WeChat flows each obtain a token and then
 * fetch profile data through handler classes built with this activity. Credentials returned with
 * result code 1 fill the form and start a login. Many fields are package-visible, so the listener
 * and handler classes in this package can read and write the login state.
 */
package com.zalnelin.jinwan.games.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	protected static final String TAG = LoginActivity.class.getSimpleName();
	EditText usernameEdit;
	EditText passwordEdit;
	View clearUsernameView, clearPasswordView;
	private Button loginButton;
	private TextView registerView;
	private TextView findPasswordView;
	private ImageView headImage;
	/**
	 * account, password and loginType are written just before each login or register request.
	 */
	String account;
	String password;
	String loginType;
	/** 存储QQ登录授权信息 **/
	String qqOpenId;
	String qqAccessToken;
	private String qqExpiresIn;
	String qqPhone;
	private Oauth2AccessToken weiboToken;
	String weiboPhone;
	/**
	 * Created only by weiboLogin. onActivityResult forwards every result to it when it is
	 * non-null, which completes Weibo SSO.
	 */
	private SsoHandler ssoHandler;
	String thirdPartyName, thirdPartyId;
	String channelCode;
	boolean enabled;
	private int requestCode = 0;
	private TextWatcher usernameWatcher = new LoginAccountWatcher(this);
	private TextWatcher passwordWatcher = new LoginPwdWatcher(this);
	private android.view.View.OnFocusChangeListener usernameFocusListener = new LoginAccountFocusListener(
			this);
	private android.view.View.OnFocusChangeListener passwordFocusListener = new LoginPwdFocusListener(
			this);
	/**
	 * Focus is cleared on both fields before their focus listeners are attached.
	 */
	private void initViews() {
		headImage = (ImageView) findViewById(R.id.iv_head);
		registerView = (TextView) findViewById(R.id.tv_reg);
		registerView.setOnClickListener(this);
		findPasswordView = (TextView) findViewById(R.id.tv_findpwd);
		findPasswordView.setOnClickListener(this);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		usernameEdit.clearFocus();
		usernameEdit.setOnFocusChangeListener(usernameFocusListener);
		usernameEdit.addTextChangedListener(usernameWatcher);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		passwordEdit.clearFocus();
		passwordEdit.setOnFocusChangeListener(passwordFocusListener);
		passwordEdit.addTextChangedListener(passwordWatcher);
		clearUsernameView = findViewById(R.id.iv_clear_username);
		clearUsernameView.setOnClickListener(this);
		clearPasswordView = findViewById(R.id.iv_clear_password);
		clearPasswordView.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
	}
	/**
	 * loginType "0" is the same value that init requires of a saved user's platform type before it
	 * fills the form.
	 */
	private void attemptLogin() {
		if (validateInput()) {
			account = usernameEdit.getText().toString();
			password = passwordEdit.getText().toString();
			showWaitDialog(R.string.progress_login);
			loginType = "0";
			UserApi.logIn(loginType, account, password, loginResponseHandler);
		}
	}
	/**
	 * Only emptiness is checked, after network availability; there is no format check.
	 */
	private boolean validateInput() {
		if (!NetworkUtils.isNetworkAvailable()) {
			AppContext.showToastShort(R.string.tip_no_internet);
			return false;
		}
		if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
			AppContext.showToastShort(R.string.tip_please_input_username);
			usernameEdit.requestFocus();
			return false;
		}

		if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
			AppContext.showToastShort(R.string.tip_please_input_password);
			passwordEdit.requestFocus();
			return false;
		}

		return true;
	}
	JsonHttpResponseHandler loginResponseHandler = new LoginResponseHandler(this);
	JsonHttpResponseHandler thirdPartyResponseHandler = new LoginSubmitHandler(this);
	/**
	 * Uses the message token from the stored login info. Any exception, including one from missing
	 * login info, is printed and swallowed, so the caller continues.
	 */
	final void connectRongIM() {
		try {
			RongIM.connect(AppContext.instance().getLoginInfo().getMsgToken(),new LoginConnectCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Static reference assigned to this activity in init.
	 */
	public static LoginActivity instance = null;

	@SuppressLint("NewApi")
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		instance = this;
		Intent intent = getIntent();
		if (intent != null) {
			requestCode = intent.getIntExtra("BUNDLE_KEY_REQUEST_CODE", 0);
		}
		
		initViews();

		// 读取保存的登录信息
		User user = AppContext.instance().getLoginInfo();

		// Case by case: a saved platform-"0" user with a stored password gets both fields filled
		// and the avatar loaded, and a login starts unless the AppContext logout flag is set.
		// Without a stored password only the account is filled. Other users leave the form empty.
		if (user != null && "0".equals(user.getPlatformType())) {
			// 已保存密码时自动登录，除非用户手动注销
			if (user.getPwd() != null) {
				usernameEdit.setText(user.getAccount());
				passwordEdit.setText(user.getPwd());
				AppContext.imgcache.get(user.getPicpath(2), headImage);
				if (!AppContext.instance().logout) {
					showWaitDialog(R.string.progress_login);
					attemptLogin();
				}
			} else {
				usernameEdit.setText(user.getAccount());
			}
		}
		usernameEdit.clearFocus();
	}

	@Override
	protected int getLayoutId() {
	    return R.layout.activity_login;
	}
	@Override
	protected boolean hasActionBar() {
	    return false;
	}
	@Override
	protected boolean isBackEnabled() {
	    return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 comes from ForgetPassActivity.returnResult with "username" and "userpwd"
		// extras, and login starts immediately with them.
		if (resultCode == 1) {
			String username = data.getStringExtra("username");
			String pwd = data.getStringExtra("userpwd");
			// 自动登录
			usernameEdit.setText(username);
			passwordEdit.setText(pwd);
			attemptLogin();
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Weibo SSO returns through this callback, so the result is forwarded after the normal
		// handling.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Register and find-password open other screens; registration is started for a result with
		// request code 0.
		int id = v.getId();
		if (id == R.id.iv_clear_username) {
			usernameEdit.getText().clear();
			usernameEdit.requestFocus();
		}else if (id == R.id.iv_clear_password) {
			passwordEdit.getText().clear();
			passwordEdit.requestFocus();
		}else if (id == R.id.tv_reg) {
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivityForResult(intent, 0);
		}else if (id == R.id.btn_login) {
			attemptLogin();
		}else if (id == R.id.tv_findpwd) {
			UiNavigator.openForgetPass(this);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	/**
	 * Handles the QQ login reply. onComplete copies openid, access_token and expires_in from the
	 * JSON. If that parse fails, the fields keep their earlier values. It then asks for the QQ
	 * profile, with this listener passed to QqUserInfoListener. Errors and cancels are ignored.
	 */
	class QqLoginListener implements IUiListener {
		final LoginActivity activity = LoginActivity.this;

		private QqLoginListener() {
		}

		@Override
		public void onComplete(Object response) {
			try {
				qqOpenId = ((JSONObject) response).getString("openid");
				qqAccessToken = ((JSONObject) response).getString("access_token");
				qqExpiresIn = ((JSONObject) response).getString("expires_in");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			QQToken qqToken = AppContext.mTencent.getQQToken();
			/**
	         *  获取用户信息
	         */
	        UserInfo info = new UserInfo(getApplicationContext(), qqToken);
	        info.getUserInfo(new QqUserInfoListener(this));									
		}
		@Override
		public void onError(UiError error) {
		}
		@Override
		public void onCancel() {
		}

		/**
		 * Registers or logs in with the openid as the account and its last six characters as the
		 * password; for a 32-character openid those are characters 26 to 31. An openid shorter
		 * than six characters makes substring throw. The reply goes to thirdPartyResponseHandler.
		 */
		final void loginWithQq() {
			account = qqOpenId;
			password = qqOpenId.substring(qqOpenId.length() - 6);
			loginType = "";
			showWaitDialog(R.string.progress_login);
			UserApi.register(loginType, qqOpenId, account, password, channelCode, "",
					qqPhone, "", "".equals(thirdPartyId) ? "" : "",
							thirdPartyResponseHandler);
		}
	}

	public void qqLogin(View view) {
		// Starts QQ authorization with scope "all" through the shared AppContext client.
		AppContext.mTencent.login(this, "all", new QqLoginListener());
	}
	/**
	 * Handles Weibo authorization. It builds a token from the returned bundle and records its
	 * phone number. Only when the session is valid does it store the token and request the user
	 * profile. An invalid session ends the flow silently.
	 */
	class WeiboLoginListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			String uid = values.getString("uid");
			weiboToken = new Oauth2AccessToken(token, expires_in);	
			weiboPhone = weiboToken.getPhoneNum();
			if (weiboToken.isSessionValid()) {
				// 保存微博授权信息
				com.zalnelin.jinwan.thirdparty.AccessTokenKeeper.writeAccessToken(LoginActivity.this, weiboToken);
				// The profile request carries the app key as source, plus the access token and uid
				// as query parameters; weiboUserInfoHandler receives the reply.
				String url = "https://api.weibo.com/2/users/show.json" + "?source=" + "YOUR_WEIBO_APP_KEY" + "&access_token=" + token + "&uid=" + uid;
				ApiClient.getUrl(url, weiboUserInfoHandler);
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			// Shown as a long toast with the exception message.
			Toast.makeText(LoginActivity.this, 
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
		}
	}

	public void weiboLogin(View view) {
		ssoHandler = new SsoHandler(this, AppContext.mAuthInfo);
		ssoHandler.authorize(new WeiboLoginListener());
	}
	
	private JsonHttpResponseHandler weixinTokenHandler = new WeChatTokenResponseHandler(this);
	/**
	 * Exchanges a WeChat authorization code for an access token using the authorization_code
	 * grant; weixinTokenHandler receives the JSON reply.
	 */
	public void requestWeixinToken(String code) {
		ApiClient.getUrl("https://api.weixin.qq.com/sns/oauth2/access_token?appid="
						+ "YOUR_WECHAT_APP_ID"
						+ "&secret=" + "YOUR_WECHAT_APP_SECRET" 
						+ "&code=" + code + "&grant_type=authorization_code", weixinTokenHandler);
	}
	/**
	 * Package-visible so other classes in this package can reach the WeChat user-info handler.
	 */
	JsonHttpResponseHandler userInfoHandler=new WeChatUserInfoResponseHandler(this);
	
	private JsonHttpResponseHandler weiboUserInfoHandler = new WeiboUserInfoResponseHandler(this);

	/**
	 * Asks the WeChat client for user-info scope. The state value travels with the request, and
	 * this method only sends it.
	 */
	public void weixinLogin(View view) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "zalnelin_wx_login";
		AppContext.wxApi.sendReq(req);
	}
}
