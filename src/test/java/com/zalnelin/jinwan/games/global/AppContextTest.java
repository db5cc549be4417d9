/*
 * Checks two parts of the application singleton: the Bluetooth accept loop must end once its
 * server socket is closed, and a saved login must be reported back until logout clears it.
 */
package com.zalnelin.jinwan.games.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    @Test
    public void theBluetoothListenerStopsWhenItsSocketCloses() throws Exception {
        android.bluetooth.BluetoothServerSocket socket = android.bluetooth.BluetoothAdapter.getDefaultAdapter()
                .listenUsingRfcommWithServiceRecord("jinwan", java.util.UUID.randomUUID());
        // The socket is closed before the thread starts, so every accept fails at once and the
        // runnable is expected to return instead of waiting.
        socket.close();
        Thread listener = new Thread(new BluetoothAcceptRunnable(AppContext.instance(), socket));
        // As a daemon thread, a listener that never stops cannot keep the test JVM alive.
        listener.setDaemon(true);
        listener.start();
        // Waits at most five seconds; if the thread is still running, the next assertion fails.
        listener.join(5000);
        assertFalse(listener.isAlive());
    }

    @Test
    public void theApplicationKeepsTheLoggedInUserUntilLogout() {
        AppContext app = AppContext.instance();
        assertNotNull(ApiClient.getClient());
        // the login store lives as long as the process, so an earlier test's login is dropped first
        app.logout();

        User user = new User();
        user.setUserid("1001");
        user.setUserkey("key-1");
        user.setNickname("tester");
        user.setPicpath("http://127.0.0.1/p/a.jpg");
        app.saveLoginInfo(user);

        assertTrue(app.isLogin());
        assertEquals("1001", app.getLoginUid());
        assertEquals("key-1", app.getuserKey());
        assertEquals("tester", app.getLoginInfo().getNickname());
        // Size 3 is expected to insert "_s" before the extension, so a.jpg becomes a_s.jpg.
        assertEquals("http://127.0.0.1/p/a_s.jpg", app.getLoginInfo().getPicpath(3));

        app.logout();
        assertFalse(app.isLogin());
        // After logout the stored user is emptied but still returned, so its id reads as null and
        // the cookie property reads as an empty string.
        assertNull(app.getLoginInfo().getUserid());
        assertEquals("", app.getProperty("cookie"));
    }
}
