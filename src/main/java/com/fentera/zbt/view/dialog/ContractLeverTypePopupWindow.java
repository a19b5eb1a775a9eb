/*
 * Offers the lever multiples from a comma-separated string as a full-screen list and reports the
 * one tapped. The constructor splits the string before init, so the adapter and the tap handler
 * share the same array. A tap closes the window first and then passes the picked entry on.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sibi.R;
import com.fentera.zbt.adapter.ContractLeverTypeAdapter;

public class ContractLeverTypePopupWindow extends BasePopupWindow implements View.OnClickListener{
    private OnItemClickListener mOnItemClickListener;
    private ContractLeverTypeAdapter adapter;
    /**
     * This holds the split of the constructor's string. For example, "10,20,50" gives three
     * entries, and position 1 yields "20". String.split drops trailing empties, so "10,20," gives
     * two entries, while an empty string gives one empty entry.
     */
    private String[] multipleArr;
    public ContractLeverTypePopupWindow(Context mContext, String multiple, OnItemClickListener onItemClickListener){
        super(mContext, R.layout.pop_contract_lever_type, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.mContext = mContext;
        this.mOnItemClickListener = onItemClickListener;
        multipleArr = multiple.split(",");
        init();
    }

    private void init() {
        popupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = getView(R.id.recyclerView);
        getView(R.id.view).setOnClickListener(this);
        getView(R.id.tv_cancle).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new ContractLeverTypeAdapter(mContext, multipleArr);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContractLeverTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dismiss();
                mOnItemClickListener.onSelect(multipleArr[position]);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the backdrop and the cancel text only dismiss, and no selection is reported.
        switch (v.getId()){
            case R.id.view:
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public interface OnItemClickListener{
        void onSelect(String multiple);
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
