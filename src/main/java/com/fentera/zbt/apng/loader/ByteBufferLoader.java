package com.fentera.zbt.apng.loader;

import com.fentera.zbt.apng.io.ByteBufferReader;
import com.fentera.zbt.apng.io.Reader;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ByteBufferLoader implements Loader {

    /**
     * Each call builds a new reader over whatever getByteBuffer returns at that moment.
     */
    @Override
    public Reader obtain() throws IOException {
        return new ByteBufferReader(getByteBuffer());
    }

    /**
     * @return the {@link ByteBuffer} the image is read from
     */
    public abstract ByteBuffer getByteBuffer();
}
