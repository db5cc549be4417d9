/*
 * Wraps one shared AsyncHttpClient in static helpers that turn an API path into a full address,
 * send it and log it. init must run first: it stores the client and sets the language, host,
 * keep-alive and user-agent headers that later get, post, postJson, postUrl and cookie calls
 * reuse. get and post build the address from siteUrlFormat, postJson appends the path to siteUrl,
 * and postUrl and getUrl take a full address as given.
 */
package com.zalnelin.jinwan.games.api;

import android.util.Log;

import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Locale;

public class ApiClient {

    public static String mediaCacheUrl = "http://media-cache.pinterest.com/%s";
    public static String passetsCacheUrl = "http://passets-ec.pinterest.com/%s";
    /** The API server; the setting -Djinwan.api.server=http://host:port/ points every address below at it. */
    private static final String SERVER = System.getProperty("jinwan.api.server");
    public static String siteUrlFormat = SERVER != null ? SERVER + "%s" : "http://www.games.example/%s";
    public static String siteUrl = SERVER != null ? SERVER : "http://www.games.example/";
    public static String picUrl = SERVER != null ? SERVER : "http://pic.games.example/";
    public static String uploadUrlFormat = SERVER != null ? SERVER + "fileupload.php%s" : "http://203.0.113.10/fileupload.php%s";
    private static String defaultUrlFormat = siteUrlFormat;
    private static String cookie;
    public static AsyncHttpClient client;

    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * Returns the cached cookie, reloading it from the app's stored "cookie" property while it is
     * null or empty, as it is after resetCookie.
     */
    public static String getCookie(AppContext appContext) {
        if (cookie == null || cookie == "") {
            cookie = appContext.getProperty("cookie");
        }
        return cookie;
    }

    public static String buildUrl(String url) {
        // The path fills the single %s, so "kkconfig.json" becomes the site address followed by
        // that path.
        String newURL = String.format(defaultUrlFormat, url);
        Log.d("BASE_CLIENT", "request:" + newURL);
        return newURL;
    }

    /**
     * Must run before any method that touches client, which stays null until then.
     */
    public static void init(AsyncHttpClient httpClient) {
        client = httpClient;
        client.addHeader("Accept-Language",
                Locale.getDefault().toString());
        // The Host header stays fixed even when SERVER sends the requests to another address.
        client.addHeader("Host", "www.games.example");
        client.addHeader("Connection", "Keep-Alive");
        setUserAgent(UserAgentBuilder.buildUserAgent(AppContext.instance()));
    }

    public static void get(String url, AsyncHttpResponseHandler handler) {
        client.get(buildUrl(url), handler);
        log("GET " + url);
    }

    public static void post(String url, RequestParams params,
                            AsyncHttpResponseHandler handler) {
        client.post(buildUrl(url), params, handler);
        log("POST " + url);
    }

    public static void postJson(String url, RequestParams params,
            JsonHttpResponseHandler handler) {
        // The joined address is itself the format string, so url must not contain a percent sign,
        // or String.format reads it as a specifier.
        String str = String.format(siteUrl + url,
                url);
        client.post(str, params, handler);
        log("POST " + str);
    }

    /**
     * 清除cookie
     */
    public static void resetCookie() {
        cookie = "";
    }

    public static void log(String content) {
        Log.d("BaseApi", content);
    }

    public static void getUrl(String url, AsyncHttpResponseHandler handler) {
        // A fresh client is used, so none of the headers set in init or by setCookieHeader go out
        // with this request.
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(url, handler);
        log("GET " + url);
    }

    public static void postUrl(String url, RequestParams params,
            JsonHttpResponseHandler handler) {
        client.post(url, params, handler);
        log("POST " + url);
    }

    public static void setUserAgent(String userAgent) {
        client.setUserAgent(userAgent);
    }

    public static void setCookieHeader(String cookieString) {
        // The header is added to the shared client, so the cookie goes out with each later request
        // made through it.
        client.addHeader("Cookie", cookieString);
    }
}
