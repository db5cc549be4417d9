/*
 * Robolectric tests of the plugin settings. They cover environment naming, domain switching and
 * its saved index, key config storage and its fallback when stored files are bad, string
 * encryption, LBS config filtering, and clearing files on exit.
 */
package com.brinetec.android.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.brinetec.android.plugin.core.BrinetecSettings;
import com.brinetec.android.plugin.core.ConfigStore;
import com.brinetec.android.plugin.core.DomainConfig;
import com.brinetec.android.plugin.crypto.CipherUtil;
import com.brinetec.android.plugin.util.LocalFileStore;
import com.brinetec.android.plugin.util.PrefsStore;
import com.brinetec.android.plugin.util.StringCodec;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrinetecSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every stateful test first sets an environment with a local host and port, then loads the
     * config store, because the assertions read from that loaded state.
     */
    private void start(String env) throws Exception {
        BrinetecSettings.setEnvironment(env, "127.0.0.1", "8080");
        ConfigStore.load(context);
    }

    @Test
    public void environmentsNameTheirPrefsPluginDirAndServer() {
        BrinetecSettings.setEnvironment("01", null, null);
        assertEquals("brinetecPreferencesPro", BrinetecSettings.getPrefsName());
        assertEquals("https://" + DomainConfig.domains[0] + "/ppi/plugin/itf.do", BrinetecSettings.getServerUrl());
        assertTrue(BrinetecSettings.getPluginDir(context.getFilesDir().getPath()).endsWith("brinetecPluginPro"));
        BrinetecSettings.setEnvironment("02", "localhost", "8080");
        assertEquals("brinetecPreferencesDev", BrinetecSettings.getPrefsName());
        assertEquals("http://localhost:8080/ppi/plugin/itf.do", BrinetecSettings.getServerUrl());
        BrinetecSettings.setEnvironment("02", "localhost", "80");
        assertEquals("http://localhost/ppi/plugin/itf.do", BrinetecSettings.getServerUrl());
        BrinetecSettings.setEnvironment("00", null, null);
        assertEquals("brinetecPreferencesTest", BrinetecSettings.getPrefsName());
        assertEquals("https://testmobile.brinetec.com/ppi/plugin/itf.do", BrinetecSettings.getServerUrl());
    }

    @Test
    public void domainSwitchesStopAfterEveryDomainWasTriedAndTheIndexIsKeptADay() throws Exception {
        start("01");
        for (int i = 1; i < DomainConfig.domains.length; i++) {
            assertTrue(BrinetecSettings.switchDomain());
        }
        assertFalse(BrinetecSettings.switchDomain());
        assertEquals(DomainConfig.domains.length - 1, BrinetecSettings.getDomainIndex());
        BrinetecSettings.saveDomainIndex(context);

        // After a save and a fresh environment, loading restores the last index, and a further
        // switch wraps to 0.
        BrinetecSettings.setEnvironment("01", null, null);
        BrinetecSettings.loadDomainIndex(context);
        assertEquals(DomainConfig.domains.length - 1, BrinetecSettings.getDomainIndex());
        assertTrue(BrinetecSettings.switchDomain());
        assertEquals(0, BrinetecSettings.getDomainIndex());

        // The save time is set two days back (2 * 86400000 ms), and the loaded index is then
        // expected to be 0.
        PrefsStore.putString(context, "brinetecPreferencesPro", "lastSaveDomainTime", "" + (System.currentTimeMillis() - 2L * 86400000));
        BrinetecSettings.loadDomainIndex(context);
        assertEquals(0, BrinetecSettings.getDomainIndex());

        // In the development environment, switching is expected to fail at once.
        start("02");
        assertFalse(BrinetecSettings.switchDomain());
    }

    @Test
    public void refreshConfigKeepsSavedKeysAndFallsBackWhenTheFileIsTampered() throws Exception {
        start("00");
        BrinetecSettings.refreshConfig(context);
        assertEquals("1", BrinetecSettings.getPreference("CommPKeyIndex"));

        BrinetecSettings.saveKeyConfig(new JSONObject().put("CommPKeyIndex", "7"), context);
        BrinetecSettings.refreshConfig(context);
        assertEquals("7", BrinetecSettings.getPreference("CommPKeyIndex"));

        // Overwriting the MAC file with three bytes makes the refresh fall back to the default key
        // index.
        LocalFileStore.write(ConfigStore.getKeyMacFilePath(), new byte[] {1, 2, 3});
        BrinetecSettings.refreshConfig(context);
        assertEquals("1", BrinetecSettings.getPreference("CommPKeyIndex"));

        // Overwriting the key file with plain text also gives the default.
        LocalFileStore.write(ConfigStore.getKeyFilePath(), "not encrypted".getBytes("utf-8"));
        BrinetecSettings.refreshConfig(context);
        assertEquals("1", BrinetecSettings.getPreference("CommPKeyIndex"));
    }

    @Test
    public void encryptStringUsesTheSessionKeyAndGivesNullForNull() throws Exception {
        start("00");
        BrinetecSettings.refreshConfig(context);
        String secret = BrinetecSettings.encryptString("113.2,23.1");
        assertArrayEquals("113.2,23.1".getBytes("utf-8"),
                CipherUtil.decrypt(ConfigStore.getSessionKey(), StringCodec.decode(secret)));
        assertNull(BrinetecSettings.encryptString(null));
    }

    @Test
    public void lbsConfigKeepsOnlyItsKeysAndReachesTheFile() throws Exception {
        start("00");
        // Only the known LbsTime key is kept; "Other" is dropped. Reloading the config store from
        // its file still gives "500".
        BrinetecSettings.saveLbsConfig(new JSONObject().put("LbsTime", "500").put("Other", "x"));
        assertEquals("500", BrinetecSettings.getConfigValue("LbsTime"));
        assertNull(BrinetecSettings.getConfigValue("Other"));
        ConfigStore.load(context);
        assertEquals("500", BrinetecSettings.getConfigValue("LbsTime"));
    }

    @Test
    public void clearAndFinishDeletesThePluginFilesAndFinishes() throws Exception {
        start("00");
        LocalFileStore.write(DomainConfig.tempFilePath, new byte[] {1});
        LocalFileStore.write(DomainConfig.dataFilePath, new byte[] {1});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrinetecSettings.clearAndFinish(activity);
        assertFalse(new File(DomainConfig.tempFilePath).exists());
        assertFalse(new File(DomainConfig.workDirPath).exists());
        assertTrue(activity.isFinishing());
    }
}
