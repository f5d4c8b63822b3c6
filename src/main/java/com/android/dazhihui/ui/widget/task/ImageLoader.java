/*
 * A process-wide singleton loads images as raw bytes. Loads run on a two-thread pool, and results
 * go into an LRU cache limited by byte count. Callbacks for downloaded images are posted to the
 * main thread. Cache hits and null URLs call back at once on the caller's thread. displayImage
 * builds on loadImage and uses the view's tag so that only the most recent URL given to a view is
 * shown.
 */
package com.android.dazhihui.ui.widget.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.dazhihui.util.security.SignUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载: 后台线程下载, 内存缓存原始字节, 结果回到主线程.
 */
public final class ImageLoader {
    private static ImageLoader instance;
    /**
     * The limit is 4 × 1024 × 1024 = 4194304 bytes, because each entry counts its array length
     * rather than 1.
     */
    private final LruCache<String, byte[]> cache = new LruCache<String, byte[]>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageLoadCallback {
        /** imageData is null when the image could not be loaded. */
        void onLoaded(String url, byte[] imageData);
    }

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(final String url, final ImageLoadCallback callback) {
        byte[] cached = url == null ? null : cache.get(url);
        // A cache hit or a null URL is answered synchronously on the calling thread, not through
        // the handler.
        if (cached != null || url == null) {
            callback.onLoaded(url, cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final byte[] data = download(url);
                // Failed downloads are not cached, so the next request for that URL tries the
                // network again.
                if (data != null) {
                    cache.put(url, data);
                }
                // The callback is posted to the main looper, so views can be updated inside it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(url, data);
                    }
                });
            }
        });
    }

    /** Shows the image in the view unless the view was given another url in the meantime. */
    public void displayImage(final String url, final ImageView view) {
        // The tag records the URL most recently asked for on this view, and the callback compares
        // against it.
        view.setTag(url);
        loadImage(url, new ImageLoadCallback() {
            @Override
            public void onLoaded(String loadedUrl, byte[] imageData) {
                // String.valueOf makes a null URL or tag compare as "null" instead of throwing.
                // Results for an older URL, or failed loads, leave the view untouched.
                if (imageData == null || !String.valueOf(loadedUrl).equals(String.valueOf(view.getTag()))) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }

    /** The folder of this name under the app's cache directory, for files kept on disk. */
    public static File getCacheFolder(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    /** Names a cached file after its url: the hex MD5 of the url. */
    public static final class FileNameHasher {
        private FileNameHasher() {
        }

        public static String hash(String url) {
            return SignUtil.sign(url);
        }
    }

    /**
     * Returns the whole response body for HTTP 200. Any other status, a 15-second connect or read
     * timeout, or any exception returns null. The connection is closed in every case.
     */
    private static byte[] download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
