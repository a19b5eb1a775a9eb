/*
 * Feeds a spinner's popup list: refreshData swaps in the texts and the selected index and redraws,
 * and getView fills one recycled row per text, marking the row at that index.
 */
package com.synerel.sibi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sibi.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of a spinner popup: one text each; the selected row is marked. */
public class NormalSpinerAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts empty so getCount is 0 before the first refreshData; afterwards it is the caller's
     * list itself, as assigned.
     */
    private List<String> mObjects = new ArrayList<>();
    private int mSelectItem;

    public NormalSpinerAdapter(Context context) {
        mContext = context;
    }

    /**
     * An index outside the list, such as -1, leaves every row unmarked.
     */
    public void refreshData(List<String> objects, int selIndex) {
        mObjects = objects;
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_item_layout, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(mObjects.get(pos));
        // Set on every bind, true or false, so a recycled row never keeps the mark of the position
        // it showed before.
        textView.setSelected(pos == mSelectItem);
        return convertView;
    }
}
