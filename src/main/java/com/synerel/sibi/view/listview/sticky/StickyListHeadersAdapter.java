package com.synerel.sibi.view.listview.sticky;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/** Rows with the same header id are grouped under one header view. */
public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Neighbouring rows with equal ids share one header, and only the first of them shows it.
     */
    long getHeaderId(int position);
}
