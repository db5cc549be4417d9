/*
 * Feeds a GPS fix at 23.1, 113.2 through Robolectric's shadow location manager. It checks that the
 * helper exposes the fix as its static last location and then writes the longitude as the string
 * "113.2" to a preferences file. Settings and the config store are prepared first, and the GPS
 * provider is enabled before locating starts.
 */
package com.brinetec.android.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.brinetec.android.plugin.core.BrinetecSettings;
import com.brinetec.android.plugin.core.ConfigStore;
import com.brinetec.android.plugin.core.LocationHelper;
import com.brinetec.android.plugin.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    @Test
    public void aLiveFixIsStoredInPrefsAndShared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BrinetecSettings.setEnvironment("00", null, null);
        ConfigStore.load(context);
        BrinetecSettings.refreshConfig(context);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        new LocationHelper(context).startLocating();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1);
        fix.setLongitude(113.2);
        long end = System.currentTimeMillis() + 10000;
        // The fix is resent and the main looper drained each round, so a listener registered at
        // any point during the loop still receives it. The loop stops at the first stored location
        // or after 10 seconds; if none came, the assertion below fails with a
        // NullPointerException.
        while (LocationHelper.getLastLocation() == null && System.currentTimeMillis() < end) {
            shadow.simulateLocation(fix);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(23.1, LocationHelper.getLastLocation().latitude, 1e-9);
        // The preference write can land after the in-memory location, so it is polled separately
        // for up to 5 seconds.
        end = System.currentTimeMillis() + 5000;
        while (PrefsStore.getString(context, "brinetecPreferencesTest", "brinetecLon") == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("113.2", PrefsStore.getString(context, "brinetecPreferencesTest", "brinetecLon"));
    }
}
