package com.fentera.zbt.apng.decode;

/** A PNG chunk; its type is a four-character code. */
class Chunk {

    /** The code's characters as bytes, first character lowest (the order APNGWriter writes). */
    static int fourCCToInt(String fourCC) {
        // Example: "IHDR" gives 0x52444849, with 'I' (0x49) in the low byte.
        return (fourCC.charAt(0) & 0xff) | (fourCC.charAt(1) & 0xff) << 8 | (fourCC.charAt(2) & 0xff) << 16 | (fourCC.charAt(3) & 0xff) << 24;
    }
}
