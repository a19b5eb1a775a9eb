/*
 * Shows a balance screen: on creation it asks the server for balance details and fills the text
 * views with formatted amounts and an introduction text, then wires the two transfer buttons, the
 * record link and the back icon. The view fields are filled by ButterKnife.bind through
 * YBBActivity_ViewBinding before any other method touches them. Both transfer buttons share one
 * request that sends the typed amount with a type of 0 or 1. On status "200" the screen shows a
 * toast and closes; any other status shows the server message and leaves the screen open.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.utils.StringCheckUtils;

import java.util.HashMap;
import java.util.Map;

public class YBBActivity extends BaseActivity {
    /**
     * The view fields have no access modifier so that YBBActivity_ViewBinding, in the same
     * package, can assign and clear them.
     */
    TextView tv_assert;
    TextView tv_currency_yue;
    TextView tv_zuori_shouyi;
    EditText et_input_amount;
    TextView tv_keyong;
    TextView tv_msg;
    TextView tv_zhuanru;
    TextView tv_zhuanchu;
    TextView tv_zhuanzhang_record;
    ImageView iv_back;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_ybb);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It has to precede getYBbData and initListener, which both use the fields.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The request runs asynchronously, so the text views stay empty until onNext fills them.
        getYBbData();
        initListener();
    }


    private void initListener() {
        tv_zhuanru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhuanruOrZhuanchu(0);
            }
        });
        tv_zhuanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhuanruOrZhuanchu(1);
            }
        });
        tv_zhuanzhang_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YBBActivity.this, YBBRecordActivity.class);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void getYBbData() {
        Map<String, String> param = new HashMap<>();
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<YBBDetail>() {
            @Override
            public void onNext(YBBDetail ybbDetail) {
                if (ybbDetail != null) {
                    // Each amount arrives as a string and is parsed to a double before formatting.
                    // A null or non-numeric value makes parseDouble throw.
                    tv_assert.setText(StringCheckUtils.formatMoney(Double.parseDouble(ybbDetail.getSystemTotalYbb())));
                    tv_currency_yue.setText(StringCheckUtils.formatMoney(Double.parseDouble(ybbDetail.getAvailableYbb())));
                    tv_zuori_shouyi.setText(StringCheckUtils.formatMoney(Double.parseDouble(ybbDetail.getLastDayProfit())));
                    tv_keyong.setText("可用ACC :  " + StringCheckUtils.formatMoney(Double.parseDouble(ybbDetail.getAvailableCyt())));
                    tv_msg.setText(ybbDetail.getIntroduce());
                }
            }
        };

        // The detail request sends an empty parameter map.
        HttpMethods.getInstanceYBB().getYBBData(new ProgressSubscriber2(mOnNext, this, true, false), param);
    }


    // type 0 transfers in, type 1 transfers out
    private void zhuanruOrZhuanchu(final int type) {
        String applyAmount = et_input_amount.getText().toString().trim();
        // The amount is trimmed, so input of only spaces counts as empty and no request is sent.
        if (TextUtils.isEmpty(applyAmount)) {
            Toast.makeText(this, "请输入转账数量", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("amount", et_input_amount.getText().toString().trim());
        // The server receives the type as the text "0" or "1", next to the trimmed amount text.
        param.put("type", String.valueOf(type));
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // The status is compared as text and case-insensitively against "200".
                if ("200".equalsIgnoreCase(httpResult.getStatus())) {
                    if (type == 0) {
                        Toast.makeText(YBBActivity.this, "转入成功", Toast.LENGTH_SHORT).show();
                    } else if (1 == type) {
                        Toast.makeText(YBBActivity.this, "转出成功", Toast.LENGTH_SHORT).show();
                    }
                    // The screen closes only on success, so a failed transfer keeps the typed
                    // amount for another try.
                    finish();
                } else {
                    Toast.makeText(YBBActivity.this, httpResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HttpMethods.getInstanceYBB().zhuanRuOrZhunChu(new ProgressSubscriber2(mOnNext, this, true, false), param);
    }


}
