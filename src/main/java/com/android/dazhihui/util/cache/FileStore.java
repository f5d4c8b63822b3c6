package com.android.dazhihui.util.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件存储: 应用的文件夹(外部存储可用时在其下, 否则在内部存储), 及整块写入.
 */
public final class FileStore {
    private FileStore() {
    }

    /** The folder of this name, created when missing. */
    public static File dir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes the bytes as the whole file; returns false when the write fails. */
    public static boolean write(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
