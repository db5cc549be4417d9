/*
 * Tests an HTTP sender against an in-process server on a loopback port. The server's single
 * context echoes the request method and body back and sets a session cookie. The first test sends
 * one form parameter without choosing a method and expects the echo "got POST TradeCode=Login",
 * status 200, and "abc123" in the config store. The second asks with GET for a path that has no
 * context and expects a null result with a readable 404.
 */
package com.brinetec.android.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinetec.android.plugin.core.ConfigStore;
import com.brinetec.android.plugin.http.request.HttpSender;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is handled; any other path, such as "/missing" below, gets the server's
        // own 404.
        server.createContext("/itf.do", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = ("got " + exchange.getRequestMethod() + " " + body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=abc123; Path=/");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The real port is read back after binding, since port 0 was asked for.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, freeing the port before the next test.
        server.stop(0);
    }

    @Test
    public void postsItsParamsReadsTheAnswerAndKeepsTheSession() {
        HttpSender sender = new HttpSender();
        sender.setUrl(url + "/itf.do");
        sender.setParams(Collections.singletonList(new BasicNameValuePair("TradeCode", "Login")));
        assertEquals("got POST TradeCode=Login", sender.send());
        assertEquals(200, sender.getStatusCode());
        // The session id comes from a static store, so this holds only if send took it from the
        // Set-Cookie header.
        assertEquals("abc123", ConfigStore.getSessionId());
    }

    @Test
    public void aStatusOtherThan200GivesNull() {
        HttpSender sender = new HttpSender();
        sender.setMethod("get");
        sender.setUrl(url + "/missing");
        assertNull(sender.send());
        assertEquals(404, sender.getStatusCode());
    }
}
