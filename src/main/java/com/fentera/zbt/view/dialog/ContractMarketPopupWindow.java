/*
 * Lets the user pick a contract market from a full-screen list and hands the chosen bean to a
 * callback. The entries come from HttpDataHandle.INSTANCE at the moment init runs and are copied
 * into this window's own list. Markets loaded after that do not appear until a new window is
 * built. Tapping a row reports that market and then dismisses, while the backdrop and the cancel
 * text dismiss without reporting.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sibi.R;
import com.fentera.zbt.adapter.ContractPopMarketAdapter;
import com.fentera.zbt.bean.ContractMarketBean;
import com.fentera.zbt.http.HttpDataHandle;

import java.util.ArrayList;

public class ContractMarketPopupWindow extends BasePopupWindow implements View.OnClickListener{
    /**
     * This starts empty and is filled only in init; nothing else adds or removes entries.
     */
    ArrayList<ContractMarketBean> contractMarketList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private ContractPopMarketAdapter adapter;
    public ContractMarketPopupWindow(Context mContext, OnItemClickListener onItemClickListener){
        super(mContext, R.layout.pop_contract_market, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.mContext = mContext;
        this.mOnItemClickListener = onItemClickListener;
        init();
    }

    private void init() {
        popupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = getView(R.id.recyclerView);
        getView(R.id.view).setOnClickListener(this);
        getView(R.id.tv_cancle).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // addAll copies the current entries once. The adapter and the tap handler both index this
        // local list, so adapter positions line up with it.
        contractMarketList.addAll(HttpDataHandle.INSTANCE.getContractMarketList());
        adapter = new ContractPopMarketAdapter(mContext, contractMarketList);
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new ContractPopMarketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mOnItemClickListener.onSelect(contractMarketList.get(position));
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view:
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public interface OnItemClickListener{
        void onSelect(ContractMarketBean market);
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
