/*
 * Robolectric tests of a user's detail page, each run while logged in. A helper opens the page for
 * user 10002 and waits for the user's name to load. One test then checks RongIM's user info
 * provider after the send button is clicked. The other checks how FollowHandler answers a reply
 * that has no IsSuccess field.
 */
package com.zalnelin.jinwan.games.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import io.rong.imkit.RongIM;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A user's page: the chat it opens and the answer to following them. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    static FriendDetailActivity page() {
        UiNavigator.openUserDetailInfo(RuntimeEnvironment.getApplication(), "10002", "小玩", "", "", "1.0");
        // The intent that openUserDetailInfo started is read back from the shadow application, and
        // setup() takes the activity through create, start and resume.
        FriendDetailActivity page = Robolectric.buildActivity(FriendDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The null check short-circuits before getText, so while the view is absent the wait keeps
        // polling instead of throwing.
        TestServer.waitFor(() -> page.findViewById(R.id.tv_friendname) != null
                && "小玩".equals(((android.widget.TextView) page.findViewById(R.id.tv_friendname)).getText().toString()));
        return page;
    }

    @Test
    public void aChatOpenedFromAUsersPageNamesOnlyThatUser() {
        page().findViewById(R.id.bottom_send).performClick();
        // Only the viewed user is expected in the provider, so asking for id 10001 must give null.
        assertEquals("小玩", RongIM.getUserInfoProvider().getUserInfo("10002").getName());
        assertNull(RongIM.getUserInfoProvider().getUserInfo("10001"));
    }

    @Test
    public void anAnswerThatDoesNotParseCountsAsAFailedFollow() throws Exception {
        FriendDetailActivity page = page();
        new FollowHandler(page).onSuccess(200, null, new JSONObject("{\"Msg\":\"busy\"}"));
        assertEquals(page.getString(R.string.add_firend_fail), ShadowToast.getTextOfLatestToast());
    }
}
