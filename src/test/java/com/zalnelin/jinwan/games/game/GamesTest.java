/*
 * Exercises the game screens under Robolectric against TestServer, logged in before each test: the
 * main pager's tabs, banner and refresh, a type's game list, game search, the game detail with
 * comments and play, the detail page's tool bar with my games, a generic list page and the web
 * view. Lists are read through helpers that unwrap the pull-to-refresh list and skip headers, and
 * each check on loaded data first waits on a condition. Started activities are only recorded, so
 * tests read the recorded Intent and build the activity from it. shown digs a fragment's view out
 * of a container for the tool-bar and comment-input tests.
 */
package com.zalnelin.jinwan.games.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.common.SimpleBackActivity;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.GameTypeModel;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.games.play.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The games pager on the main screen, game lists, search and a game's detail. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @Before
    public void logIn() {
        // Every test runs as the same logged-in account, whose key the my-games query below
        // reuses.
        TestServer.logIn("13800000001", "123456");
    }

    static Object first(ListView list) {
        // The first data item is at index getHeaderViewsCount(), because header views occupy the
        // positions before it.
        return list.getItemAtPosition(list.getHeaderViewsCount());
    }

    static ListView list(android.app.Activity activity, int id) {
        // Returns the ListView inside the pull-to-refresh wrapper; item positions, adapters and
        // clicks all go through it.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The view of the fragment in a container (the support library wraps it in a frame). */
    static android.view.ViewGroup shown(android.app.Activity activity, int container) {
        // Child 0 of the container is taken as the wrapper, then child 0 of the wrapper as the
        // fragment's own view.
        android.view.ViewGroup wrapper = (android.view.ViewGroup) ((android.view.ViewGroup)
                activity.findViewById(container)).getChildAt(0);
        // With an empty container child 0 is null and this line throws NullPointerException, so
        // callers wait for the container to have a child before calling shown.
        return (android.view.ViewGroup) wrapper.getChildAt(0);
    }

    static boolean filled(ListView list) {
        // True only once an adapter is set, there are rows past the headers, and the first of them
        // has a non-null item.
        return list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount()
                && first(list) != null;
    }

    @Test
    public void thePagerShowsTheBannerAndEachTabsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One ListView serves every tab, so after each tab click the wait also checks the first
        // item's title or type; a bare filled() could pass on the previous tab's rows.
        ListView list = list(main, R.id.game_list);
        TestServer.waitFor(() -> filled(list));
        assertEquals("跑酷", ((GameModel) first(list)).getTitle());
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) main.findViewById(R.id.vp);
        // The adapter is null-checked because the banner may not have one yet; three banner pages
        // are expected.
        TestServer.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        // A positive height shows the banner was laid out, not just given an adapter.
        assertTrue(banner.getHeight() > 0);

        main.findViewById(R.id.btnTab2).performClick();
        TestServer.waitFor(() -> filled(list) && "五子棋".equals(((GameModel) first(list)).getTitle()));
        main.findViewById(R.id.btnTab3).performClick();
        // instanceof is tested inside the wait so the cast on the next line can't meet a GameModel
        // left over from tab 2.
        TestServer.waitFor(() -> filled(list) && first(list) instanceof GameTypeModel);
        assertEquals("休闲", ((GameTypeModel) first(list)).getTitle());
        main.findViewById(R.id.btnTab1).performClick();
        // Back on tab 1 the list must hold GameModel items again.
        TestServer.waitFor(() -> filled(list) && first(list) instanceof GameModel);

        // pull to refresh asks again; the retry layer asks again too
        ((PullToRefreshListView) main.findViewById(R.id.game_list)).setRefreshing();
        // filled() was already true before the refresh, so this wait and the one after the retry
        // click only confirm the list still holds rows afterwards.
        TestServer.waitFor(() -> filled(list));
        main.findViewById(R.id.empty_layout).performClick();
        TestServer.waitFor(() -> filled(list));
    }

    @Test
    public void aTypesList() {
        // Type 12 and its name go to openGameList, which records the Intent that GameListActivity
        // is built from below.
        com.zalnelin.jinwan.games.utils.UiNavigator.openGameList(RuntimeEnvironment.getApplication(), 12, "益智");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GameListActivity types = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
        ListView list = list(types, R.id.listview);
        TestServer.waitFor(() -> filled(list));
        assertEquals("数独", ((GameModel) first(list)).getTitle());
        // Checking the second data row as well fixes the order of the type's games, not just the
        // first entry.
        assertEquals("五子棋", ((GameModel) list.getItemAtPosition(list.getHeaderViewsCount() + 1)).getTitle());
    }

    @Test
    public void aTypedSearchWithResultsAndOneWithNone() {
        Bundle args = new Bundle();
        // The "keyword" argument must pre-fill the search box, which is asserted before any search
        // runs.
        args.putString("keyword", "数");
        SimpleBackActivity search = TestServer.open(SimpleBackPage.SearchGame, args);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        assertEquals("数", box.getText().toString());
        ListView list = list(search, R.id.listview);
        // The search key press sends the pre-filled word without typing it again.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> filled(list));
        assertEquals("数独", ((GameModel) first(list)).getTitle());
        // a new word's games replace the last ones
        box.setText("五子");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> filled(list) && "五子棋".equals(((GameModel) first(list)).getTitle()));
        // Null at the second data position means the list now holds the single 五子 match and
        // nothing from the earlier search.
        assertEquals(null, list.getItemAtPosition(list.getHeaderViewsCount() + 1));

        box.setText("不存在");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> search.getString(R.string.search_message_game).equals(ShadowToast.getTextOfLatestToast()));
        // After the no-match toast the list must show no first item, so no earlier result
        // survives.
        assertEquals(null, first(list));
    }

    @Test
    public void theDetailShowsTheGameTakesCommentsAndPlays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView games = list(main, R.id.game_list);
        TestServer.waitFor(() -> filled(games));
        // The click position is the header count rather than a literal, so it hits the first game
        // whatever headers the list has.
        int position = games.getHeaderViewsCount();
        games.performItemClick(games.getAdapter().getView(position, null, games), position, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), open.getComponent().getClassName());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, open).setup().get();
        assertEquals("跑酷", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        detail.findViewById(R.id.btn_game_sendcomment).performClick();
        // Sending with an empty box must stop at the empty-content toast.
        assertEquals(detail.getString(R.string.tip_comment_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_game_comment)).setText("真好玩");
        detail.findViewById(R.id.btn_game_sendcomment).performClick();
        ListView comments = list(detail, R.id.game_detail_list);
        // The new comment must become the first item under the headers, and the list must have two
        // or more items past them.
        TestServer.waitFor(() -> comments.getCount() > comments.getHeaderViewsCount() + 1
                && first(comments) != null && "真好玩".equals(((com.zalnelin.jinwan.games.model.GameComment) first(comments)).getBody()));

        // a comment that can't be sent closes the wait
        detail.showWaitDialog("正在提交...");
        // The post handler wraps a submit listener on this same activity, and failConnection feeds
        // it a failed reply.
        TestServer.failConnection(new CommentPostHandler(new CommentSubmitListener(detail)));
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        detail.findViewById(R.id.bottom).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The play Intent carries the game's page address in the "urlparam" extra; only its ending
        // is checked.
        assertTrue(play.getStringExtra("urlparam").endsWith("games/103.html"));
    }

    @Test
    public void theDetailPagesToolsAddToMyGamesAndWriteAComment() throws Exception {
        // The game extra is a GameModel parsed from the first ObjData object of the
        // cms/AjaxGetContent reply for page 102, cast so putExtra takes it as a Parcelable.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("BUNDLE_KEY_DISPLAY_TYPE", 0)
                .putExtra("game", (android.os.Parcelable) GameModel.parse(TestServer.call("cms/AjaxGetContent",
                        "pageId", "102").getJSONArray("ObjData").getJSONObject(0)));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        // The tool bar lands in toolbar_container after setup, so this wait for a child must come
        // before shown() reads child 0.
        TestServer.waitFor(() -> detail.findViewById(R.id.toolbar_container) != null
                && ((android.view.ViewGroup) detail.findViewById(R.id.toolbar_container)).getChildCount() > 0);
        android.view.ViewGroup tools = shown(detail, R.id.toolbar_container);
        com.zalnelin.jinwan.games.base.BaseFragment page = (com.zalnelin.jinwan.games.base.BaseFragment)
                detail.getSupportFragmentManager().findFragmentById(R.id.container);
        TestServer.waitFor(() -> page.state == 0);
        // the first tool opens the game's page with its comments
        tools.getChildAt(0).performClick();
        assertEquals(GameDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tools.getChildAt(1).performClick();
        // The server's MyGame reply for player 10001 is queried repeatedly until it names 数独, the
        // game that tool 1 added.
        TestServer.waitFor(() -> {
            try {
                return TestServer.call("KKUser/MyGame", "UserId", "10001", "UserKey",
                        com.zalnelin.jinwan.games.global.AppContext.instance().getuserKey(), "PlayerId", "10001")
                        .getJSONArray("ObjData").toString().contains("数独");
            } catch (Exception e) {
                // Any exception from the query is rethrown as an AssertionError so it fails the
                // test.
                throw new AssertionError(e);
            }
        });
        // my games is the pager's last tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = list(main, R.id.game_list);
        TestServer.waitFor(() -> filled(list));
        main.findViewById(R.id.btnTab4).performClick();
        // Tab 4 must show 数独 first, the game added through tool 1.
        TestServer.waitFor(() -> filled(list) && "数独".equals(((GameModel) first(list)).getTitle()));

        tools.getChildAt(3).performClick();
        TestServer.waitFor(() -> detail.findViewById(R.id.emoji_container).getVisibility() == android.view.View.VISIBLE);
        // In the comment input, child 1 is taken as the text box and child 2 as the send control.
        android.view.ViewGroup input = shown(detail, R.id.emoji_container);
        ((EditText) input.getChildAt(1)).setText("好玩");
        input.getChildAt(2).performClick();
        // Success is read from the comment_sent toast.
        TestServer.waitFor(() -> detail.getString(R.string.comment_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGameListPageLoadsThroughTheBaseList() {
        // The GameList page opens inside SimpleBackActivity with no arguments and fills the common
        // listview id.
        SimpleBackActivity games = TestServer.open(SimpleBackPage.GameList, null);
        ListView list = list(games, R.id.listview);
        TestServer.waitFor(() -> filled(list));
        assertEquals("跑酷", ((GameModel) first(list)).getTitle());
        ((PullToRefreshListView) games.findViewById(R.id.listview)).setRefreshing();
        TestServer.waitFor(() -> filled(list));
    }

    @Test
    public void theWebViewLoadsItsPageAndFollowsLinksInside() {
        // openWebView records an Intent carrying the page address, and the web activity is built
        // from it.
        com.zalnelin.jinwan.games.utils.UiNavigator.openWebView(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:18089/Inform/201/");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.zalnelin.jinwan.games.global.WebViewAct web = Robolectric.buildActivity(
                com.zalnelin.jinwan.games.global.WebViewAct.class, open).setup().get();
        android.webkit.WebView view = (android.webkit.WebView) web.findViewById(R.id.Toweb);
        // The shadow's last loaded URL shows the page the activity handed to its WebView on start.
        assertEquals("http://127.0.0.1:18089/Inform/201/", shadowOf(view).getLastLoadedUrl());
        // shouldOverrideUrlLoading is called on the activity's own client, and the next assertion
        // shows that client loads the link in the same WebView.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1:18089/Inform/202/");
        assertEquals("http://127.0.0.1:18089/Inform/202/", shadowOf(view).getLastLoadedUrl());
    }
}
