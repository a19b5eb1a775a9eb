/*
 * Chunk subtype whose ID is the value fourCCToInt derives from IEND.
 */
package com.fentera.zbt.apng.decode;

class IENDChunk extends Chunk {

    static final int ID = fourCCToInt("IEND");
}
