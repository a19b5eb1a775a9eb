/*
 * Shows a small list popup above an anchor view, covering the left or right half of the anchor's
 * width, and passes the tapped row's text to an IOnItemListener. Rows come from refreshData, which
 * reverses the given array and appends one fixed entry from resources at the end.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.synerel.sibi.R;
import com.synerel.sibi.adapters.TransPopDepthAdapter;
import com.synerel.sibi.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class TransPopDepth extends PopupWindow implements AdapterView.OnItemClickListener {

    private ListView depth_list_item = null;
    private TransPopDepthAdapter popAdapter = null;

    public TransPopDepth(Context mContext) {

        View mView = LayoutInflater.from(mContext).inflate(R.layout.trans_popup_depth, null);
        depth_list_item = (ListView) mView.findViewById(R.id.depth_list_item);
        popAdapter = new TransPopDepthAdapter(mContext);
        depth_list_item.setAdapter(popAdapter);
        depth_list_item.setOnItemClickListener(this);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(mView);

    }

    /**
     * A null array leaves the current rows unchanged; for {"a", "b"} the rows become "b", "a" and
     * then the R.string.trans_mo text.
     */
    public void refreshData(String[] arry) {
        if (arry != null) {
            List<String> list_ls = new ArrayList<>();
            for (int n = 0; n < arry.length; n++)
                list_ls.add(arry[arry.length - 1 - n]);
            list_ls.add(Tools.getString(R.string.trans_mo));
            popAdapter.setData(list_ls);
        }
    }

    public void showAt_l(View anchor) {
        int anchor_width = anchor.getWidth() / 2;
        setWidth(anchor_width);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup height is taken as row height times row count, and the popup is placed that
        // far plus 20 px above the anchor's top; with the anchor at y 1000, 4 rows of 60 px put it
        // at y 740.
        int height_y = popAdapter.getViewHolderHeight() * popAdapter.getCount();
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], (location[1] - height_y - 20));
    }

    public void showAt_r(View anchor) {
        int anchor_width = anchor.getWidth() / 2;
        setWidth(anchor_width);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height_y = popAdapter.getViewHolderHeight() * popAdapter.getCount();
        // Same as showAt_l but shifted right by half the anchor width, so with a 400 px anchor at
        // x 0 the popup spans x 200 to 400.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor_width, (location[1] - height_y - 20));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before the listener runs, and the listener is called only when one is
        // set.
        dismiss();
        popAdapter.getItem(position);
        if (itemListener != null)
            itemListener.onItemClick(popAdapter.getItem(position));
    }


    public interface IOnItemListener {

        void onItemClick(String item);
    }

    private IOnItemListener itemListener = null;

    public void setItemListener(IOnItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
