/*
 * Runs the play screen, opened through UiNavigator, against the local game page. The page loads
 * with the user's id and key. The chat room for game 103 is joined, and its lines float over the
 * game through JavaScript calls. Speech results fill the chat input, the open button drags and
 * toggles the bars, and share, score upload and exit are checked too. play builds the activity
 * from the intent UiNavigator started, and web reaches the platform WebView that page loads and
 * script calls land in, so assertions read its last loaded URL.
 */
package com.zalnelin.jinwan.games.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.iflytek.cloud.RecognizerResult;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.UiNavigator;


import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Playing a game: its page, the chat room and floating text, speech input, the bars, share and score. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * The local test server serves this page for game 103, and the room name and upload path below
     * carry the same id.
     */
    static final String GAME = "http://127.0.0.1:18089/games/103.html";

    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    static PlayActivity play(String url) {
        // The 103 passed here is the game id that the room name room-103 and the upload path are
        // expected to carry.
        UiNavigator.openPlay(RuntimeEnvironment.getApplication(), url, "跑酷", 103, 0, 0, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PlayActivity.class, open).setup().get();
    }

    /** The platform web view inside the X5 stand-in. */
    static WebView web(PlayActivity activity) {
        return (WebView) ((ViewGroup) activity.webView).getChildAt(0);
    }

    @Test
    public void theGamePageLoadsWithTheUserAndAMissingUrlIsCaught() {
        PlayActivity activity = play(GAME);
        String loaded = shadowOf(web(activity)).getLastLoadedUrl();
        assertTrue(loaded.startsWith(GAME));
        // The loaded URL carries the user id 10001 and the user's key as query parameters.
        assertTrue(loaded.contains("10001&UserKey=" + AppContext.instance().getuserKey()));

        // An empty URL is expected to leave the web view null and show an empty toast.
        PlayActivity none = play("");
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(null, none.webView);
    }

    @Test
    public void theChatRoomIsJoinedAndItsMessagesFloatOverTheGame() {
        PlayActivity activity = play(GAME);
        // Joining is asynchronous; the chat client ends up in room-103.
        TestServer.waitFor(() -> "room-103".equals(activity.chatClient.getChatRoomId()));
        activity.chatInput.setText("冲啊");
        activity.findViewById(R.id.btn_game_send).performClick();
        // Sending puts the quoted line into a CW.DanmuManager script call, which is loaded into
        // the web view.
        TestServer.waitFor(() -> shadowOf(web(activity)).getLastLoadedUrl().contains("\"冲啊\""));
        assertTrue(shadowOf(web(activity)).getLastLoadedUrl().startsWith("javascript:CW.DanmuManager"));
        // the own line floats once; another user's line in the room floats too
        web(activity).loadUrl("about:blank");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("about:blank", shadowOf(web(activity)).getLastLoadedUrl());
        // A second client, 10002, joins the same room and sends a line, and that line reaches the
        // game too.
        RongIMClient other = new RongIMClient("token-10002");
        other.joinChatRoom("room-103", 5, new JoinRoomCallback(null));
        TextMessage line = TextMessage.obtain("加油");
        other.sendMessage(RongIMClient.ConversationType.CHATROOM, "room-103", line, new MessageSendCallback(activity, line));
        TestServer.waitFor(() -> shadowOf(web(activity)).getLastLoadedUrl().contains("\"加油\""));
        // two lines that come close together float one after the other
        other.sendMessage(RongIMClient.ConversationType.CHATROOM, "room-103", TextMessage.obtain("一"), new MessageSendCallback(activity, line));
        other.sendMessage(RongIMClient.ConversationType.CHATROOM, "room-103", TextMessage.obtain("二"), new MessageSendCallback(activity, line));
        ShadowLooper.idleMainLooper();
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(web(activity)).getLastLoadedUrl().contains("\"一\""));
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(web(activity)).getLastLoadedUrl().contains("\"二\""));

        // the floating text can be switched off
        activity.findViewById(R.id.play_letter).performClick();
        // Tapping the letter button switches floating text off, which sets the tag to "1" and
        // shows a toast.
        TestServer.waitFor(() -> "1".equals(activity.letterButton.getTag()));
        assertEquals("弹幕关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spokenWordsAreParsedIntoTheChatInput() {
        PlayActivity activity = play(GAME);
        activity.findViewById(R.id.iv_voice).performClick();
        assertTrue(activity.voiceDialog.isShowing());
        // Takes the first candidate word of each ws entry, 你好 and then 朋友, giving 你好朋友; the second
        // candidate 友 is dropped.
        activity.dialogListener.onResult(new RecognizerResult(
                "{\"ws\":[{\"cw\":[{\"w\":\"你好\"}]},{\"cw\":[{\"w\":\"朋友\"},{\"w\":\"友\"}]}]}"), true);
        assertEquals("你好朋友", ((EditText) activity.findViewById(R.id.et_send)).getText().toString());
    }

    @Test
    public void theOpenButtonDragsAndATapTogglesTheBars() {
        PlayActivity activity = play(GAME);
        View open = activity.findViewById(R.id.iv_open);
        long now = SystemClock.uptimeMillis();
        // After a move of 50 right and 80 down, the button keeps a non-negative top margin and a
        // zero right margin, so it stays on the right edge.
        open.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        open.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 90, 0));
        assertTrue(((android.widget.FrameLayout.LayoutParams) open.getLayoutParams()).topMargin >= 0);
        assertEquals(0, ((android.widget.FrameLayout.LayoutParams) open.getLayoutParams()).rightMargin);
        open.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 60, 90, 0));
        // Releasing after the drag leaves the bars hidden, and a tap without movement then shows
        // them again.
        TestServer.waitFor(() -> activity.topBar.getVisibility() == View.GONE);
        open.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_DOWN, 60, 90, 0));
        open.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 60, 90, 0));
        TestServer.waitFor(() -> activity.topBar.getVisibility() == View.VISIBLE);
    }

    @Test
    public void closingAsksFirstAndShareAndScoreGoThroughTheirServices() throws Exception {
        PlayActivity activity = play(GAME);
        // the link shared to WeChat names the user but carries no key of theirs
        com.tencent.mm.sdk.modelbase.BaseReq[] shared = new com.tencent.mm.sdk.modelbase.BaseReq[1];
        com.tencent.mm.sdk.openapi.IWXAPI wechat = AppContext.wxApi;
        // Replaces the shared WeChat API with one that records the request; the finally block puts
        // the real one back even if the click throws.
        AppContext.wxApi = new com.tencent.mm.sdk.openapi.IWXAPI() {
            public boolean registerApp(String appId) {
                return false;
            }

            public boolean handleIntent(Intent intent, com.tencent.mm.sdk.openapi.IWXAPIEventHandler handler) {
                return false;
            }

            public boolean sendReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
                shared[0] = req;
                return true;
            }
        };
        try {
            activity.findViewById(R.id.btn_share).performClick();
            // The share dialog's first item sends the link to WeChat.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        } finally {
            AppContext.wxApi = wechat;
        }
        // The shared link is the game URL with only UserId appended, and no key.
        assertEquals(GAME + "?UserId=10001",
                ((com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req) shared[0]).message.mediaObject.webpageUrl);
        // the page's floating-text script comes over HTTPS
        new PlayWebViewClient(activity).onPageFinished(activity.webView, GAME);
        assertTrue(shadowOf(web(activity)).getLastLoadedUrl().contains("src=\"https://"));

        // after a screenshot's upload the score is saved
        Message uploaded = Message.obtain();
        // The upload handler takes the uploaded file's name from msg.obj. The score it saves then
        // points at uploadimg/10001/103/shot1.jpg, as the server's Achievement list shows.
        uploaded.obj = "shot1";
        activity.uploadHandler.sendMessage(uploaded);
        TestServer.waitFor(() -> "您的战绩已经保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.call("KKUser/Achievement", "UserId", "10001", "UserKey",
                AppContext.instance().getuserKey(), "FriendUserId", "10001").getJSONArray("ObjData").toString()
                .contains("uploadimg\\/10001\\/103\\/shot1.jpg"));

        // Back first opens a confirm dialog, and only its positive button finishes the activity.
        activity.onBackPressed();
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit);
        exit.findViewById(R.id.positive_bt).performClick();
        assertTrue(activity.isFinishing());
    }
}
