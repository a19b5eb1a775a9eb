/*
 * Serves image bytes from a ByteBuffer, copying from its current position and advancing it. Like
 * InputStream, read returns -1 once nothing remains.
 */
package com.fentera.zbt.apng.io;

import java.nio.ByteBuffer;

/** Reads an image from a byte buffer. */
public class ByteBufferReader implements Reader {

    private final ByteBuffer byteBuffer;

    public ByteBufferReader(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    @Override
    public int read(byte[] buffer, int start, int byteCount) {
        // A drained buffer reports -1 rather than 0, so a caller's read loop can end.
        if (!byteBuffer.hasRemaining()) return -1;
        // Copies at most what is left. Asking for 100 bytes with 40 remaining returns 40.
        int count = Math.min(byteCount, byteBuffer.remaining());
        byteBuffer.get(buffer, start, count);
        return count;
    }

    @Override
    public void close() {
    }
}
