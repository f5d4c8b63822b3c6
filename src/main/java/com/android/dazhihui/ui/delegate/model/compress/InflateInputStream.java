package com.android.dazhihui.ui.delegate.model.compress;

import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/** zlib stream that unpacks compressed packet bodies. */
public final class InflateInputStream extends InflaterInputStream {
    public InflateInputStream(InputStream in) {
        super(in);
    }
}
