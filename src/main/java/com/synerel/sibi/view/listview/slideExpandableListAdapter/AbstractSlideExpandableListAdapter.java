package com.synerel.sibi.view.listview.slideExpandableListAdapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.BitSet;

/**
 * Wraps a list adapter so each row's expandable view opens and closes when its toggle view is
 * tapped. The open rows are kept by position.
 */
public abstract class AbstractSlideExpandableListAdapter extends WrapperListAdapterImpl {

    private BitSet openItems = new BitSet();
    private int lastOpenPosition = -1;
    private boolean autoCollapseLastOne = true;

    public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
        super(wrapped);
    }

    public abstract View getExpandToggleButton(View parent);

    public abstract View getExpandableView(View parent);

    /** Shows the row's open or closed state, e.g. with an arrow icon. */
    public abstract void setExpandItemStatView(View parent, int position);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = wrapped.getView(position, convertView, parent);
        final View button = getExpandToggleButton(view);
        final View target = getExpandableView(view);
        if (button == null || target == null) return view;
        target.setVisibility(isViewExpand(position) ? View.VISIBLE : View.GONE);
        setExpandItemStatView(view, position);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = !isViewExpand(position);
                if (open && autoCollapseLastOne && lastOpenPosition != -1 && lastOpenPosition != position) {
                    openItems.clear(lastOpenPosition);
                }
                openItems.set(position, open);
                lastOpenPosition = open ? position : -1;
                target.setVisibility(open ? View.VISIBLE : View.GONE);
                setExpandItemStatView(view, position);
                notifyRowsChanged();
            }
        });
        return view;
    }

    private void notifyRowsChanged() {
        if (wrapped instanceof android.widget.BaseAdapter) ((android.widget.BaseAdapter) wrapped).notifyDataSetChanged();
    }

    public boolean isViewExpand(int position) {
        return openItems.get(position);
    }

    /** Closes the row opened last; false when none was open. */
    public boolean collapseLastOpen() {
        if (lastOpenPosition == -1 || !isViewExpand(lastOpenPosition)) return false;
        openItems.clear(lastOpenPosition);
        lastOpenPosition = -1;
        notifyRowsChanged();
        return true;
    }

    public void setAutoCollapseLastOne(boolean autoCollapseLastOne) {
        this.autoCollapseLastOne = autoCollapseLastOne;
    }

    public void setAutoOpenPosition(int position) {
        if (autoCollapseLastOne) openItems.clear();
        openItems.set(position);
        lastOpenPosition = position;
        notifyRowsChanged();
    }

    public Parcelable onSaveInstanceState(Parcelable parcelable) {
        SavedState ss = new SavedState(parcelable);
        ss.openItems = openItems;
        ss.lastOpenPosition = lastOpenPosition;
        return ss;
    }

    public void onRestoreInstanceState(SavedState state) {
        if (state == null) return;
        openItems = state.openItems;
        lastOpenPosition = state.lastOpenPosition;
    }

    static class SavedState extends AbsSavedState {
        private BitSet openItems = new BitSet();
        private int lastOpenPosition = -1;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in, SavedState.class.getClassLoader());
            lastOpenPosition = in.readInt();
            openItems = BitSet.valueOf(in.createLongArray());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(lastOpenPosition);
            out.writeLongArray(openItems.toLongArray());
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
