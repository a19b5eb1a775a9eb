/*
 * Supplies three price-type labels with their codes and hands a tapped code to the listener.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;

import com.synerel.sibi.R;

/** Chooses among the order price types: limit (0), maker (1) and market (4). */
public class ContractPriceTypePopupWindow extends ContractChoicePopupWindow {

    private final OnItemClickListener mOnItemClickListener;

    public ContractPriceTypePopupWindow(Context context, OnItemClickListener onItemClickListener) {
        // Codes pair with labels by position, so the third label sends 4, not 2.
        super(context, new int[]{R.string.limit_price, R.string.maker, R.string.market_price}, new int[]{0, 1, 4});
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    void onSelect(int value) {
        // A null listener given to the constructor throws only when a choice is tapped.
        mOnItemClickListener.onSelect(value);
    }

    public interface OnItemClickListener {
        void onSelect(int type);
    }
}
