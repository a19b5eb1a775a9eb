/*
 * Shows the details of one leverage bill entry. onCreate reads the entry's type, coin names,
 * change amount, balances and time from the launching Intent's extras, binds the layout views, and
 * then writes those strings into the views. This order is required because dynamicViewData reads
 * both the fields filled by initData and the views found by initView. A second balance row for the
 * fiat-side coin is shown only when a non-empty fiatBalance was passed, and the header back button
 * closes the screen.
 */
package com.synerel.sibi.activity.asset.lever;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

/**
 * 杠杆账单详情 LeveBillDetail
 */
public class LeveBillDetail extends SwipeBackActivity implements View.OnClickListener {

    private TextView tv_head_back;
    private TextView tv_head_title;

    private String typeValue;
    private String coinName;
    private String fcoinName;
    private String changeCoin;
    private String coinBalance;
    private String fiatBalance;
    /**
     * Starts as an empty string but is always overwritten in initData by the "time" extra, which
     * is null when that key is absent.
     */
    private String time = "";

    private TextView tv_bill_title;
    private TextView tv_bill_number_type;
    private TextView tv_bill_number;
    private TextView tv_bill_type;
    private TextView tv_bill_tiem;
    private LinearLayout ll_ye1;
    private TextView tv_bill_balance_hint;
    private TextView tv_bill_balance;
    private LinearLayout ll_ye2;
    private TextView tv_bill_balance_hint2;
    private TextView tv_bill_balance2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_layout_fund_bill_detail);

        initData();
        initView();
        dynamicViewData();
    }

    private void initData() {
        // Each value is read from the Intent extras under a fixed key, so the screen that starts
        // this activity must put every key there; a missing key leaves its field null.
        Bundle extras = getIntent().getExtras();
        typeValue = extras.getString("typeValue");
        coinName = extras.getString("coinName");
        fcoinName = extras.getString("fcoinName");
        changeCoin = extras.getString("changeCoin");
        coinBalance = extras.getString("coinBalance");
        fiatBalance = extras.getString("fiatBalance");
        time = extras.getString("time");
    }

    private void initView() {
        tv_head_back = findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_head_title.setText(getString(R.string.asset_zdxq));

        tv_bill_title = findViewById(R.id.tv_bill_title);
        tv_bill_number = findViewById(R.id.tv_bill_number);
        tv_bill_type = findViewById(R.id.tv_bill_type);
        tv_bill_tiem = findViewById(R.id.tv_bill_tiem);
        tv_bill_number_type = findViewById(R.id.tv_bill_number_type);
        tv_bill_balance_hint = findViewById(R.id.tv_bill_balance_hint);
        tv_bill_balance = findViewById(R.id.tv_bill_balance);
        ll_ye2 = findViewById(R.id.ll_ye2);
        tv_bill_balance_hint2 = findViewById(R.id.tv_bill_balance_hint2);
        tv_bill_balance2 = findViewById(R.id.tv_bill_balance2);

    }

    //动态控制控件显示，赋值
    private void dynamicViewData() {
        tv_bill_title.setText(typeValue);
        tv_bill_type.setText(typeValue);
        tv_bill_number.setText(changeCoin);
        tv_bill_tiem.setText(time);
        tv_bill_number_type.setText(coinName);
        // The label is the coin name, then the localized balance word, then a full-width colon;
        // for a coin named "BTC" it reads "BTC" + balance word + "：".
        tv_bill_balance_hint.setText(coinName + getText(R.string.lever_asset_zc_ye) + "：");
        tv_bill_balance.setText(coinBalance);
        // The second balance row is made visible only for a non-empty fiatBalance; otherwise
        // ll_ye2 keeps the visibility set in the layout.
        if (fiatBalance.length() > 0) {
            ll_ye2.setVisibility(View.VISIBLE);
            tv_bill_balance_hint2.setText(fcoinName + getText(R.string.lever_asset_zc_ye) + "：");
            tv_bill_balance2.setText(fiatBalance);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Only the header back view is handled, and it finishes the activity.
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
        }

    }
}
