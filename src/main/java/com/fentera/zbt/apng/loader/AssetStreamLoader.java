/*
 * Opens the named asset as the stream that StreamLoader reads. Each call to getInputStream opens a
 * fresh stream.
 */
package com.fentera.zbt.apng.loader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Loads an image from the app's assets. */
public class AssetStreamLoader extends StreamLoader {

    private final Context mContext;
    private final String mAssetName;

    public AssetStreamLoader(Context context, String assetName) {
        // Keeping the application context means the loader does not hold on to a passed Activity.
        mContext = context.getApplicationContext();
        mAssetName = assetName;
    }

    @Override
    protected InputStream getInputStream() throws IOException {
        // Throws IOException when no asset has that name.
        return mContext.getAssets().open(mAssetName);
    }
}
