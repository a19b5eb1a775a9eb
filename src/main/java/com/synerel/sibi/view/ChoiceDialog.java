/*
 * Wraps a centred, full-width dialog with a title, a commit button, and either a list or a grid of
 * choices. The constructor inflates the layout and looks up the views once. Callers then adjust
 * the title and button through the getters, pick the list or the grid by passing a QuickAdapter to
 * the matching setter, and call show and dismiss. After either setter runs, exactly one of the two
 * collections is visible.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;

/**
 * 通用的弹窗
 */

public class ChoiceDialog {

    private Context mContext;
    private Dialog mDialog;
    private TextView txtTitle;
    private Button btnCommit;


    public TextView getTitleTextView() {
        return txtTitle;
    }

    public Button getBtn_otc_commit() {
        return btnCommit;
    }

    public ListView getListview() {
        return listview;
    }

    private ListView listview;

    private GridView gridview;


    public ChoiceDialog(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
        mContext = context;
        mDialog = new Dialog(context, R.style.Custom_Progress);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(true);
        // Gravity is written on the live attributes object and is applied by the setAttributes
        // call below.
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        txtTitle = (TextView) mView.findViewById(R.id.txt_title);
        btnCommit = (Button) mView.findViewById(R.id.btn_commit);
        listview = (ListView) mView.findViewById(R.id.listview);
        gridview = (GridView) mView.findViewById(R.id.gridview);

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        // The height wraps the content and the width fills the parent, so the dialog spans the
        // screen horizontally.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(lp);
    }

    public void setListViewAdapter(QuickAdapter mQuickAdapter) {
        // Hides the grid so only the list takes space; a later setGridViewAdapter call swaps them
        // back.
        gridview.setVisibility(View.GONE);

        listview.setVisibility(View.VISIBLE);
        listview.setAdapter(mQuickAdapter);
    }

    public void setGridViewAdapter(QuickAdapter mQuickAdapter) {
        gridview.setVisibility(View.VISIBLE);

        listview.setVisibility(View.GONE);
        gridview.setAdapter(mQuickAdapter);
    }

    public void show() {

        // Skips the call when already showing, so repeated calls don't stack; exceptions from
        // showing are logged, not thrown.
        if (mDialog != null && !mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                Tools.printStackTrace(e);
            }
        }

    }

    public void dismiss() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                Tools.printStackTrace(e);
            }
        }
    }
}
