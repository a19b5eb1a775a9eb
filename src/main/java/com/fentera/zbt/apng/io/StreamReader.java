package com.fentera.zbt.apng.io;

import java.io.FilterInputStream;
import java.io.InputStream;

/** Reads an image from a stream. */
public class StreamReader extends FilterInputStream implements Reader {

    /**
     * FilterInputStream already provides read(byte[], int, int) and close, which satisfy Reader.
     */
    public StreamReader(InputStream in) {
        super(in);
    }
}
