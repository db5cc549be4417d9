/*
 * Exercises messaging end to end against the test server and the chat library. A letter sent by a
 * second account shows in the message tab and can be answered. A stored conversation pages and
 * refreshes. The friend picker recovers from a failed load and opens a private chat, a tapped
 * portrait opens a user page, and an incoming chat message raises the unread mark. The helpers
 * list and side unwrap the pull-to-refresh list and read which side a row is aligned to, and most
 * positions are offset by getHeaderViewsCount.
 */
package com.zalnelin.jinwan.games.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.message.fragment.MessageFragment;
import com.zalnelin.jinwan.games.model.UserLetter;

import io.rong.imkit.RCloudContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Letters and their conversation, picking friends to chat with, and the chat conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    static ListView list(View root, int id) {
        // The pull-to-refresh widget wraps a plain ListView, and item positions in that list
        // include header rows.
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    static int side(ListView list, int position) {
        // Builds the row view fresh and masks the root layout's gravity down to its horizontal
        // part, giving LEFT for a received letter and RIGHT for the user's own.
        return ((android.widget.LinearLayout) list.getAdapter().getView(position, null, list)).getGravity()
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void aLetterIsListedReadAndAnswered() throws Exception {
        // Logs in as the second account directly to get its key, which the first row of ObjData
        // carries.
        String key = TestServer.call("KKAccount/LogOn", "UserName", "13800000002", "Password", "123456")
                .getJSONArray("ObjData").getJSONObject(0).getString("UserKey");
        // The second account, 10002, sends a letter to the logged-in user 10001, so the list below
        // has a letter to show.
        TestServer.call("KKUser/LetterSend", "UserId", "10002", "UserKey", key, "RecvUserId", "10001",
                "Letter", "一起玩吗");

        // the message tab's second page lists the letters
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        // The letters are on the pager's second page, index 1, so the pager must have built more
        // than one child before switching.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.message_pager);
        TestServer.waitFor(() -> pager.getChildCount() > 1);
        pager.setCurrentItem(1);
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, which is
        // how the letters fragment is found.
        String tag = "android:switcher:" + R.id.message_pager + ":1";
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) instanceof MessageFragment
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        ListView letters = list(main.getSupportFragmentManager().findFragmentByTag(tag).getView(), R.id.listview);
        // Rows arrive from the server later, so the test waits until the first non-header row
        // holds a UserLetter.
        TestServer.waitFor(() -> letters.getCount() > letters.getHeaderViewsCount()
                && letters.getItemAtPosition(letters.getHeaderViewsCount()) instanceof UserLetter);
        UserLetter letter = (UserLetter) letters.getItemAtPosition(letters.getHeaderViewsCount());
        assertEquals("一起玩吗", letter.getLetter());
        letters.performItemClick(letters.getAdapter().getView(1, null, letters), 1, 0);
        // Clicking a letter opens the conversation with its sender and passes the sender's id as
        // the userid extra.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("10002", open.getStringExtra("userid"));

        MessageSendRec talk = Robolectric.buildActivity(MessageSendRec.class, open).setup().get();
        ListView lines = list(talk.getWindow().getDecorView(), R.id.listview);
        TestServer.waitFor(() -> lines.getItemAtPosition(lines.getHeaderViewsCount()) instanceof UserLetter);
        // an empty letter is not sent
        talk.findViewById(R.id.btn_send).performClick();
        // The send button stays enabled after the empty tap.
        assertTrue(talk.findViewById(R.id.btn_send).isEnabled());
        ((EditText) talk.findViewById(R.id.et_sendmessage)).setText("好啊");
        talk.findViewById(R.id.btn_send).performClick();
        // After a real send the button is disabled until the send completes, so waiting for it to
        // be enabled again marks the send as done.
        TestServer.waitFor(() -> talk.findViewById(R.id.btn_send).isEnabled());
        // the letter received shows on the left, the user's own on the right
        assertEquals(Gravity.LEFT, side(lines, lines.getHeaderViewsCount()));
        // The user's own letter is the last data row: with h headers and n letters it sits at h +
        // n - 1.
        int own = lines.getHeaderViewsCount() + talk.adapter.getDataSize() - 1;
        assertEquals("好啊", ((UserLetter) lines.getItemAtPosition(own)).getLetter());
        assertEquals(Gravity.RIGHT, side(lines, own));
        // the list recycles a row only for one of the same side
        assertTrue(lines.getAdapter().getItemViewType(own) != lines.getAdapter().getItemViewType(lines.getHeaderViewsCount()));
        // The reply is also checked on the server, by reading the second account's letters.
        assertTrue(TestServer.call("KKUser/Letter", "UserId", "10002", "UserKey", key, "SendUserId", "0")
                .getJSONArray("ObjData").toString().contains("好啊"));
    }

    @Test
    public void aLongConversationPagesOnAndRefreshesWithoutRepeats() {
        com.zalnelin.jinwan.games.database.DatabaseDao letters =
                new com.zalnelin.jinwan.games.database.DatabaseDao(RuntimeEnvironment.getApplication());
        // Twenty-five letters alternate between 10099 and the user 10001 and are stored in the
        // local database before the conversation opens.
        for (int i = 0; i < 25; i++) {
            UserLetter letter = new UserLetter();
            letter.setUserletterid("talk" + i);
            letter.setSendid(i % 2 == 0 ? "10099" : "10001");
            letter.setRecvid(i % 2 == 0 ? "10001" : "10099");
            letter.setSendnickname(i % 2 == 0 ? "远方" : "小金");
            letter.setRecvnickname(i % 2 == 0 ? "小金" : "远方");
            letter.setTitle("");
            letter.setSendheadpic("");
            letter.setLetter("第" + i + "封");
            letter.setSenddate("1700000000");
            letters.saveUserLetter(letter);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageSendRec.class)
                .putExtra("userid", "10099").putExtra("nickName", "远方").putExtra("letterid", 0);
        MessageSendRec talk = Robolectric.buildActivity(MessageSendRec.class, open).setup().get();
        // The first page holds 20 letters. Scrolling to the end loads the remaining 5, and 25
        // distinct entries in the set show that none was added twice.
        assertEquals(20, talk.adapter.getDataSize());
        // scrolled to the end, the next page follows once
        talk.onLastItemVisible();
        assertEquals(25, talk.adapter.getDataSize());
        assertEquals(25, new java.util.HashSet<Object>(talk.adapter._data).size());
        // pulled again, the first page shows anew
        talk.onRefresh(null);
        // Refresh replaces the list with the first page instead of appending to it, so the size
        // falls back from 25 to 20.
        assertEquals(20, talk.adapter.getDataSize());
    }

    @Test
    public void aFailedFriendsLoadOffersARetryThatLoadsThem() {
        FriendListAct pick = Robolectric.buildActivity(FriendListAct.class).setup().get();
        ListView friends = list(pick.getWindow().getDecorView(), R.id.country_lvcountry);
        TestServer.waitFor(() -> friends.getItemAtPosition(friends.getHeaderViewsCount()) instanceof com.zalnelin.jinwan.games.model.User);
        // The loaded friends are cleared, so the later wait passes only if the retry loads them
        // again.
        pick.sortAdapter.clear();
        // failConnection drives the friend-list handler's failure path, which must set the empty
        // layout to its network-error state.
        TestServer.failConnection(new FriendListHandler(pick));
        assertEquals(com.zalnelin.jinwan.games.ui.EmptyLayout.NETWORK_ERROR, pick.emptyLayout.getErrorState());
        // Tapping the error layout retries the load.
        pick.emptyLayout.performClick();
        TestServer.waitFor(() -> friends.getItemAtPosition(friends.getHeaderViewsCount()) instanceof com.zalnelin.jinwan.games.model.User);
    }

    @Test
    public void aPickedFriendOpensAPrivateChat() {
        FriendListAct pick = Robolectric.buildActivity(FriendListAct.class).setup().get();
        ListView friends = list(pick.getWindow().getDecorView(), R.id.country_lvcountry);
        TestServer.waitFor(() -> friends.getItemAtPosition(friends.getHeaderViewsCount()) instanceof com.zalnelin.jinwan.games.model.User);
        // Builds the first friend row and clicks it to select that friend; the right-hand action
        // button then starts the chat.
        View row = friends.getAdapter().getView(friends.getHeaderViewsCount(), null, friends);
        row.performClick();
        pick.findViewById(R.id.action_right_text).performClick();
        // The chat context's current target becomes the picked friend's id, 10002.
        assertEquals("10002", RCloudContext.getInstance().getCurrentTargetId());
        // the chat learns the friend's name, and no one else is given it
        assertEquals("小玩", RongIM.getUserInfoProvider().getUserInfo("10002").getName());
        assertEquals(null, RongIM.getUserInfoProvider().getUserInfo("10001"));
    }

    @Test
    public void aTappedPictureInAChatOpensThatUsersPage() {
        android.app.Activity chat = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The portrait listener is expected to return true and start the friend detail page with
        // the tapped user's id.
        assertTrue(RongIM.getConversationBehaviorListener().onClickUserPortrait(chat,
                RongIMClient.ConversationType.PRIVATE, new RongIMClient.UserInfo("10002", "小玩", "")));
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.zalnelin.jinwan.games.user.FriendDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10002", open.getStringExtra("userid"));
    }

    @Test
    public void aChatMessageReachesTheConversationListAndTheUnreadMark() throws Exception {
        // no chat with 10002 is open (a message of the open chat is not counted)
        RCloudContext.getInstance().setCurrentTargetId(null);
        // Opening the message tab attaches the conversation list before any message arrives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        TestServer.waitFor(() -> true);
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        // Reuses ConversationListTest.send, so the message has reached the lists before the unread
        // mark is read.
        com.zalnelin.jinwan.games.message.fragment.ConversationListTest.send(client, "10002", "在吗");
        TextView unread = (TextView) main.findViewById(R.id.tv_unread);
        TestServer.waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("1", unread.getText().toString());
        // The page title stays on the message tab, and the user is still logged in afterward.
        assertEquals(main.getString(R.string.tab_name_message),
                ((TextView) main.findViewById(R.id.tv_page_name)).getText().toString());
        assertTrue(AppContext.instance().isLogin());
    }
}
