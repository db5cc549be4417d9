/*
 * Drives the me tab of MainActivity and the SimpleBackActivity pages it opens, logged in as
 * 13800000001 before each test. It covers the entries and the page value each sends, the login
 * screen shown when logged out, and profile editing with its gender and city wheels. It also
 * covers avatar pick, crop and upload, the password change with its SMS receiver, and the account,
 * FAQ, honours, settings and about pages. Pages are opened with TestServer.open, and an intent's
 * page is read from its BUNDLE_KEY_PAGE extra. Tests that change the profile or password on the
 * server set them back through the API, since other tests expect the nickname 小金 and the password
 * 123456.
 */
package com.zalnelin.jinwan.games.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.common.SimpleBackActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.games.ui.dialog.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre and the pages it opens: profile, password, account, FAQ, honours, settings. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    /**
     * Returns the page value an intent carries for SimpleBackActivity, or -1 when it carries none.
     */
    private static int pageOf(Intent intent) {
        return intent.getIntExtra("BUNDLE_KEY_PAGE", -1);
    }

    @Test
    public void theEntriesOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // Waits for the centre's rows, then takes the last child of the tab content as the me
        // tab's section to read the user's name.
        TestServer.waitFor(() -> main.findViewById(R.id.ly_settings_userinfo) != null);
        android.view.ViewGroup sections = (android.view.ViewGroup) main.findViewById(R.id.realtabcontent);
        View centre = sections.getChildAt(sections.getChildCount() - 1);
        assertEquals("小金", ((TextView) centre.findViewById(R.id.tv_name)).getText().toString());
        // Rows and pages are paired by index: clicking rows[i] must start SimpleBackActivity for
        // pages[i], so ly_settings_vip opens UserFAQ.
        int[] rows = { R.id.ly_settings_userinfo, R.id.ly_settings_account, R.id.ly_settings_vip, R.id.ly_settings_setting };
        SimpleBackPage[] pages = { SimpleBackPage.PROFILE, SimpleBackPage.Account, SimpleBackPage.UserFAQ,
                SimpleBackPage.SETTINGS };
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each round sees only the
            // start from its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SimpleBackActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(pages[i].getValue(), pageOf(next));
        }
        // The friend row starts FriendAct directly rather than through SimpleBackActivity.
        main.findViewById(R.id.ly_settings_friend).performClick();
        assertEquals(com.zalnelin.jinwan.games.firend.FriendAct.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCentreAndTheAccountOpenTheLoginWithoutOne() {
        // Without a login, opening the centre or the account page must start LoginActivity.
        AppContext.instance().cleanLoginInfo();
        TestServer.open(SimpleBackPage.USER_CENTER, null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        TestServer.open(SimpleBackPage.Account, null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileIsLoadedEditedAndSaved() throws Exception {
        SimpleBackActivity activity = TestServer.open(SimpleBackPage.PROFILE, null);
        // The profile loads from the server, so the name is awaited; this user's gender shows as
        // male.
        TestServer.waitFor(() -> "小金".equals(((EditText) activity.findViewById(R.id.et_name)).getText().toString()));
        assertEquals(activity.getString(R.string.male), ((TextView) activity.findViewById(R.id.et_gender)).getText());

        activity.findViewById(R.id.et_gender).performClick();
        // The gender field opens a popup wheel; item 1 is female, as the field shows once finish
        // is clicked.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.wheel_gender)).setCurrentItem(1);
        popup.findViewById(R.id.tv_finish).performClick();
        assertEquals(activity.getString(R.string.female), ((TextView) activity.findViewById(R.id.et_gender)).getText());

        // Item 0 of the country wheel is chosen; the wait below needs the province to end up other
        // than 北京, the saved one.
        activity.findViewById(R.id.et_location).performClick();
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) cities.findViewById(R.id.wheelcity_country)).setCurrentItem(0);
        cities.findViewById(R.id.tv_finish).performClick();

        ((EditText) activity.findViewById(R.id.et_name)).setText("金金");
        activity.findViewById(R.id.btn_save).performClick();
        // The save counts as done when AppContext's login info holds the new nickname and a
        // province other than 北京.
        TestServer.waitFor(() -> "金金".equals(AppContext.instance().getLoginInfo().getNickname())
                && !AppContext.instance().getLoginInfo().getProvince().equals("北京"));
        // The server copy must match: nickname 金金, Sex "0" for the female just picked, and the
        // same province as the app.
        JSONObject saved = TestServer.call("KKUser/UserInfo", "UserId", "10001", "UserKey",
                AppContext.instance().getuserKey()).getJSONArray("ObjData").getJSONObject(0);
        assertEquals("金金", saved.getString("NickName"));
        assertEquals("0", saved.getString("Sex"));
        assertEquals(AppContext.instance().getLoginInfo().getProvince(), saved.getString("Province"));
        // Puts back 小金, Sex "1", 北京 and 北京, so other tests find the profile they expect.
        TestServer.call("KKUser/UserInfoEdit", "UserId", "10001", "UserKey", AppContext.instance().getuserKey(),
                "NickName", "小金", "Sex", "1", "Province", "北京", "City", "北京");
    }

    @Test
    public void aPickedAvatarIsCroppedAndUploaded() {
        SimpleBackActivity activity = TestServer.open(SimpleBackPage.PROFILE, null);
        TestServer.waitFor(() -> ((EditText) activity.findViewById(R.id.et_name)).getText().length() > 0);
        // a photo given up on starts no crop
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // With external storage reported mounted, the avatar row opens a dialog of options; option
        // 1 is given up with RESULT_CANCELED and no data, and no crop may follow.
        activity.findViewById(R.id.ll_profile_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
        Intent after = shadowOf(activity).peekNextStartedActivity();
        assertTrue(after == null || !"com.android.camera.action.CROP".equals(after.getAction()));
        activity.findViewById(R.id.ll_profile_avatar).performClick();
        // Option 0 picks an existing picture with ACTION_GET_CONTENT, and a returned uri must lead
        // to a crop.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop is written apart from the picked picture
        assertTrue(!android.net.Uri.parse("content://media/external/images/1").equals(crop.getParcelableExtra("output")));
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        // The crop's result carries a 32 by 32 bitmap in its data extra, which the page then
        // uploads.
        shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra("data", picture));
        String url = AppContext.instance().getLoginInfo().getPicpath(0);
        // The stored avatar url is cut at "uploadimg/" to get the path the server keeps the file
        // under; the wait ends when that file exists.
        String path = url.substring(url.indexOf("uploadimg/"));
        TestServer.waitFor(() -> TestServer.start().data().file(path) != null);

        // the me tab's header shows the uploaded picture
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // getPicpath(2) is the url the me tab's header loads; the header must show the very bitmap
        // cached under it.
        String header = AppContext.instance().getLoginInfo().getPicpath(2);
        TestServer.waitFor(() -> AppContext.imgcache.getFromCache(header) != null);
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) main.findViewById(R.id.iv_head)).getDrawable();
        assertEquals(AppContext.imgcache.getFromCache(header),
                ((android.graphics.drawable.BitmapDrawable) shown).getBitmap());
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOne() throws Exception {
        SimpleBackActivity activity = TestServer.open(SimpleBackPage.UpdatePass, null);
        // The page shows the logged-in account.
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        activity.findViewById(R.id.btn_send_sms).performClick();
        // Asking for the SMS code brings up the confirm button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_sure_update).getVisibility());
        AccountTest.type(activity, R.id.et_new_pass, "654321");
        AccountTest.type(activity, R.id.et_againpass, "654320");
        AccountTest.type(activity, R.id.et_orig_pass, "123456");
        // New passwords that differ are refused with the tip_please_input_mobile toast, checked at
        // once with no waiting.
        activity.findViewById(R.id.btn_sure_update).performClick();
        assertEquals(activity.getString(R.string.tip_please_input_mobile), ShadowToast.getTextOfLatestToast());

        AccountTest.type(activity, R.id.et_againpass, "654321");
        AccountTest.type(activity, R.id.et_orig_pass, "wrong");
        activity.findViewById(R.id.btn_sure_update).performClick();
        // A wrong old password fails with the change-failed toast, and the page then empties the
        // old-password field.
        TestServer.waitFor(() -> activity.getString(R.string.tip_change_password_faile)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_orig_pass)).getText().toString());

        AccountTest.type(activity, R.id.et_orig_pass, "123456");
        activity.findViewById(R.id.btn_sure_update).performClick();
        // With the right old password the page shows an alert, and the new password logs on at the
        // server.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(TestServer.call("KKAccount/LogOn", "UserName", "13800000001", "Password", "654321")
                .getBoolean("IsSuccess"));
        // Sets the password back to 123456, which the logins of these tests use.
        TestServer.call("KKUser/ChangePassword", "UserId", "10001", "UserKey", AppContext.instance().getuserKey(),
                "OldPassword", "654321", "NewPassword", "123456");

        // the page's SMS receiver goes with it
        int receivers = smsReceivers();
        // Opening another password page must register exactly one more SmsReciver, and destroying
        // it must remove that one, so the count returns to its earlier value.
        org.robolectric.android.controller.ActivityController<SimpleBackActivity> again = org.robolectric.Robolectric
                .buildActivity(SimpleBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
                        .putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.UpdatePass.getValue())).setup();
        assertEquals(receivers + 1, smsReceivers());
        again.pause().stop().destroy();
        assertEquals(receivers, smsReceivers());
    }

    /**
     * Counts the application's registered receivers that are SmsReciver instances.
     */
    static int smsReceivers() {
        int count = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += receiver.broadcastReceiver instanceof com.zalnelin.jinwan.games.broadcast.SmsReciver ? 1 : 0;
        }
        return count;
    }

    @Test
    public void accountFaqAndHonoursShowTheirData() throws Exception {
        SimpleBackActivity account = TestServer.open(SimpleBackPage.Account, null);
        // The account page shows the login name, and its rows open UpdatePass and Deposit.
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.tv_account_name)).getText().toString());
        account.findViewById(R.id.ly_update_password).performClick();
        assertEquals(SimpleBackPage.UpdatePass.getValue(), pageOf(shadowOf(account).getNextStartedActivity()));
        account.findViewById(R.id.btn_vip).performClick();
        assertEquals(SimpleBackPage.Deposit.getValue(), pageOf(shadowOf(account).getNextStartedActivity()));

        SimpleBackActivity faq = TestServer.open(SimpleBackPage.UserFAQ, null);
        faq.findViewById(R.id.ly_faq_help).performClick();
        Intent web = shadowOf(faq).getNextStartedActivity();
        // The FAQ help row opens a web page whose url ends in /Helper.
        assertTrue(web.getStringExtra("url").endsWith("/Helper"));

        // Adds an achievement for game 103 to user 10002, logged on here for its key, so the
        // honours page for that game has an entry to list.
        TestServer.call("KKUser/AchievementAdd", "UserId", "10002", "UserKey",
                TestServer.call("KKAccount/LogOn", "UserName", "13800000002", "Password", "123456")
                        .getJSONArray("ObjData").getJSONObject(0).getString("UserKey"), "GameId", "103", "KKMsg", "跑酷");
        Bundle args = new Bundle();
        args.putString("gameid", "103");
        SimpleBackActivity honours = TestServer.open(SimpleBackPage.UserHonors, args);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                honours.findViewById(R.id.mPullRefreshView)).getRefreshableView();
        // The list must reach more than one item, with a non-null item at position 1.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1
                && list.getAdapter().getItem(1) != null);
    }

    @Test
    public void settingsClearTheCacheShowTheVersionAndLogOut() {
        SimpleBackActivity settings = TestServer.open(SimpleBackPage.SETTINGS, null);
        settings.findViewById(R.id.rl_clean_cache).performClick();
        // Clearing the cache must show some toast; its text isn't checked.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        settings.findViewById(R.id.rl_about).performClick();
        assertEquals(SimpleBackPage.ABOUT.getValue(), pageOf(shadowOf(settings).getNextStartedActivity()));
        SimpleBackActivity about = TestServer.open(SimpleBackPage.ABOUT, null);
        // The about page, opened directly, shows a version ending in 1.0.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith("1.0"));

        // Logout clears the login at once, opens LoginActivity and finishes the settings page.
        settings.findViewById(R.id.rl_logout).performClick();
        assertFalse(AppContext.instance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        TestServer.waitFor(settings::isFinishing);
    }
}
