/*
 * Deprecated alias that passes its path unchanged to FileLoader.
 */
package com.fentera.zbt.apng.io;

import com.fentera.zbt.apng.loader.FileLoader;

@Deprecated
public class APNGFileLoader extends FileLoader {
    public APNGFileLoader(String path) {
        super(path);
    }
}
