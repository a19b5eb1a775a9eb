/*
 * Opens the file at mPath as the image's stream. A fresh FileInputStream is opened on each call.
 */
package com.fentera.zbt.apng.loader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Loads an image from a file. */
public class FileLoader extends StreamLoader {

    private final String mPath;

    public FileLoader(String path) {
        mPath = path;
    }

    @Override
    protected InputStream getInputStream() throws IOException {
        // Throws FileNotFoundException when the path is missing or is not a readable file.
        return new FileInputStream(mPath);
    }
}
