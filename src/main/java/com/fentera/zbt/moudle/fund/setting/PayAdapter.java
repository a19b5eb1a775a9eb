/*
 * Binds each payment-method record to a list row and handles the row's three actions. The row
 * shows the type name, real name, account, logo and a switch icon that is on only when status is
 * 1. Edit opens PayAddActivity with the record. The switch and a confirmed delete both go through
 * toSetPay, which sends the request and calls PayAddActivity.toRefreshData() when the result is
 * successful.
 */
package com.fentera.zbt.moudle.fund.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;

import java.util.HashMap;

public class PayAdapter extends QuickAdapter<C2cModel> {

    private Context mContext;
    public PayAdapter(Context context) {
        super(context, R.layout.zbt_layout_c2c_pay_list_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final C2cModel item) {
        // Any exception while binding is only logged, so a row can be left partly bound.
        try {
            helper.setText(R.id.txt_type_name, item.getPayTypeName());
            helper.setText(R.id.txt_name, item.getRealName());
            helper.setText(R.id.txt_account, item.getAccount());
            helper.setImageResource(R.id.img_type, item.getPayLogo());

            ImageView iv_open = helper.getView(R.id.iv_open);
            if (item.getStatus() == 1) {
                iv_open.setImageResource(R.mipmap.swith_on);
            } else {
                iv_open.setImageResource(R.mipmap.swith_off);
            }

            helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toStartPayAddActivity(item);
                }
            });

            helper.getView(R.id.iv_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSetPay(item, R.id.iv_open);
                }
            });

            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String msg = Tools.getString(R.string.zbt_c2c_operation15, item.getPayTypeName(), item.getAccount());
                    // The delete request is sent only from the dialog's confirm listener, never
                    // from the first tap.
                    Tools.showConfirmDialog(mContext, msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toSetPay(item, R.id.tv_delete);
                        }
                    });
                }
            });

        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * The whole record goes in the "mC2cModel" extra, which PayAddActivity reads to enter edit
     * mode.
     */
    private void toStartPayAddActivity(C2cModel item) {
        Intent intent = new Intent(mContext, PayAddActivity.class);
        intent.putExtra("mC2cModel", item);
        context.startActivity(intent);
    }

    /**
     * The id argument picks the endpoint: iv_open changes the status and tv_delete deletes the
     * card. Any other id builds the params but sends nothing.
     */
    private void toSetPay(C2cModel payItem, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", payItem.getId());
        // The status is inverted, so a current status of 1 sends 0 and any other value sends 1.
        // The same params are sent on delete too.
        params.put("status", payItem.getStatus() == 1 ? 0 : 1);   //设置付款状态;0-关  1-开启

        MyObserver<WrapperResultModel> onNext = new MyObserver2<WrapperResultModel>() {

            @Override
            public void onSuccess(WrapperResultModel result) {
                // On failure the result's own message is toasted and no refresh is triggered.
                if (result.isSuccessful()) {
                    PayAddActivity.toRefreshData();
                } else {
                    result.toast();
                }
            }

        };

        if (id == R.id.iv_open) {
            OTCSource.Companion.instance().doChangePaymentStatus(params, onNext);
        } else if (id == R.id.tv_delete) {
            OTCSource.Companion.instance().deleteBankCard(params, onNext);
        }
    }

}
