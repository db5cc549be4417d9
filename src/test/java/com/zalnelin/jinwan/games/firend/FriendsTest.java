/*
 * Drives the friends list, user search, the nearby-people pages and a user's detail page under
 * Robolectric against TestServer, logged in before each test (the direct server calls here treat
 * that account as user 10001). Lists are read through the static helpers, which unwrap the
 * pull-to-refresh view and skip header rows. Each check on loaded data first hands a condition to
 * TestServer.waitFor. Robolectric records started activities rather than launching them, so tests
 * take the recorded Intent and build the activity from it. The After step re-adds 10002 as 10001's
 * friend, because the user-page test removes and restores that friendship.
 */
package com.zalnelin.jinwan.games.firend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.common.SimpleBackActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserRound;
import com.zalnelin.jinwan.games.user.FriendDetailActivity;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import io.rong.imkit.RCloudContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Friends, searching users, people nearby and a user's page. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Before
    public void logIn() {
        // Runs before every test so AppContext holds a user key; the direct server calls below
        // pass that key together with user id 10001.
        TestServer.logIn("13800000001", "123456");
    }

    /** 10001 and 10002 stay friends for the other tests. */
    @org.junit.After
    public void friendsAgain() throws Exception {
        // JUnit runs this even when a test fails partway, so a failed unfollow test can't leave
        // 10002 off the list that the first test expects to open with 小玩.
        TestServer.call("KKUser/FriendAdd", "UserId", "10001", "UserKey", AppContext.instance().getuserKey(),
                "addUserId", "10002");
    }

    static ListView list(android.app.Activity activity, int id) {
        // PullToRefreshListView wraps the real ListView; getRefreshableView returns that inner
        // list, which owns the adapter, the header views and item clicks.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    static Object first(ListView list) {
        // Header views come first in a ListView, so the first data item sits at index
        // getHeaderViewsCount(), not at 0.
        return list.getItemAtPosition(list.getHeaderViewsCount());
    }

    static boolean filled(ListView list) {
        // True only when an adapter is set, there are rows past the headers, and the first of them
        // has an item; a row whose item is null, such as a view added without data, fails the last
        // check.
        return list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount() && first(list) != null;
    }

    @Test
    public void theFriendsAreListedByLetterAndOpenTheirPage() {
        // setup() takes the activity through create, start and resume to visible, so its views
        // exist and can be looked up.
        FriendAct friends = Robolectric.buildActivity(FriendAct.class).setup().get();
        ListView list = list(friends, R.id.mPullRefreshView);
        TestServer.waitFor(() -> filled(list));
        assertEquals(android.view.View.VISIBLE, friends.findViewById(R.id.action_right_image).getVisibility());
        User friend = (User) first(list);
        assertEquals("小玩", friend.getNickname());
        assertEquals("X", friend.getSortLetters());
        // Position 1 is written as a literal for the first friend row, which holds only while the
        // list has exactly one header; getView supplies the row view that performItemClick needs.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        // The started activity is not launched, so the Intent is taken from the application shadow
        // and only its target class is checked.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), open.getComponent().getClassName());

        // a friend without a nickname goes under "#"
        User nameless = new User();
        nameless.setNickname("");
        // The nameless user goes in as a one-element mutable ArrayList, and element 0 of what
        // fillSortLetters returns is checked.
        assertEquals("#", friends.fillSortLetters(new java.util.ArrayList<>(java.util.Arrays.asList(nameless)))
                .get(0).getSortLetters());
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheFriends() {
        FriendAct friends = Robolectric.buildActivity(FriendAct.class).setup().get();
        ListView list = list(friends, R.id.mPullRefreshView);
        TestServer.waitFor(() -> filled(list));
        // Emptying the adapter first means the later filled() wait can pass only through the
        // reload, not through the rows already shown.
        friends.adapter.clear();
        // failConnection hands a failed reply to a new handler bound to the same activity, and
        // that failure must put emptyLayout into NETWORK_ERROR.
        TestServer.failConnection(new FriendListResponseHandler(friends));
        assertEquals(com.zalnelin.jinwan.games.ui.EmptyLayout.NETWORK_ERROR, friends.emptyLayout.getErrorState());
        // Clicking the error layout is the retry; it must load the friends back into the cleared
        // list.
        friends.emptyLayout.performClick();
        TestServer.waitFor(() -> filled(list));
    }

    @Test
    public void aSearchWithResultsAndOneWithNone() {
        SimpleBackActivity search = TestServer.open(SimpleBackPage.SearchUser, null);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("小玩");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key press, which
        // sends the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = list(search, R.id.listview);
        TestServer.waitFor(() -> filled(list));
        // User id 10002 ties the nickname 小玩 to the account that the other tests unfollow, report
        // and place on the map.
        assertEquals("10002", ((User) first(list)).getUserid());

        box.setText("没有这个人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match leaves no row to wait on, so the wait is on the latest toast
        // equalling search_message_friend.
        TestServer.waitFor(() -> search.getString(R.string.search_message_friend).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void peopleNearbyAreListedFromTheLocation() throws Exception {
        // 小玩 sends where it is; this device's fix is 0.1 degrees of longitude west of it
        TestServer.call("KKUser/UpdateUserLoc", "UserId", "10002", "UserKey",
                TestServer.call("KKAccount/LogOn", "UserName", "13800000002", "Password", "123456")
                        .getJSONArray("ObjData").getJSONObject(0).getString("UserKey"), "lon", "116.5", "lat", "39.9");
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE));
        // The GPS provider is enabled before the fix is simulated, so the fix comes from an
        // enabled provider.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        // The nearby page is opened only after AppContext holds exactly the simulated longitude
        // 116.4, so the list is built after this fix has arrived.
        TestServer.waitFor(() -> AppContext.instance().getLongitude() == 116.4);
        SimpleBackActivity near = TestServer.open(SimpleBackPage.NearFriend, null);
        ListView list = list(near, R.id.listview);
        TestServer.waitFor(() -> filled(list));
        assertEquals("小玩", ((UserRound) first(list)).getNickName());
        // a user nearby travels whole in a parcel
        android.os.Parcel parcel = android.os.Parcel.obtain();
        ((UserRound) first(list)).writeToParcel(parcel, 0);
        // A parcel reads from its current position, which is at the end after writing, so it is
        // rewound to 0; without this createFromParcel would read nothing that was written.
        parcel.setDataPosition(0);
        UserRound copy = UserRound.CREATOR.createFromParcel(parcel);
        assertEquals(((UserRound) first(list)).getSex(), copy.getSex());
        assertEquals(((UserRound) first(list)).getAge(), copy.getAge());
        // The game lists are wrapped with Arrays.asList because assertEquals on two arrays
        // compares identity, not contents.
        assertEquals(java.util.Arrays.asList(((UserRound) first(list)).getGameList()), java.util.Arrays.asList(copy.getGameList()));
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // 0.1 degrees of longitude at latitude 39.9 is about 0.1 × 111.32 km × cos 39.9° ≈ 11.13 ×
        // 0.767 ≈ 8.54 km, shown with two decimals.
        assertEquals("8.54 km", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("1分钟前", ((TextView) row.findViewById(R.id.tv_last_time)).getText().toString());
        SimpleBackActivity around = TestServer.open(SimpleBackPage.NearAround, null);
        ListView aroundList = list(around, R.id.listview);
        TestServer.waitFor(() -> filled(aroundList));
        // Position 1 is again the first row under a single header; a row on the around page opens
        // FriendDetailActivity just as a friend row does.
        aroundList.performItemClick(aroundList.getAdapter().getView(1, null, aroundList), 1, 0);
        assertEquals(FriendDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUsersPageShowsThemAndTakesFriendReportAndChat() throws Exception {
        // openUserDetailInfo records an Intent carrying user 10002 and nickname 小玩; the page is
        // then built from that Intent so its extras reach the activity.
        UiNavigator.openUserDetailInfo(RuntimeEnvironment.getApplication(), "10002", "小玩", "", "", "1.0");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FriendDetailActivity page = Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
        // tv_friendname is null-checked inside the wait because the name view may not be found yet
        // when the condition is first tried.
        TestServer.waitFor(() -> page.findViewById(R.id.tv_friendname) != null
                && "小玩".equals(((TextView) page.findViewById(R.id.tv_friendname)).getText().toString()));
        // the friend's posts are listed under the header
        ListView posts = list(page, R.id.user_dynamic_list);
        // The +1 means two or more items past the headers are needed before the posts count as
        // listed.
        TestServer.waitFor(() -> posts.getCount() > posts.getHeaderViewsCount() + 1);

        // unfollow, then follow again, through the action pop-up
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.action_right_image).getVisibility());
        page.findViewById(R.id.action_right_image).performClick();
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Because the After step keeps 10002 a friend, the pop-up first offers the no_care text,
        // the unfollow action.
        assertEquals(page.getString(R.string.no_care), ((TextView) popup.findViewById(R.id.tv_addfriend)).getText());
        popup.findViewById(R.id.tv_addfriend).performClick();
        TestServer.waitFor(() -> "取消关注成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // An empty friend list shows the unfollow reached the server and that 10002 was 10001's
        // only friend.
        assertEquals(0, friendsOf10001().length());
        page.findViewById(R.id.action_right_image).performClick();
        // The pop-up content is fetched again after the second click instead of reusing the
        // earlier view.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_addfriend).performClick();
        // A length of 1 shows the same pop-up item now follows 10002 again.
        TestServer.waitFor(() -> friendsOf10001().length() == 1);

        page.findViewById(R.id.action_right_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_report_user).performClick();
        android.app.AlertDialog report = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        report.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The report is checked on the server's data, where it is recorded as reporter>reported,
        // here 10001>10002.
        TestServer.waitFor(() -> TestServer.start().data().reports().contains("10001>10002"));

        page.findViewById(R.id.bottom_send).performClick();
        // The chat button must set the RongCloud context's current target to the viewed user
        // 10002.
        assertEquals("10002", RCloudContext.getInstance().getCurrentTargetId());
    }

    static org.json.JSONArray friendsOf10001() {
        try {
            // Any failure of the call or of reading ObjData becomes an AssertionError, so the
            // conditions passed to waitFor can call this without a try block.
            return TestServer.call("KKUser/Friend", "UserId", "10001", "UserKey", AppContext.instance().getuserKey())
                    .getJSONArray("ObjData");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
