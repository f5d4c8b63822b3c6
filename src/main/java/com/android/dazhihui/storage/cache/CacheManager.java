/*
 * Stores any object as Gson JSON in a file under the cache directory's objcache folder and reads
 * it back into a given generic type. save and load are both synchronized on the single instance,
 * so within this process a read never sees a half-written file. Failures are silent: save drops
 * the value and load answers null.
 */
package com.android.dazhihui.storage.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Objects kept as JSON files in the app's cache directory, one file per key and optional sub key.
 */
public final class CacheManager {
    private static CacheManager instance;
    private final File dir;
    private final Gson gson = new Gson();

    private CacheManager(Context context) {
        this.dir = new File(context.getCacheDir(), "objcache");
        this.dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold an activity; the
            // given context is used only when it has none.
            instance = new CacheManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private File file(String key, String subKey) {
        // Key "quote" with sub key "600000" gives the file quote_600000; a null sub key uses the
        // key alone.
        return new File(dir, subKey == null ? key : key + "_" + subKey);
    }

    public synchronized void save(String key, String subKey, Object value) {
        try {
            // Opening the stream replaces the file's previous content; any IOException is
            // swallowed, so a failed save leaves no sign.
            FileOutputStream out = new FileOutputStream(file(key, subKey));
            try {
                out.write(gson.toJson(value).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
        }
    }

    public synchronized <T> T load(String key, String subKey, TypeToken<T> type) {
        File f = file(key, subKey);
        if (!f.exists()) {
            return null;
        }
        try {
            // The buffer is sized from the file length, and the loop reads until it is full
            // because read may return fewer bytes; it stops early at end of stream.
            byte[] buf = new byte[(int) f.length()];
            FileInputStream in = new FileInputStream(f);
            try {
                int off = 0;
                while (off < buf.length) {
                    int n = in.read(buf, off, buf.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            } finally {
                in.close();
            }
            return gson.fromJson(new String(buf, "UTF-8"), type.getType());
        } catch (Exception e) {
            // A read failure, or JSON that does not match the type, gives null just like a missing
            // file.
            return null;
        }
    }
}
