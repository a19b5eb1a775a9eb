/*
 * Caches a row's child views by id, so later binds of a recycled row skip findViewById, and casts
 * each found view to TextView or ImageView in its setters. SuperRecyclerAdapter builds one of
 * these around each inflated row and hands it to convert.
 */
package com.synerel.sibi.tool.base_recycler_adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Row holder of {@link SuperRecyclerAdapter}: finds the row's views by id and fills them. */
public class SuperRecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * One cache per holder. It stays valid because the adapter uses the layout id as the view
     * type, so a holder only ever shows one layout.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public SuperRecyclerHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public View getViewById(int id) {
        View view = mViews.get(id);
        // SparseArray returns null both for an unseen id and for a stored null, so an id missing
        // from the row is searched again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getViewById(id)).setText(text);
    }

    /** Shows a count. */
    public void setText(int id, int count) {
        // Converting first selects the CharSequence overload; for example, 12 shows "12".
        setText(id, String.valueOf(count));
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getViewById(id)).setImageResource(resId);
    }

    public void setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) getViewById(id)).setImageBitmap(bitmap);
    }

    public void setOnItemClickListenner(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /**
     * Unlike setOnItemClickListenner, this targets one child view by id rather than the whole row.
     */
    public void setOnClickListenner(int id, View.OnClickListener listener) {
        getViewById(id).setOnClickListener(listener);
    }
}
