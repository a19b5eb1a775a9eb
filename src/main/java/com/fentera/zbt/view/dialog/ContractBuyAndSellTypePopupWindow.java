package com.fentera.zbt.view.dialog;

import android.content.Context;

import com.synerel.sibi.R;

/** Chooses among the order types of the contract history: open long (0), open short (1), close long (2), close short (3). */
public class ContractBuyAndSellTypePopupWindow extends ContractChoicePopupWindow {

    private final OnItemClickListener mOnItemClickListener;

    public ContractBuyAndSellTypePopupWindow(Context context, OnItemClickListener onItemClickListener) {
        // Labels and values pair by index. onSelect gets the value, not the list position.
        super(context, new int[]{R.string.hy_type0, R.string.hy_type1, R.string.hy_type2, R.string.hy_type3}, new int[]{0, 1, 2, 3});
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    void onSelect(int value) {
        // A null listener would throw on the first pick.
        mOnItemClickListener.onSelect(value);
    }

    public interface OnItemClickListener {
        void onSelect(int type);
    }
}
