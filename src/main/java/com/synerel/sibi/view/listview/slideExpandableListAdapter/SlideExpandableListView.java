/*
 * ListView with slide-expandable rows. setSlideExpandableListAdapter wraps a plain ListAdapter
 * twice: once to attach click listeners to chosen action buttons in each row, then in
 * SlideExpandableListAdapter, which handles the toggle and expandable views. It then installs the
 * result as the list's adapter. Expand-state queries, collapse and auto-open are passed to that
 * adapter; before it exists they return false or do nothing. The auto-collapse flag is kept on the
 * view, so a value set before the adapter exists is pushed to it when the adapter is created.
 * Instance state goes through the adapter only once an action listener is registered.
 */
package com.synerel.sibi.view.listview.slideExpandableListAdapter;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.synerel.sibi.view.listview.ListViewListener;

public class SlideExpandableListView extends ListView {

    /**
     * Null until setSlideExpandableListAdapter runs. While it is null, collapse, isViewExpand and
     * the two auto setters return false or do nothing.
     */
    private AbstractSlideExpandableListAdapter adapter;

    public SlideExpandableListView(Context context) {
        super(context);
    }

    public SlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public int toggleViewId;
    public int expandableViewId;

    /**
     * IDs of action buttons in each row that get click listeners in getView; null means no buttons
     * are wired.
     */
    public int[] buttonIds = null;
    private OnActionClickListener listener;
    /**
     * Starts as true and is kept here so it can be applied to an adapter that is created later.
     */
    private boolean autoCollapseLastOne = true;

    /**
     * 是否为拓展布局
     *
     * @return
     */
    public boolean isSlideExpandableList() {
        // True only once setItemActionListener has stored a non-null listener; having an adapter
        // alone does not count.
        return listener != null;
    }

    /**
     * Collapse the extended layout
     *
     * @return
     */
    public boolean collapse() {
        // Asks the adapter to close the last opened row; returns false when no adapter is set yet.
        return adapter != null ? adapter.collapseLastOpen() : false;
    }

    /**
     * View Is Expanded Whether
     *
     * @param position
     * @return
     */
    public boolean isViewExpand(int position) {
        return adapter != null ? adapter.isViewExpand(position) : false;
    }

    /**
     * Set the telescopic layout, then call setAdapter(adapter)
     *
     * @param adapter
     * @param toggleViewId
     * @param expandableViewId
     */
    public void setSlideExpandableListAdapter(ListAdapter adapter, int toggleViewId, int expandableViewId) {
        setSlideExpandableListAdapter(adapter, null, toggleViewId, expandableViewId, 0);
    }

    /**
     * Set the telescopic layout, then call setAdapter(adapter)
     *
     * @param adapter
     * @param toggleViewId
     * @param expandableViewId
     * @param stateViewId      expand sub item state view
     */
    public void setSlideExpandableListAdapter(ListAdapter adapter, int toggleViewId, int expandableViewId, int stateViewId) {
        setSlideExpandableListAdapter(adapter, null, toggleViewId, expandableViewId, stateViewId);
    }

    /**
     * Set the telescopic layout, then call setAdapter(adapter)
     *
     * @param adapter
     * @param toggleViewId
     * @param expandableViewId
     * @param stateViewId      expand sub item state view
     */
    public void setSlideExpandableListAdapter(ListAdapter adapter, ListViewListener mListViewListener, int toggleViewId, int expandableViewId, int stateViewId) {
        // The inner wrapper gets each row from the caller's adapter, then attaches the
        // action-button listeners.
        ListAdapter mListAdapter = new WrapperListAdapterImpl(adapter) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final View listView = wrapped.getView(position, convertView, parent);
                // buttonIds is read on every getView call, so calling setItemActionListener before
                // or after this method still affects rows bound later.
                if (SlideExpandableListView.this.buttonIds != null && listView != null) {
                    // IDs that are not found in this row are skipped.
                    for (final int id : SlideExpandableListView.this.buttonIds) {
                        View findButton = listView.findViewById(id);
                        if (findButton != null) {
                            findButton.findViewById(id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener is read at click time, so a replaced listener
                                    // is used, and a click does nothing while it is null.
                                    if (SlideExpandableListView.this.listener != null) {
                                        // Reports the whole row, the tapped button and the
                                        // position captured when this row was last bound.
                                        SlideExpandableListView.this.listener.onActionClick(listView, v, position);
                                    }
                                }
                            });
                        }
                    }
                }
                return listView;
            }
        };

        // The slide adapter wraps the action-hooking wrapper, not the caller's adapter directly.
        this.adapter = new SlideExpandableListAdapter(mListAdapter, mListViewListener, toggleViewId, expandableViewId, stateViewId);
        // Pushes the stored auto-collapse flag, which had no adapter to reach if it was set
        // earlier.
        setAutoCollapseLastOne(this.autoCollapseLastOne);
        // Installs the slide adapter as this ListView's adapter, replacing any previous one.
        setAdapter(this.adapter);
    }


    /**
     * @description Open and close the expanded view when the item is clicked
     */
    public void enableExpandOnItemClick() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes setSlideExpandableListAdapter has already installed the adapter; tapping
                // anywhere in the row then clicks its toggle button, so expansion takes the same
                // path as a tap on the button.
                SlideExpandableListAdapter adapter = (SlideExpandableListAdapter) SlideExpandableListView.this.getAdapter();
                adapter.getExpandToggleButton(view).performClick();
            }
        });
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // if field listener is set we return the adapter's saved state
        if (!isSlideExpandableList())
            return super.onSaveInstanceState();

        // Wraps the ListView's own state together with the adapter's expand state.
        return adapter.onSaveInstanceState(super.onSaveInstanceState());
    }


    public static interface OnActionClickListener {
        public void onActionClick(View root, View v, int position);
    }

    /**
     * The varargs IDs become buttonIds; calling with no IDs gives an empty array, so no buttons
     * get wired. A non-null listener also turns on saving of expand state.
     */
    public void setItemActionListener(OnActionClickListener listener, int... buttons) {
        this.listener = listener;
        this.buttonIds = buttons;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Falls back to a plain ListView restore when no action listener is set or the state is
        // not the adapter's SavedState.
        if (!isSlideExpandableList() || !(state instanceof AbstractSlideExpandableListAdapter.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        // if field listener is set, we cast state to its parcelable and
        // restore the list with the adapter
        AbstractSlideExpandableListAdapter.SavedState ss = (AbstractSlideExpandableListAdapter.SavedState) state;
        // The ListView's own state is restored from the wrapped super state before the adapter
        // restores the expanded rows.
        super.onRestoreInstanceState(ss.getSuperState());
        adapter.onRestoreInstanceState(ss);

    }

    public void setAutoCollapseLastOne(boolean autoCollapseLastOne) {
        this.autoCollapseLastOne = autoCollapseLastOne;
        // Without an adapter the value is only stored; setSlideExpandableListAdapter applies it
        // later.
        if (adapter != null) {
            adapter.setAutoCollapseLastOne(this.autoCollapseLastOne);
        }
    }

    /**
     * Ignored when no adapter is set; unlike the auto-collapse flag, the position is not kept for
     * a later adapter.
     */
    public void setAutoOpenPosition(int postion) {
        if (adapter != null) {
            adapter.setAutoOpenPosition(postion);
        }
    }

}
