package com.fentera.zbt.apng.io;

import java.io.Closeable;
import java.io.IOException;

/** The bytes of an image being read. */
public interface Reader extends Closeable {
    /**
     * Returns the count read, or -1 at the end.
     */
    int read(byte[] buffer, int start, int byteCount) throws IOException;
}
