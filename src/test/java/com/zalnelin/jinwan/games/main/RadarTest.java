/*
 * Drives the radar page in Robolectric against the local test server. Nearby rounds are drawn into
 * the search field and one can be joined. The start button needs Bluetooth and hands off to a
 * scanning activity that matches devices by name, and back closes the page. Each test logs in
 * first, makes the shadowed device report Bluetooth LE and turns the adapter on, so the radar's
 * checks pass unless a test turns the adapter off.
 */
package com.zalnelin.jinwan.games.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.common.SimpleBackActivity;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.games.play.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The radar: people and rounds around, from the server and over Bluetooth LE. */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
        // Robolectric reports no system features by default; without this line the radar would
        // find no LE support.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    @Test
    public void theRoundsAroundAppearAndOneIsJoined() {
        SimpleBackActivity radar = TestServer.open(SimpleBackPage.Radar, null);
        RelativeLayout field = (RelativeLayout) radar.findViewById(R.id.search_device_view);
        // The field fills from the server asynchronously, so the test polls until the first marker
        // view exists.
        TestServer.waitFor(() -> field.getChildCount() > 0);
        field.getChildAt(0).findViewById(R.id.iv).performClick();
        // Tapping a marker's picture opens a popup window, whose nickname shows the user returned
        // for that round.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("小玩", ((TextView) popup.findViewById(R.id.tv_nickname)).getText().toString());
        popup.findViewById(R.id.bt_play_together).performClick();
        // Joining is asynchronous; it succeeds when the next started activity is the play screen.
        TestServer.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && PlayActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void startNeedsBluetoothAndTheScanFindsAUserByDeviceName() {
        SimpleBackActivity radar = TestServer.open(SimpleBackPage.Radar, null);
        // With the adapter off, start is expected to show an alert instead of scanning.
        BluetoothAdapter.getDefaultAdapter().disable();
        radar.findViewById(R.id.bt_ten).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        BluetoothAdapter.getDefaultAdapter().enable();
        radar.findViewById(R.id.bt_ten).performClick();
        // Once Bluetooth is on, start launches the scan activity, and the intent it fired is
        // replayed to build that activity.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FindRadar.class.getName(), scan.getComponent().getClassName());

        FindRadar find = Robolectric.buildActivity(FindRadar.class, scan).setup().get();
        // Starting the scan renames the adapter to the logged-in user's id, 10001, so other
        // devices can find this one by name.
        assertEquals("10001", BluetoothAdapter.getDefaultAdapter().getName());
        assertTrue(find.isRadarRunning());
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(other).setName("10002");
        // Feeding the registered LE callback a device named 10002 counts as a scan hit, which
        // should end up as a view in radarLayout.
        BluetoothAdapter.LeScanCallback callback = shadowOf(BluetoothAdapter.getDefaultAdapter())
                .getLeScanCallbacks().iterator().next();
        callback.onLeScan(other, -50, new byte[0]);
        TestServer.waitFor(() -> find.radarLayout.getChildCount() > 0);

        // reset stops the scan and closes the radar
        find.findViewById(R.id.bt_ten).performClick();
        // Reset is expected both to stop the scan and to finish the scan activity.
        assertFalse(find.isRadarRunning());
        assertTrue(find.isFinishing());
    }

    @Test
    public void backStopsTheRadarAndDismissCloses() {
        SimpleBackActivity radar = TestServer.open(SimpleBackPage.Radar, null);
        RelativeLayout field = (RelativeLayout) radar.findViewById(R.id.search_device_view);
        TestServer.waitFor(() -> field.getChildCount() > 0);
        field.getChildAt(0).findViewById(R.id.iv).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ib_close).performClick();
        // The close button dismisses the popup, so the latest popup window no longer shows.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        radar.findViewById(R.id.bt_back).performClick();
        assertTrue(radar.isFinishing());
        // Back finishes the page and also empties the field of its markers.
        assertEquals(0, field.getChildCount());
    }
}
