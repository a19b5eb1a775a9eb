/*
 * Wraps a StickyListHeadersAdapter in an inner BaseAdapter. That adapter builds each row as a
 * vertical LinearLayout and puts the group's header view above a row only when the row's header id
 * differs from the previous row's. Count, items and ids pass straight through. Change notices from
 * the given adapter reach the list through an observer registered when the inner adapter is built.
 */
package com.synerel.sibi.view.listview.sticky;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * List that shows a header above the first row of each group of a
 * {@link StickyListHeadersAdapter} (rows with one header id).
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final StickyListHeadersAdapter adapter) {
        super.setAdapter(new BaseAdapter() {
            {
                // Registered once, in the inner adapter's initializer, so the list refreshes
                // whenever the caller's adapter reports a change or invalidation.
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is not reused; every call builds a fresh row and fresh child views.
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                // Example: header ids 1, 1, 2 give headers at positions 0 and 2 only; position 0
                // always gets one because it has no previous row.
                if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
                    row.addView(adapter.getHeaderView(position, null, row));
                }
                row.addView(adapter.getView(position, null, row));
                return row;
            }
        });
    }
}
