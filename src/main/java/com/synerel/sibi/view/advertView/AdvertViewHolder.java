/*
 * Contract for advert items: build a view from a Context, and bind data for a given position to
 * it.
 */
package com.synerel.sibi.view.advertView;

import android.content.Context;
import android.view.View;

public interface AdvertViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
