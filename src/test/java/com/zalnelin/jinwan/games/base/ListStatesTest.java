/*
 * Covers three list states. A list adapter adds a footer row while more may load or after the last
 * page, and none for a short list. A search whose first load fails through the connection turns to
 * the network error screen. EmptyLayout passes clicks to its listener only in the error state and
 * hides itself for HIDE_LAYOUT.
 */
package com.zalnelin.jinwan.games.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.ui.EmptyLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListStatesTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static class Names extends ListBaseAdapter {
        /**
         * Renders each item as a plain TextView of its text, so the items must be Strings.
         */
        protected View getRealView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setText((String) _data.get(position));
            return view;
        }
    }

    @Test
    public void theListShowsAFooterRowOnlyWhileMoreMayCome() {
        Names adapter = new Names();
        FrameLayout parent = new FrameLayout(activity);
        adapter.addData(Arrays.asList("a", "b"));
        adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        // Two items plus the footer row give 3.
        assertEquals(3, adapter.getCount());
        assertEquals(activity.getString(R.string.loading_more),
                ((TextView) adapter.getView(2, null, parent)).getText().toString());
        adapter.setState(ListBaseAdapter.STATE_NO_MORE);
        assertEquals(activity.getString(R.string.no_more),
                ((TextView) adapter.getView(2, null, parent)).getText().toString());
        adapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
        // With less than one page no footer is shown, so the count equals the two items.
        assertEquals(2, adapter.getCount());
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void aSearchWhoseFirstPageNeitherNetworkNorCacheGivesShowsTheErrorScreen() {
        // Logs in through the login screen against the shared API server before the search opens.
        com.zalnelin.jinwan.TestServer.logIn("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("keyword", "数");
        BaseSearchListFragment games = (BaseSearchListFragment) com.zalnelin.jinwan.TestServer
                .open(com.zalnelin.jinwan.games.model.SimpleBackPage.SearchGame, args)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // Calls the handler's onFailure directly with status 0 and no body, as a dropped
        // connection would.
        com.zalnelin.jinwan.TestServer.failConnection(games.responseHandler);
        // Runs the main looper for up to 30 seconds until the error state appears.
        com.zalnelin.jinwan.TestServer.waitFor(() -> games.emptyLayout.getErrorState() == EmptyLayout.NETWORK_ERROR);
    }

    @Test
    public void theEmptyLayoutRetriesOnlyAfterAnError() {
        EmptyLayout layout = new EmptyLayout(activity);
        final int[] clicks = new int[1];
        layout.setOnLayoutClickListener(v -> clicks[0]++);
        layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // A click while loading must not reach the listener.
        layout.performClick();
        assertEquals(0, clicks[0]);
        layout.setErrorType(EmptyLayout.NETWORK_ERROR);
        layout.performClick();
        assertEquals(1, clicks[0]);
        assertEquals(EmptyLayout.NETWORK_ERROR, layout.getErrorState());
        layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        assertTrue(layout.getVisibility() == View.GONE);
    }
}
