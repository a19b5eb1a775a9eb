/*
 * Supplies two status labels with their codes and passes a tapped code to the listener.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;

import com.synerel.sibi.R;

/** Chooses among the order states of the contract history: completed (3) and cancelled (4). */
public class ContractStatusPopupWindow extends ContractChoicePopupWindow {

    private final OnItemClickListener mOnItemClickListener;

    public ContractStatusPopupWindow(Context context, OnItemClickListener onItemClickListener) {
        // The first label sends 3 and the second sends 4; codes 0 to 2 cannot be chosen here.
        super(context, new int[]{R.string.trans_ywc, R.string.trans_yqx}, new int[]{3, 4});
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    void onSelect(int value) {
        mOnItemClickListener.onSelect(value);
    }

    public interface OnItemClickListener {
        void onSelect(int type);
    }
}
