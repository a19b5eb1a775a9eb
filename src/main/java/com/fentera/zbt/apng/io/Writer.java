/*
 * Contract for a byte sink written in sequence: put, skip, position, reset to a size, export and
 * close.
 */
package com.fentera.zbt.apng.io;

import java.io.IOException;

public interface Writer {

    void putByte(byte b);

    void putBytes(byte[] array);

    void skip(int length);

    int position();

    void reset(int size);

    byte[] toByteArray();

    void close() throws IOException;
}
