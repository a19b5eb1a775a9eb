package com.fentera.zbt.apng.loader;

import com.fentera.zbt.apng.io.Reader;

import java.io.IOException;

/**
 * Source of image data; decoders read it through the Reader that obtain returns.
 */
public interface Loader {

    /**
     * @return a {@link Reader} over the image data
     */
    Reader obtain() throws IOException;
}
