/*
 * Downloads a URL into a file in the "BigFileCache" folder, named by hashing the URL, and reports
 * the outcome in a DownloadResult. When that file already exists, it is returned at once without
 * any network access. Otherwise the body is streamed in 4096-byte chunks, the optional
 * ProgressListener is told the byte counts, and the cancelled field is checked between chunks. The
 * totalBytes, downloadedBytes and cancelled fields live on the downloader instance and are shared
 * with the caller across the whole call.
 */
package com.android.dazhihui.util;

import android.content.Context;

import com.android.dazhihui.ui.widget.task.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
    public ProgressListener listener;
    public long totalBytes;
    /**
     * Running total passed to the listener; download adds to it without clearing it first, so each
     * call starts from whatever value the field already holds.
     */
    public long downloadedBytes;
    /**
     * Read after every chunk; once it is true, the loop stops, the partial file is deleted and the
     * result is marked cancelled.
     */
    public boolean cancelled = false;

    /**
     * Exactly one outcome is set: failed (optionally with the exception), cancelled, or cached
     * with file pointing at the local copy; cached is also set after a fresh download succeeds.
     */
    public static final class DownloadResult {
        public boolean failed = false;
        public boolean cancelled = false;
        public boolean cached = false;

        public File file;
        public Exception exception;

        public DownloadResult() {
        }
    }

    public interface ProgressListener {
        public void onProgress(long downloadedBytes, long totalBytes);
    }

    public final DownloadResult download(Context context, String url) {
        File cacheDir = ImageLoader.getCacheFolder(context, "BigFileCache");
        DownloadResult result = new DownloadResult();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // The same URL always hashes to the same name, so any file already present under it counts
        // as a hit, whatever its size.
        File localFile = new File(cacheDir, ImageLoader.FileNameHasher.hash(url));
        if (localFile.exists()) {
            result.cached = true;
            result.file = localFile;
            return result;
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection connection = null;

        try {
            URL downloadUrl = new URL(url);
            connection = (HttpURLConnection) downloadUrl.openConnection();

            connection.setRequestMethod("GET");
            connection.setUseCaches(true);
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(10000);
            // Any status other than 200 reports failure before a local file is created.
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();

                // A missing or non-numeric Content-Length makes parseLong throw, which lands in
                // the catch block and reports failure.
                this.totalBytes = Long.parseLong(connection.getHeaderField("Content-Length"));
                if (this.listener != null) {
                    this.listener.onProgress(0L, this.totalBytes);
                }

                outputStream = new FileOutputStream(localFile);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    // The flag is tested after a read, so the chunk read just before cancelling is
                    // neither counted nor written.
                    if ((-1 == read) || (this.cancelled)) {
                        break;
                    }

                    this.downloadedBytes += read;
                    if (this.listener != null) {
                        this.listener.onProgress(this.downloadedBytes, this.totalBytes);
                    }

                    outputStream.write(buffer, 0, read);
                }

                // A cancelled download leaves no partial file behind
                if (this.cancelled) {
                    localFile.delete();
                }
                outputStream.flush();
                outputStream.close();
            } else {
                result.failed = true;
                return result;
            }
        } catch (Exception e) {
            // Removes whatever part of the file was written before the error, so a later call does
            // not treat it as a cache hit.
            localFile.delete();
            result.failed = true;
            result.exception = e;
            return result;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached only after a 200 response with no exception; a cancelled download leaves file
        // null.
        if (this.cancelled) {
            result.cancelled = true;
        } else {
            result.cached = true;
            result.file = localFile;
        }
        return result;
    }
}
