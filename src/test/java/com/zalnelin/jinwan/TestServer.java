package com.zalnelin.jinwan;

import apiserver.ApiServer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** The API stand-in for the tests (started once, on the port of the jinwan.api.server setting) and waiting for its answers. */
public final class TestServer {
    /**
     * One server for the whole JVM, shared by every test; only start() assigns it, under the class
     * lock.
     */
    private static ApiServer server;

    private TestServer() {
    }

    /**
     * Later calls return the same server. IOException becomes unchecked, so callers and lambdas
     * need not declare it.
     */
    public static synchronized ApiServer start() {
        if (server == null) {
            try {
                server = ApiServer.startFromSetting();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Logs in through the login screen, as a user does, and waits until it hands on to the main screen. */
    public static void logIn(String account, String password) {
        start();
        // a saved login would log in by itself as well
        com.zalnelin.jinwan.games.global.AppContext.instance().cleanLoginInfo();
        com.zalnelin.jinwan.games.user.LoginActivity login =
                org.robolectric.Robolectric.buildActivity(com.zalnelin.jinwan.games.user.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_username)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click only sends the request; the login screen finishes once the answer has come
        // back.
        login.findViewById(R.id.btn_login).performClick();
        // Raises AssertionError after 30 s if the login never finishes.
        waitFor(login::isFinishing);
    }

    /** Opens a SimpleBackPage as the app's navigator does, with the fragment's arguments. */
    public static com.zalnelin.jinwan.games.common.SimpleBackActivity open(
            com.zalnelin.jinwan.games.model.SimpleBackPage page, android.os.Bundle args) {
        // The page travels as its int value and the arguments as a Bundle under these two keys.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.zalnelin.jinwan.games.common.SimpleBackActivity.class)
                .putExtra("BUNDLE_KEY_PAGE", page.getValue()).putExtra("BUNDLE_KEY_ARGS", args);
        com.zalnelin.jinwan.games.common.SimpleBackActivity activity = org.robolectric.Robolectric
                .buildActivity(com.zalnelin.jinwan.games.common.SimpleBackActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** Calls the API stand-in directly, as another device would, and gives its JSON answer. */
    public static org.json.JSONObject call(String path, String... keyValues) throws Exception {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        // keyValues is read in pairs: an odd count throws ArrayIndexOutOfBoundsException, and a
        // repeated key keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return new org.json.JSONObject(start().data().answer(path, params, new java.util.HashMap<>()));
    }

    /** Answers a request's handler as the HTTP library does when the connection fails: no body. */
    public static void failConnection(com.loopj.android.http.AsyncHttpResponseHandler handler) {
        // Status 0 with null headers and a null body, the shape of a connection that never got an
        // answer.
        handler.onFailure(0, null, (byte[]) null, new java.net.ConnectException("no network"));
    }

    /** Runs the main looper, its clock going on, until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A 30-second wall-clock cap. Elapsed looper time does not count toward it.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Moving the looper clock 20 ms each round fires delayed posts. The 10 ms sleep gives
            // the threads that bring answers time to run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle after the condition holds runs whatever the answer posted to the main
        // thread.
        ShadowLooper.idleMainLooper();
    }
}
