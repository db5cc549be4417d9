/*
 * Robolectric test of the deposit page's price list after a failed load. Once the first prices
 * arrive, the test empties the list, sets a pull in progress and gives a new
 * UserDepositResponseHandler a failed connection. It then expects the error layout to show
 * NETWORK_ERROR, the pull to end, and a click on that layout to load prices again.
 */
package com.zalnelin.jinwan.games.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.common.SimpleBackActivity;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.games.ui.EmptyLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deposit's price list when its load fails. */
@RunWith(RobolectricTestRunner.class)
public class DepositListTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    @Test
    public void aFailedPriceLoadEndsThePullAndItsRetryLoadsThePrices() {
        SimpleBackActivity deposit = TestServer.open(SimpleBackPage.Deposit, null);
        UserDepositFragment prices = (UserDepositFragment) deposit.getSupportFragmentManager().findFragmentById(R.id.container);
        TestServer.waitFor(() -> prices.depositAdapter.getDataSize() > 0);
        // Emptying the adapter means the final wait can only pass on prices that the retry loaded.
        prices.depositAdapter.clear();
        // (the pull's own load is the one that fails)
        prices.priceListView.setOnRefreshListener((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<android.widget.ListView>) null);
        // The list is put into its refreshing state by hand, so the assertion below can show that
        // the failed load ends it.
        prices.priceListView.setRefreshing();
        TestServer.failConnection(new UserDepositResponseHandler(prices));
        assertEquals(EmptyLayout.NETWORK_ERROR, prices.priceErrorLayout.getErrorState());
        assertFalse(prices.priceListView.isRefreshing());
        prices.priceErrorLayout.performClick();
        TestServer.waitFor(() -> prices.depositAdapter.getDataSize() > 0);
    }
}
