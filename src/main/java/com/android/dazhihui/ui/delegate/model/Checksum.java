package com.android.dazhihui.ui.delegate.model;

import java.util.zip.CRC32;

/** Frame checksum of the trade protocol: CRC-32 of the bytes after the checksum field. */
public final class Checksum {
    public static int compute(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return (int) crc.getValue();
    }
}
