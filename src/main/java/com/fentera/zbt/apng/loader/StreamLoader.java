/*
 * Gives a StreamReader over whatever stream the subclass returns from getInputStream.
 */
package com.fentera.zbt.apng.loader;

import com.fentera.zbt.apng.io.Reader;
import com.fentera.zbt.apng.io.StreamReader;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamLoader implements Loader {

    /**
     * Final and synchronized, so subclasses cannot change it and concurrent calls on one loader
     * run one at a time.
     */
    @Override
    public final synchronized Reader obtain() throws IOException {
        return new StreamReader(getInputStream());
    }

    /**
     * @return the {@link InputStream} the image is read from
     */
    protected abstract InputStream getInputStream() throws IOException;
}
