/*
 * Tests the main screen's games pager fragment: loading a second page into the game and type
 * adapters, the failure path of four reply handlers, and the banner timer ending with the
 * activity. nextPage drives the same load-more listener the list uses and waits on a data-set
 * observer instead of on row counts, so a page that adds nothing still ends the wait.
 */
package com.zalnelin.jinwan.games.game.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.ui.EmptyLayout;

import java.util.concurrent.ScheduledExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The games pager's lists as pages come, fail and go. */
@RunWith(RobolectricTestRunner.class)
public class GamePagerTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    static GameViewPagerFragment pager(MainActivity main) {
        // The pager is the fragment held in realtabcontent of the main activity.
        return (GameViewPagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Scrolls on to page 2 and waits until the list has taken its answer. */
    static void nextPage(GameViewPagerFragment pager, BaseAdapter adapter) {
        // A one-slot array holds the counter because the anonymous observer can only capture
        // effectively final locals.
        int[] changes = new int[1];
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // page is set to 2 before the listener runs, so the load it starts is for page 2.
        pager.page = 2;
        new LoadMoreListener(pager).onLastItemVisible();
        // Any onChanged call counts as the answer having reached the adapter, even one that adds
        // no items.
        TestServer.waitFor(() -> changes[0] > 0);
    }

    @Test
    public void aLaterPageAddsOnlyItsOwnGamesAndTypes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameViewPagerFragment pager = pager(main);
        TestServer.waitFor(() -> pager.gameAdapter.getDataSize() > 0);
        int games = pager.gameAdapter.getDataSize();
        nextPage(pager, pager.gameAdapter);
        // An equal size means page 2 added no games to those already held; the type check below
        // asserts the same for types.
        assertEquals(games, pager.gameAdapter.getDataSize());

        main.findViewById(R.id.btnTab3).performClick();
        TestServer.waitFor(() -> pager.gameTypeAdapter.getDataSize() > 0);
        int types = pager.gameTypeAdapter.getDataSize();
        nextPage(pager, pager.gameTypeAdapter);
        assertEquals(types, pager.gameTypeAdapter.getDataSize());
    }

    @Test
    public void aFailedLoadOfEachTabLeavesTheLoadingState() {
        GameViewPagerFragment pager = pager(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestServer.waitFor(() -> pager.gameAdapter.getDataSize() > 0);
        for (JsonHttpResponseHandler tab : new JsonHttpResponseHandler[] { new GameListResponseHandler(pager),
                new GameListPageHandler(pager), new GameTypeListResponseHandler(pager), new GameListLoadHandler(pager) }) {
            // The layout is reset to NETWORK_LOADING before each handler, so HIDE_LAYOUT
            // afterwards can only come from that handler's failure path.
            pager.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            TestServer.failConnection(tab);
            assertEquals(EmptyLayout.HIDE_LAYOUT, pager.emptyLayout.getErrorState());
        }
    }

    @Test
    public void theBannerTimerStopsWithThePage() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GameViewPagerFragment pager = pager(main.get());
        // The activity is taken through pause, stop and destroy in lifecycle order before the
        // timer is read.
        main.pause().stop().destroy();
        // The field is looked up by the name scheduler, so renaming it makes this test fail with
        // NoSuchFieldException.
        java.lang.reflect.Field timer = GameViewPagerFragment.class.getDeclaredField("scheduler");
        timer.setAccessible(true);
        assertTrue(((ScheduledExecutorService) timer.get(pager)).isShutdown());
    }
}
