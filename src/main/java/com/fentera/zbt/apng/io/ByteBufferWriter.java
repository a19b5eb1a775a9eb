/*
 * Builds an image in a reusable little-endian ByteBuffer. reset grows the buffer only when a
 * larger size is asked for and otherwise rewinds the buffer in place. toByteArray hands out the
 * whole backing array.
 */
package com.fentera.zbt.apng.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Writes an image into a byte buffer of the size given to reset. */
public class ByteBufferWriter implements Writer {

    protected ByteBuffer byteBuffer;

    public ByteBufferWriter() {
        // Starts with 10 * 1024 = 10240 bytes of capacity.
        reset(10 * 1024);
    }

    @Override
    public void putByte(byte b) {
        byteBuffer.put(b);
    }

    @Override
    public void putBytes(byte[] array) {
        byteBuffer.put(array);
    }

    @Override
    public void skip(int length) {
        // Moves the position without writing, so the skipped bytes keep whatever the buffer held
        // before.
        byteBuffer.position(byteBuffer.position() + length);
    }

    @Override
    public int position() {
        return byteBuffer.position();
    }

    @Override
    public void reset(int size) {
        // A request at or below the current capacity reuses the buffer. clear resets the position
        // and limit but does not zero old bytes.
        if (byteBuffer == null || size > byteBuffer.capacity()) {
            byteBuffer = ByteBuffer.allocate(size);
            // allocate returns a big-endian buffer, so the order is set again on each new one.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        byteBuffer.clear();
    }

    @Override
    public byte[] toByteArray() {
        // Returns the full backing array at its capacity, including bytes past the last written
        // position.
        return byteBuffer.array();
    }

    @Override
    public void close() {
    }
}
