/*
 * Concrete slide-expandable adapter that finds the toggle button and the expandable panel in each
 * row by view IDs given at construction, as the overrides of AbstractSlideExpandableListAdapter
 * require. An optional state view ID lets it switch an ImageView's icon to match whether the row
 * is expanded. The listener is only stored here; no shown method of this class calls it.
 */
package com.synerel.sibi.view.listview.slideExpandableListAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.listview.ListViewListener;

public class SlideExpandableListAdapter extends AbstractSlideExpandableListAdapter {

    private int toggle_button_id;
    private int expandable_view_id;
    /**
     * Zero means the rows have no state icon, and setExpandItemStatView then does nothing.
     */
    private int state_view_id;
    protected ListViewListener mListViewListener;

    public SlideExpandableListAdapter(ListAdapter wrapped, ListViewListener mListViewListener, int toggle_button_id, int expandable_view_id, int state_view_id) {
        super(wrapped);
        this.mListViewListener = mListViewListener;
        this.toggle_button_id = toggle_button_id;
        this.expandable_view_id = expandable_view_id;
        this.state_view_id = state_view_id;
    }

    public SlideExpandableListAdapter(ListAdapter wrapped, ListViewListener mListViewListener, int toggle_button_id, int expandable_view_id) {
        // Passes 0 as the state view ID, which turns the expanded/collapsed icon off.
        this(wrapped, mListViewListener, toggle_button_id, expandable_view_id, 0);

    }

    public SlideExpandableListAdapter(ListAdapter wrapped, int toggle_button_id, int expandable_view_id, int state_view_id) {
        // No listener is kept, so mListViewListener stays null.
        this(wrapped, null, toggle_button_id, expandable_view_id, state_view_id);

    }

    public SlideExpandableListAdapter(ListAdapter wrapped, int toggle_button_id, int expandable_view_id) {
        this(wrapped, null, toggle_button_id, expandable_view_id, 0);
    }

    @Override
    public View getExpandToggleButton(View parent) {
        // findViewById returns null when the row has no view with this ID.
        return parent.findViewById(toggle_button_id);
    }

    @Override
    public View getExpandableView(View parent) {
        return parent.findViewById(expandable_view_id);
    }

    @Override
    public void setExpandItemStatView(View parent, int position) {
        try {
            // Zero is the "no state view" marker passed by the shorter constructors, so the lookup
            // is skipped.
            if (state_view_id == 0) return;
            View view = parent.findViewById(state_view_id);
            // Only an ImageView is updated; a view of any other type with this ID is left alone.
            if (view != null && view instanceof ImageView) {
                // Expanded rows get the bottom icon, and collapsed rows get the up icon.
                if (isViewExpand(position)) {
                    ((ImageView) view).setImageResource(R.mipmap.listview_refresh_item_icon_bottom);
                } else {
                    ((ImageView) view).setImageResource(R.mipmap.listview_refresh_item_icon_up);
                }
            }
        } catch (Exception e) {
            // Any exception while setting the icon is logged and swallowed rather than thrown to
            // the caller.
            Tools.printStackTrace("SlideExpandableListAdapter", e);
        }

    }
}
