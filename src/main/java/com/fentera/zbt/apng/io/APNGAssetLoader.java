/*
 * Deprecated alias that passes its context and asset name unchanged to AssetStreamLoader.
 */
package com.fentera.zbt.apng.io;

import android.content.Context;

import com.fentera.zbt.apng.loader.AssetStreamLoader;

@Deprecated
public class APNGAssetLoader extends AssetStreamLoader {
    public APNGAssetLoader(Context context, String assetName) {
        super(context, assetName);
    }
}
