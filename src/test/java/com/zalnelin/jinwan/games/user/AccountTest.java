/*
 * Walks registration and password reset through RegisterActivity and ForgetPassActivity against
 * TestServer, with SMSSDK delivering verification codes to the static handler CODES. Before each
 * test the saved login is cleared, lastCode reset and CODES registered; after it, CODES is
 * unregistered. Screens are driven by typing into fields and clicking buttons, then waiting for a
 * toast, a visibility change or the activity finishing. The resulting accounts are checked by
 * logging on through the server API directly.
 */
package com.zalnelin.jinwan.games.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.global.AppContext;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register and forgotten password, with their SMS codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** The codes the SMS stand-in hands out, as an app's event handler receives them. */
    static final EventHandler CODES = new EventHandler() {
        // Only verification-code events are kept; their data is the code as a String, stored for
        // the test to type.
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                lastCode = (String) data;
            }
        }
    };
    /**
     * Static so the static handler can write it and the waiting lambdas can read it; null means no
     * code has arrived.
     */
    static String lastCode;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void listen() {
        // Cleared so a code from an earlier test can't satisfy this test's wait.
        lastCode = null;
        AppContext.instance().cleanLoginInfo();
        SMSSDK.registerEventHandler(CODES);
    }

    @After
    public void stopListening() {
        // Undoes the registration made before the test.
        SMSSDK.unregisterEventHandler(CODES);
    }

    /**
     * Sets a text field by view id; UserCentreTest uses it too.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh register screen and asks for a code for mobile; it returns at once, so callers
     * wait for lastCode or a toast themselves.
     */
    private RegisterActivity askCode(String mobile) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_reg_username, mobile);
        activity.findViewById(R.id.btn_reg_sms).performClick();
        return activity;
    }

    @Test
    public void registerWithTheSmsCodeMakesAnAccountThatLogsIn() throws Exception {
        RegisterActivity activity = askCode("13800000011");
        TestServer.waitFor(() -> lastCode != null);
        type(activity, R.id.tv_reg_code, lastCode);
        activity.findViewById(R.id.btn_reg_next).performClick();
        // A right code reveals the password section and turns the next button into the register
        // button.
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_reg_password).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.reg), ((Button) activity.findViewById(R.id.btn_reg_next)).getText());
        type(activity, R.id.et_reg_password, "pass11");
        type(activity, R.id.et_reg_againpassword, "pass11");
        type(activity, R.id.et_nickname, "新人");
        activity.findViewById(R.id.btn_reg_next).performClick();
        // Finishing with a result whose username is the mobile marks a completed registration; the
        // last call proves the new password works at the server.
        TestServer.waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("13800000011", result.getStringExtra("username"));
        assertTrue(TestServer.call("KKAccount/LogOn", "UserName", "13800000011", "Password", "pass11").getBoolean("IsSuccess"));
    }

    @Test
    public void aWrongCodeOrATakenNumberIsRefused() {
        RegisterActivity activity = askCode("13800000012");
        TestServer.waitFor(() -> lastCode != null);
        // Picks a code that can't match: "1111" if the real code is "0000", otherwise "0000".
        type(activity, R.id.tv_reg_code, lastCode.equals("0000") ? "1111" : "0000");
        activity.findViewById(R.id.btn_reg_next).performClick();
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the password section hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_reg_password).getVisibility());

        // 13800000001 is the account the other tests log into, so it already exists; asking a code
        // for it only gives the taken-account toast, and the next button stays hidden.
        RegisterActivity taken = askCode("13800000001");
        TestServer.waitFor(() -> taken.getString(R.string.tip_account_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, taken.findViewById(R.id.btn_reg_next).getVisibility());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // Creates the account through the API with password "old", so the reset has something to
        // change.
        TestServer.call("KKAccount/RegisterUser", "UserName", "13800000013", "Password", "old", "NickName", "忘记", "PlatformType", "");
        ForgetPassActivity activity = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(activity, R.id.et_getusername, "13800000013");
        activity.findViewById(R.id.btn_sms).performClick();
        // Waits for both the code and the shown next button before the wrong code is tried.
        TestServer.waitFor(() -> lastCode != null && activity.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
        type(activity, R.id.tv_code, lastCode.equals("0000") ? "1111" : "0000");
        type(activity, R.id.et_getpassword, "newpass");
        type(activity, R.id.et_againpassword, "newpass");
        activity.findViewById(R.id.btn_next).performClick();
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open with its typed passwords, so only the code is
        // retyped below.
        assertFalse(activity.isFinishing());

        type(activity, R.id.tv_code, lastCode);
        activity.findViewById(R.id.btn_next).performClick();
        TestServer.waitFor(activity::isFinishing);
        // The new password comes back in the result as userpwd and logs on at the server.
        assertEquals("newpass", shadowOf(activity).getResultIntent().getStringExtra("userpwd"));
        assertTrue(TestServer.call("KKAccount/LogOn", "UserName", "13800000013", "Password", "newpass").getBoolean("IsSuccess"));
    }

    @Test
    public void anUnknownNumberGetsNoCode() {
        ForgetPassActivity activity = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(activity, R.id.et_getusername, "13800000099");
        activity.findViewById(R.id.btn_sms).performClick();
        TestServer.waitFor(() -> activity.getString(R.string.tip_account_not_exist)
                .equals(ShadowToast.getTextOfLatestToast()));
        // An unknown number gets no code: no event reaches CODES and the code field stays empty.
        assertEquals(null, lastCode);
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
    }
}
