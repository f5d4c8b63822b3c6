/*
 * Deflates a byte array into a new array and inflates one back, returning null instead of throwing
 * on any failure; decompression also rejects negative sizes and caps its output.
 */
package com.android.dazhihui.ui.delegate.model;

import com.android.dazhihui.ui.delegate.model.compress.DeflateOutputStream;
import com.android.dazhihui.ui.delegate.model.compress.InflateInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public final class CompressUtil {
    public static byte[] compress(byte[] data) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
            DeflateOutputStream deflater = new DeflateOutputStream(output);
            deflater.write(data);
            // The deflater is closed before the buffer is read, so anything it writes on close is
            // part of the result.
            deflater.close();
            data = output.toByteArray();
            output.close();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decompress(byte[] data, int size) {
        try {
            if (size < 0) {
                return null;
            }
            // Output is limited to twice the expected size
            long maxLen = (long) size * 2;
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            InflateInputStream inflater = new InflateInputStream(input);
            // The initial buffer is at most 1024 bytes; for size 300 it is 600, the same as the
            // cap.
            ByteArrayOutputStream output = new ByteArrayOutputStream((int) Math.min(maxLen, 1024L));
            byte[] chunk = new byte[1024];

            while (true) {
                int n = inflater.read(chunk, 0, chunk.length);
                if (n == -1) {
                    data = output.toByteArray();
                    inflater.close();
                    input.close();
                    return data;
                }

                // For size 500 the cap is 1000 bytes, so a stream that inflates to 1001 bytes
                // returns null. With size 0 any output at all is rejected, while input that
                // inflates to nothing yields an empty array.
                if (output.size() + (long) n > maxLen) {
                    inflater.close();
                    input.close();
                    return null;
                }
                output.write(chunk, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
