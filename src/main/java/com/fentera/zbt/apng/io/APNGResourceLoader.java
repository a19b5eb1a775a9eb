/*
 * Deprecated alias that passes its context and resource id unchanged to ResourceStreamLoader.
 */
package com.fentera.zbt.apng.io;

import android.content.Context;

import com.fentera.zbt.apng.loader.ResourceStreamLoader;

@Deprecated
public class APNGResourceLoader extends ResourceStreamLoader {
    public APNGResourceLoader(Context context, int resId) {
        super(context, resId);
    }
}
