package cn.trinea.android.common.service.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.trinea.android.common.entity.CacheObject;
import cn.trinea.android.common.entity.FailedReason;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Trinea common library's image memory cache: loads an image URL over HTTP on a
 * worker thread, keeps the bitmaps most recently used in memory, and tells the listener on the
 * main thread how each get went.
 */
public class ImageMemoryCache {
    /** What the cache tells about a get. */
    public interface OnImageCallbackListener {
        void onPreGet(String imageUrl, View view);

        void onGetNotInCache(String imageUrl, View view);

        void onGetSuccess(String imageUrl, Bitmap loadedImage, View view, boolean isInCache);

        void onGetFailed(String imageUrl, Bitmap loadedImage, View view, FailedReason failedReason);
    }

    private final Map<String, Bitmap> cache;
    private final ExecutorService loader = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnImageCallbackListener listener;

    public ImageMemoryCache(final int maxSize) {
        cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                return size() > maxSize;
            }
        };
    }

    public void setOnImageCallbackListener(OnImageCallbackListener listener) {
        this.listener = listener;
    }

    /** Gives the cached bitmap of the URL, or null. */
    public synchronized Bitmap getFromCache(String imageUrl) {
        return cache.get(imageUrl);
    }

    /** The cached bitmap of the URL (its data is null when it is not loaded yet). */
    public synchronized CacheObject<Bitmap> get(String imageUrl) {
        return new CacheObject<Bitmap>(cache.get(imageUrl));
    }

    /** Loads the URL now on this thread (no listener calls) and caches it. */
    public Bitmap getSync(String imageUrl) throws IOException {
        Bitmap bitmap = getFromCache(imageUrl);
        if (bitmap == null) {
            bitmap = download(imageUrl);
            synchronized (this) {
                cache.put(imageUrl, bitmap);
            }
        }
        return bitmap;
    }

    /** @return true when the image was in the cache and was handed to the listener at once */
    public boolean get(final String imageUrl, final View view) {
        if (listener != null) {
            listener.onPreGet(imageUrl, view);
        }
        Bitmap cached = imageUrl == null ? null : getFromCache(imageUrl);
        if (cached != null) {
            if (listener != null) {
                listener.onGetSuccess(imageUrl, cached, view, true);
            }
            return true;
        }
        if (listener != null) {
            listener.onGetNotInCache(imageUrl, view);
        }
        if (imageUrl == null || imageUrl.length() == 0) {
            return false;
        }
        loader.execute(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                Throwable failure = null;
                try {
                    bitmap = getSync(imageUrl);
                } catch (Exception e) {
                    failure = e;
                }
                final Bitmap loaded = bitmap;
                final Throwable error = failure;
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (loaded != null) {
                            listener.onGetSuccess(imageUrl, loaded, view, false);
                        } else {
                            listener.onGetFailed(imageUrl, null, view, new FailedReason(error));
                        }
                    }
                });
            }
        });
        return false;
    }

    private static Bitmap download(String imageUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http status " + connection.getResponseCode() + " for " + imageUrl);
            }
            InputStream in = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("not an image: " + imageUrl);
                }
                return bitmap;
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
