/*
 * Byte buffer writer that adds big-endian int writes and four-character codes written low byte
 * first.
 */
package com.fentera.zbt.apng.io;

import java.nio.ByteOrder;

public class APNGWriter extends ByteBufferWriter {

    public void writeFourCC(int val) {
        putByte((byte) (val & 0xff));
        putByte((byte) (val >> 8 & 0xff));
        putByte((byte) (val >> 16 & 0xff));
        putByte((byte) (val >> 24 & 0xff));
    }

    /**
     * Example: 0x01020304 is written as 01 02 03 04, while writeFourCC writes the same value as 04
     * 03 02 01.
     */
    public void writeInt(int val) {
        putByte((byte) (val >> 24 & 0xff));
        putByte((byte) (val >> 16 & 0xff));
        putByte((byte) (val >> 8 & 0xff));
        putByte((byte) (val & 0xff));
    }

    @Override
    public void reset(int size) {
        super.reset(size);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }
}
