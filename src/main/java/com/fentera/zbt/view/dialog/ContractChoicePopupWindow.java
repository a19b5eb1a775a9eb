/*
 * Builds a full-screen popup whose choice rows are inflated from parallel label and value arrays.
 * Tapping a row dismisses the popup and then passes that row's value to the subclass's onSelect.
 * The R.id.view area and the cancel text both close it without a choice.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;

/** Bottom popup listing choices of the contract screens; a tapped choice's value is passed on. */
abstract class ContractChoicePopupWindow extends BasePopupWindow implements View.OnClickListener {

    ContractChoicePopupWindow(Context context, int[] labels, final int[] values) {
        super(context, R.layout.pop_contract_choice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        getView(R.id.view).setOnClickListener(this);
        getView(R.id.tv_cancle).setOnClickListener(this);
        LinearLayout choices = getView(R.id.ll_choices);
        // The loop runs over labels, so values needs at least as many entries, or values[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < labels.length; i++) {
            // Inflated against choices so it gets that parent's layout params, but it is not
            // attached here; addView below attaches it.
            TextView choice = (TextView) LayoutInflater.from(context).inflate(R.layout.item_contract_choice, choices, false);
            choice.setText(labels[i]);
            // Copied on each pass so every row's listener keeps its own value.
            final int value = values[i];
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onSelect(value);
                }
            });
            choices.addView(choice);
        }
    }

    abstract void onSelect(int value);

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
