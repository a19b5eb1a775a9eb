/*
 * A popup of two radio groups for choosing a chart indicator; it reports the choice as a text code
 * and closes at once. The main group yields MA or BOLL, and the child group yields MACD, KDJ or
 * RSI. Both listeners write the shared type field and then call selectType. The window is full
 * width, with a fixed height computed by Utils.dp2px from 80.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.synerel.sibi.R;
import com.fentera.zbt.utils.Utils;

public class JszbPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    public OnItemClickListener onItemClickListener;
    private String type;

    public JszbPopupWindow(Context context, OnItemClickListener onItemClickListener) {
        super(context, R.layout.pop_jszb, ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dp2px(context,80), true);
        mContext = context;
        this.onItemClickListener = onItemClickListener;
        init();
    }

    private void init() {
        RadioGroup mainGroup = getView(R.id.mainGroup);
        RadioGroup childGroup = getView(R.id.childGroup);
        mainGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_ma maps to BOLL, including the -1 that a cleared
                // group reports.
                if (group.getCheckedRadioButtonId() == R.id.rb_ma) {
                    type = "MA";
                } else {
                    type = "BOLL";
                }
                // The callback is optional. With none set, the choice is stored in type but the
                // popup stays open.
                if (onItemClickListener != null && !TextUtils.isEmpty(type)) {
                    onItemClickListener.selectType(type);
                    dismiss();
                }
            }
        });

        childGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_macd and rb_kdj falls to RSI, and so would a
                // cleared group.
                if (group.getCheckedRadioButtonId() == R.id.rb_macd) {
                    type = "MACD";
                } else if (group.getCheckedRadioButtonId() == R.id.rb_kdj) {
                    type = "KDJ";
                } else {
                    type = "RSI";
                }
                if (onItemClickListener != null && !TextUtils.isEmpty(type)) {
                    onItemClickListener.selectType(type);
                    dismiss();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void selectType(String type);
    }
}
