/*
 * Builds a minimal BaseActivity subclass with back enabled and the app name as title. It checks
 * that setup calls init, that the custom action bar shows that title with its right image hidden,
 * and that the wait dialog can be shown and hidden. It also checks that the back button finishes
 * the page and that an exit broadcast finishes another open page.
 */
package com.zalnelin.jinwan.games.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnelin.jinwan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class Page extends BaseActivity {
        boolean initialised;

        @Override
        protected boolean isBackEnabled() {
            return true;
        }

        @Override
        protected int getTitleResId() {
            return R.string.app_name;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
            initialised = true;
        }
    }

    @Test
    public void theActionBarShowsTitleAndBackAndTheExitBroadcastClosesThePage() {
        // setup runs create, start and resume, so init has run by the time get returns.
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        assertTrue(page.initialised);
        View bar = page.getActionBar().getCustomView();
        assertEquals(page.getString(R.string.app_name),
                ((TextView) bar.findViewById(R.id.action_title)).getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.action_right_image).getVisibility());

        page.showWaitDialog(R.string.app_name);
        page.hideWaitDialog();

        bar.findViewById(R.id.action_back).performClick();
        assertTrue(page.isFinishing());

        // The first page is already finishing, so the broadcast is tried on a separate page.
        Page other = Robolectric.buildActivity(Page.class).setup().get();
        other.sendBroadcast(new Intent("INTENT_ACTION_EXIT_APP"));
        // The broadcast reaches its receiver through the main looper, so the looper is idled
        // before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(other.isFinishing());
    }
}
