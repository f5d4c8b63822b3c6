package com.android.dazhihui.ui.delegate.model.compress;

import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/** zlib stream that packs the bodies of packet types 13 and 15. */
public final class DeflateOutputStream extends DeflaterOutputStream {
    public DeflateOutputStream(OutputStream out) {
        super(out);
    }
}
