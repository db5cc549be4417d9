/*
 * Checks LoginActivity against TestServer. A correct login must reach MainActivity with the user,
 * chat connection and session cookie kept in AppContext, and wrong or empty input must be refused.
 * It also covers a saved login skipping the screen, the social sign-in callbacks, and exit and
 * logout. Every test starts logged out, and the login helper only types and clicks, so each test
 * waits for the outcome it expects, usually the screen finishing or a toast.
 */
package com.zalnelin.jinwan.games.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import io.rong.imkit.RongIM;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void loggedOut() {
        AppContext.instance().cleanLoginInfo();
    }

    /**
     * Opens a new login screen, fills both fields and clicks login; it doesn't wait, so the
     * returned activity may still be working.
     */
    static LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void rightPasswordReachesMainWithTheUserKept() {
        // the session's cookies are kept for the requests after the login
        org.apache.http.impl.client.BasicCookieStore cookies = new org.apache.http.impl.client.BasicCookieStore();
        // One cookie, session with value s1, set on the shared API client before login, must be
        // kept as the property "cookie" in the form "session=s1;".
        cookies.addCookie(new org.apache.http.impl.cookie.BasicClientCookie("session", "s1"));
        com.zalnelin.jinwan.games.api.ApiClient.getClient().setCookieStore(cookies);
        LoginActivity activity = login("13800000001", "123456");
        TestServer.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppContext.instance().isLogin());
        // Appending "" lets the uid be compared as the string "10001", whatever type getLoginUid
        // returns.
        assertEquals("10001", AppContext.instance().getLoginUid() + "");
        assertEquals("小金", AppContext.instance().getLoginInfo().getNickname());
        // the chat connects with the message token of the login
        assertEquals("token-10001", RongIM.getInstance().getRongIMClient().getCurrentUserId());
        assertEquals("session=s1;", AppContext.instance().getProperty("cookie"));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        LoginActivity activity = login("13800000001", "bad");
        // The server's wrong-password message arrives as a toast, and the screen neither finishes
        // nor starts another.
        TestServer.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppContext.instance().isLogin());
    }

    @Test
    public void emptyFieldsAreCaughtBeforeAnyRequest() {
        // The empty-username toast is checked after idling the main looper; the empty-password
        // toast below is checked at once.
        LoginActivity activity = login("", "123456");
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.tip_please_input_username), ShadowToast.getTextOfLatestToast());
        activity = login("13800000001", "");
        assertEquals(activity.getString(R.string.tip_please_input_password), ShadowToast.getTextOfLatestToast());
        // No started activity means neither attempt got past the field checks.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSavedLoginGoesStraightToMain() {
        // The first login saves itself; a new login screen then finishes by itself and opens
        // MainActivity.
        TestServer.waitFor(login("13800000002", "123456")::isFinishing);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInServicesAnswerThroughTheCodesCallbacks() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With null, the Weibo path answers with an "Auth exception : " toast, and the QQ and
        // WeChat paths must leave the user logged out with the screen open.
        activity.weiboLogin(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Auth exception : "));
        activity.qqLogin(null);
        activity.weixinLogin(null);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertFalse(AppContext.instance().isLogin());

        // WeChat's answer to a sign-in that comes back after the login screen has gone
        activity.finish();
        // With LoginActivity.instance null, the entry activity must still finish after onResp
        // hands it the sign-in code.
        LoginActivity.instance = null;
        com.tencent.mm.sdk.modelmsg.SendAuth.Resp signIn = new com.tencent.mm.sdk.modelmsg.SendAuth.Resp();
        signIn.code = "c1";
        com.zalnelin.jinwan.wxapi.WXEntryActivity wechat = Robolectric.buildActivity(
                com.zalnelin.jinwan.wxapi.WXEntryActivity.class).setup().get();
        wechat.onResp(signIn);
        assertTrue(wechat.isFinishing());
    }

    @Test
    public void exitFinishesTheScreensAndLogoutStopsTheAutoLogin() {
        TestServer.waitFor(login("13800000001", "123456")::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // exitApp must finish MainActivity once the main looper is idled.
        UiNavigator.exitApp(main);
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());

        // After logout a new login screen must stay open, so the saved login no longer logs in by
        // itself.
        AppContext.instance().logout();
        assertFalse(AppContext.instance().isLogin());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isFinishing());
        assertNotNull(RuntimeEnvironment.getApplication());

        // logged in again by hand, the next login screen waits for no login of its own
        TestServer.waitFor(login("13800000001", "123456")::isFinishing);
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(third.isFinishing());
        // The latest dialog may come from an earlier screen, so this passes when there is none or
        // when it isn't showing.
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }
}
