/*
 * Opens a raw or drawable resource by id as the image's stream. Each call opens a fresh stream.
 */
package com.fentera.zbt.apng.loader;

import android.content.Context;

import java.io.InputStream;

/** Loads an image from a raw or drawable resource. */
public class ResourceStreamLoader extends StreamLoader {

    private final Context mContext;
    private final int mResId;

    public ResourceStreamLoader(Context context, int resId) {
        // Keeping the application context means the loader does not hold on to a passed Activity.
        mContext = context.getApplicationContext();
        mResId = resId;
    }

    @Override
    protected InputStream getInputStream() {
        // Throws Resources.NotFoundException when mResId names no resource.
        return mContext.getResources().openRawResource(mResId);
    }
}
