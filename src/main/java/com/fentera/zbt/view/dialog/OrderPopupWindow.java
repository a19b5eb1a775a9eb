/*
 * A full-screen filter popup for order records that lets the user pick one order type and one
 * order status from two grids of radio buttons, then returns their codes. init looks up the grids
 * and buttons, and setGridView fills both lists and builds their adapters. The current choice is
 * held in selectTypePosition and selectStatusPosition as a code string, not a position. Each radio
 * click stores its item's code and redraws the grid. The commit button passes both codes to
 * onItemClickListener before closing, while cancel and the backdrop close without reporting.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.ModeData;
import com.fentera.zbt.utils.GetText;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托记录
 */
public class OrderPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private GridView gridview_type, gridview_status;
    private Button btn_screen_cancel, btn_screen_commit;
    private QuickAdapter<ModeData> typeAdapter;
    private QuickAdapter<ModeData> statusAdapter;
    /**
     * Each entry pairs a display label (the key) with the code sent on commit (the value). The
     * convert methods match the selection against the value.
     */
    private List<ModeData> dataListType = new ArrayList<>();
    private List<ModeData> dataListStatus = new ArrayList<>();
    private String selectTypePosition = ""; //默认选择全部
    /**
     * This matches the code of the first status entry, so that entry starts checked.
     */
    private String selectStatusPosition = "100";
    public OnItemClickListener onItemClickListener;

    public OrderPopupWindow(Context context) {
        super(context, R.layout.pop_order_record, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mContext = context;
        init();
    }

    private void init() {
        gridview_type = getView(R.id.gridview_type);
        gridview_status = getView(R.id.gridview_status);
        btn_screen_cancel = getView(R.id.btn_screen_cancel);
        btn_screen_commit = getView(R.id.btn_screen_commit);

        btn_screen_cancel.setOnClickListener(this);
        btn_screen_commit.setOnClickListener(this);
        getView(R.id.view).setOnClickListener(this);
        popupWindow.setOutsideTouchable(true);
        setGridView();
    }

    private void setGridView() {
        // The type codes are empty for all, "2" for buy and "1" for sell. The empty default in
        // selectTypePosition checks the first entry.
        dataListType.add(new ModeData(GetText.INSTANCE.getResString(R.string.trans_jylx_qb), ""));
        dataListType.add(new ModeData(GetText.INSTANCE.getResString(R.string.trans_buy), "2"));
        dataListType.add(new ModeData(GetText.INSTANCE.getResString(R.string.trans_sell), "1"));

        // The status codes in list order are "100", "1", "3", "2", "8" and "4", so grid order and
        // code order differ.
        dataListStatus.add(new ModeData(GetText.INSTANCE.getResString(R.string.trans_jylx_qb), "100"));
        dataListStatus.add(new ModeData(GetText.INSTANCE.getResString(R.string.otc_set_order_zt_0), "1"));
        dataListStatus.add(new ModeData(GetText.INSTANCE.getResString(R.string.statusType5), "3"));
        dataListStatus.add(new ModeData(GetText.INSTANCE.getResString(R.string.otc_set_order_zt_2), "2"));
        dataListStatus.add(new ModeData(GetText.INSTANCE.getResString(R.string.otc_set_order_zt_3), "8"));
        dataListStatus.add(new ModeData(GetText.INSTANCE.getResString(R.string.otc_set_order_zt_4), "4"));

        typeAdapter = new QuickAdapter<ModeData>(mContext, R.layout.trans_entrust_grid_item, dataListType) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModeData item) {
                RadioButton radioButton = (RadioButton) helper.getView(R.id.radio_button);
                helper.setText(R.id.radio_button, item.getKey());
                // Single choice comes from redrawing: every row compares its own code with the
                // stored one, so only the matching button stays checked. For example, after
                // tapping sell the stored code is "1", and the buy and all rows are unchecked.
                if (item.getValue().equals(selectTypePosition)) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTypePosition = item.getValue();
                        // This redraws every row, so the button that was checked before is
                        // cleared.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        gridview_type.setAdapter(typeAdapter);

        statusAdapter = new QuickAdapter<ModeData>(mContext, R.layout.trans_entrust_grid_item, dataListStatus) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModeData item) {
                RadioButton radioButton = (RadioButton) helper.getView(R.id.radio_button);
                helper.setText(R.id.radio_button, item.getKey());
                if (item.getValue().equals(selectStatusPosition)) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStatusPosition = item.getValue();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        gridview_status.setAdapter(statusAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_screen_commit:
                // The codes are reported as they stand, so an untouched popup reports "" and
                // "100".
                if (onItemClickListener != null) {
                    onItemClickListener.onConfirm(selectTypePosition, selectStatusPosition);
                }
                dismiss();
                break;
            case R.id.btn_screen_cancel:
            case R.id.view:
                dismiss();
                break;


        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onConfirm(String adType, String status);
    }


    /**
     * The adapters exist once the constructor returns, so this can be called any time after
     * construction. For example, notifyData("1", "3") checks sell and the status entry whose code
     * is "3". A code that matches nothing leaves every button in that grid unchecked.
     */
    public void notifyData(String adType, String status) {
        selectStatusPosition = status;
        selectTypePosition = adType;
        typeAdapter.notifyDataSetChanged();
        statusAdapter.notifyDataSetChanged();
    }
}
