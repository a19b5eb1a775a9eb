/*
 * Reports the size of Glide's photo cache directory and clears its memory and disk caches through
 * one shared instance. The size comes from a recursive walk over the directory's files.
 */
package com.synerel.sibi.tool;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /** "1.25MB", "300.00KB", ... */
    public String getCacheSize(Context context) {
        long size = folderSize(Glide.getPhotoCacheDir(context));
        // Sizes under 1 MiB are shown in KB: 524,288 bytes gives "512.00KB" and 1,572,864 bytes
        // gives "1.50MB". String.format uses the default locale, so the decimal separator can
        // differ.
        if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        }
        return String.format("%.2fMB", size / 1024.0 / 1024.0);
    }

    public void clearImageAllCache(final Context context) {
        // Glide requires memory clearing on the main thread and disk clearing off it, so the disk
        // part runs on a new thread and may finish after this method returns.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Sums file lengths recursively; a missing file counts as 0.
     */
    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory that can't be read, and that directory then adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
