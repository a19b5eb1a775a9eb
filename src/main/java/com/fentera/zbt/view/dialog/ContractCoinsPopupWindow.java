/*
 * Shows a full-screen list of contract assets in a RecyclerView and reports the one the user taps.
 * The constructor stores the context, the callback and the list, and then calls init. init must
 * run after those assignments, because it builds the adapter from contractMarketList. A row tap
 * maps its adapter position back into the same list, hands that bean to the callback and then
 * closes the window. The backdrop view and the cancel text only close it.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sibi.R;
import com.fentera.zbt.adapter.ContractPopCoinsAdapter;
import com.fentera.zbt.bean.ContractAssetsBean;

import java.util.ArrayList;
import java.util.List;

public class ContractCoinsPopupWindow extends BasePopupWindow implements View.OnClickListener{
    /**
     * The constructor replaces this with the caller's list. The adapter and the tap handler both
     * read this reference, so positions coming from the adapter index it directly.
     */
    List<ContractAssetsBean> contractMarketList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private ContractPopCoinsAdapter adapter;
    public ContractCoinsPopupWindow(Context mContext, List<ContractAssetsBean> contractMarketList, OnItemClickListener onItemClickListener){
        super(mContext, R.layout.pop_contract_market, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.mContext = mContext;
        this.mOnItemClickListener = onItemClickListener;
        this.contractMarketList = contractMarketList;
        init();
    }

    private void init() {
        popupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = getView(R.id.recyclerView);
        getView(R.id.view).setOnClickListener(this);
        getView(R.id.tv_cancle).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new ContractPopCoinsAdapter(mContext, contractMarketList);
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new ContractPopCoinsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mOnItemClickListener.onSelect(contractMarketList.get(position));
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The backdrop and the cancel text fall through to the same dismiss, and other ids do
        // nothing.
        switch (v.getId()){
            case R.id.view:
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public interface OnItemClickListener{
        void onSelect(ContractAssetsBean contractMarketBean);
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
