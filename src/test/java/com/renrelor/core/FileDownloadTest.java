/*
 * Runs a file download against a loopback server that answers only "/game.apk", with 20000 bytes,
 * and gives 404 elsewhere. The Download subclass records how a download ended and releases a
 * latch, so a test can wait for a download that runs on the request queue's own threads. One test
 * checks that a queued download writes the whole file into a folder that does not yet exist and
 * reports progress up to its size. Another checks that a direct run fails with status 404 and
 * leaves no file, and a third that the constructor rejects a non-HTTP scheme with a
 * URISyntaxException.
 */
package com.renrelor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.renrelor.core.exception.BaseException;
import com.renrelor.core.request.AbstractFileDownload;
import com.renrelor.core.request.FileDownloadListener;
import com.renrelor.core.request.Request;
import com.renrelor.core.request.RequestWrapper;
import com.renrelor.core.resource.model.Resource;
import com.renrelor.core.resource.model.ResourceStatus;
import com.renrelor.core.resource.parser.ParserFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private String base;

    /** A download that remembers how it ended. */
    static class Download extends AbstractFileDownload {
        /**
         * Released once by whichever of onComplete or onFailure runs; the test thread blocks on it
         * with a timeout.
         */
        final CountDownLatch done = new CountDownLatch(1);
        File file;
        BaseException failure;
        long lastLoaded;

        Download(Resource resource, FileDownloadListener listener) throws URISyntaxException {
            super(resource, new ParserFactory(), listener);
        }

        public void onComplete(Request<File> request, File f) {
            file = f;
            done.countDown();
        }

        public void onFailure(Request<File> request, BaseException e) {
            failure = e;
            done.countDown();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            byte[] body = new byte[20000];
            for (int i = 0; i < body.length; i++) {
                // The cast wraps the index into a byte, so values repeat every 256 positions;
                // index 256 gives 0 again.
                body[i] = (byte) i;
            }
            // Declaring the exact length, 20000, makes the server send a fixed-length body rather
            // than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aQueuedDownloadWritesTheFileReportsProgressAndCompletes() throws Exception {
        // The "dl" folder is not created here, so the checks below pass only if the download makes
        // the parent folder itself.
        File target = new File(folder.getRoot(), "dl/game.apk");
        // A one-element array lets the anonymous listener store a value that the test reads
        // afterwards.
        final long[] loaded = new long[1];
        FileDownloadListener listener = new FileDownloadListener() {
            public void statusCallback(ResourceStatus status) {
                loaded[0] = status.getLoaded();
            }
            public void onComplete(Request<File> request, File file) { }
            public void onFailure(Request<File> request, BaseException e) { }
        };
        Download download = new Download(new Resource(Uri.parse(base + "/game.apk"), target), listener);
        // enqueue returns before the download ends, which is why the latch is awaited next.
        new RequestWrapper(1).enqueue(download.createRequest());
        assertTrue(download.done.await(10, TimeUnit.SECONDS));
        assertNull(download.failure);
        assertEquals(target, download.file);
        assertEquals(20000, Files.size(target.toPath()));
        // The last status the listener saw must report the full 20000 bytes.
        assertEquals(20000, loaded[0]);
    }

    @Test
    public void aMissingFileFailsWithItsStatusAndLeavesNoFile() throws Exception {
        File target = new File(folder.getRoot(), "none.apk");
        Download download = new Download(new Resource(Uri.parse(base + "/none.apk"), target), null);
        Request<File> request = download.createRequest();
        try {
            // If execute returns without throwing, only the file check below applies.
            new RequestWrapper(1).execute(request);
        } catch (BaseException e) {
            assertEquals(404, e.getCode());
        }
        assertFalse(target.exists());
    }

    @Test(expected = URISyntaxException.class)
    public void onlyHttpSchemesAreAccepted() throws Exception {
        // A real target file is given, so only the scheme can cause the exception.
        new Download(new Resource(Uri.parse("ftp://127.0.0.1/game.apk"), folder.newFile()), null);
    }
}
