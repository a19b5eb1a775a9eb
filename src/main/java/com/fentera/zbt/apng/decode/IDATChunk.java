/*
 * Chunk subtype whose ID is the value fourCCToInt derives from IDAT.
 */
package com.fentera.zbt.apng.decode;

class IDATChunk extends Chunk {

    static final int ID = fourCCToInt("IDAT");
}
