/*
 * Creates the IWXAPI, QQAuth, Tencent and AuthInfo SDK objects once when the application starts,
 * and keeps them in public static fields for other classes. The fields stay null until onCreate
 * has run.
 */
package com.zalnelin.jinwan.thirdparty;

import android.app.Application;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class AppContext extends Application {

	public static IWXAPI wxApi;

	public static QQAuth mQQAuth;

	public static Tencent mTencent;

	public static AuthInfo mAuthInfo;

	@Override
	public void onCreate() {

		// registerApp is called with the same app id used to create the API object.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		wxApi.registerApp("YOUR_WX_APP_ID");
		mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

		// The arguments are the app key, the redirect URL and a comma-separated list of requested
		// scopes.
		mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
				"http://www.gameportal.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

	}

}
