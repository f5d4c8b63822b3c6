/*
 * Stores a LinkedHashMap in the app's cache directory with Java serialization and reads an object
 * back from the same place. Both methods build the path by appending fileName directly to the
 * cache directory path, with no separator, so a name such as "/quotes" gives "<cache>/quotes".
 */
package com.android.dazhihui.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

public final class ObjectCache {
    /**
     * Returns null when the file is missing or cannot be deserialized; the caller must cast the
     * result.
     */
    public static Object loadObject(Context context, String fileName) {
        Object result = null;

        try {
            String path = context.getCacheDir().getAbsolutePath() + fileName;
            FileInputStream fileStream = new FileInputStream(path);
            ObjectInputStream objectStream = new ObjectInputStream(fileStream);
            // The result can be any serializable type stored in the file, not only the
            // LinkedHashMap that saveObject writes.
            Object value = objectStream.readObject();
            objectStream.close();
            fileStream.close();
            result = value;
            return result;
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Overwrites any previous content of the file; every exception is swallowed, so the caller
     * cannot tell whether the save succeeded.
     */
    public static void saveObject(Context context, String fileName, LinkedHashMap<?, ?> map) {
        try {
            String path = context.getCacheDir().getAbsolutePath() + fileName;

            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileStream = new FileOutputStream(path);
            ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
            objectStream.writeObject(map);
            objectStream.close();
            fileStream.close();
        } catch (Exception e) {
        }
    }
}
