/*
 * Fills a fixed detail layout from the intent extras. The type name, amount and time are always
 * set, and every other row goes through showRow, which hides it when its value is null or empty.
 * The status number becomes a string resource by index into a table.
 */
package com.synerel.sibi.activity.asset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;

/**
 * 账单详情: one bill (from BillActivity) or one deposit (type 888) or withdrawal (type 999) record (from
 * RecordActivity), as the list row hands it on: typeName, showChang, showBalance, time, fee, refInfo, coin,
 * address, hash, memo, status.
 */
public class BillDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexed by the status extra, so index n holds the name of status n, for 0 to 6.
     */
    private static final int[] STATUS_NAMES = {R.string.statusType0, R.string.statusType1, R.string.statusType2,
            R.string.statusType3, R.string.statusType4, R.string.statusType5, R.string.statusType6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_layout_fund_bill_detail);
        // A launch with no extras gets an empty bundle, so the fixed fields show empty text and
        // every optional row hides.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        findViewById(R.id.tv_head_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_title)).setText(R.string.asset_zdxq);
        String typeName = extras.getString("typeName", "");
        ((TextView) findViewById(R.id.tv_bill_title)).setText(typeName);
        ((TextView) findViewById(R.id.tv_bill_type)).setText(typeName);
        ((TextView) findViewById(R.id.tv_bill_number)).setText(extras.getString("showChang", ""));
        ((TextView) findViewById(R.id.tv_bill_tiem)).setText(extras.getString("time", ""));
        ((TextView) findViewById(R.id.tv_bill_balance_hint)).setText(getString(R.string.lever_asset_zc_ye));
        showRow(R.id.ll_ye1, R.id.tv_bill_balance, extras.getString("showBalance"));
        // The fee row shows only when there is a fee. For example, fee "0.5" with coin "ABC" shows
        // "0.5 ABC", and a missing coin leaves "0.5 " with a trailing space.
        showRow(R.id.ll_bill_fee, R.id.tv_bill_fee, TextUtils.isEmpty(extras.getString("fee")) ? null
                : extras.getString("fee") + " " + extras.getString("coin", ""));
        showRow(R.id.ll_bill_address, R.id.tv_bill_address, extras.getString("address"));
        showRow(R.id.ll_bill_memo, R.id.tv_bill_memo, extras.getString("memo"));
        showRow(R.id.ll_bill_hash, R.id.tv_bill_hash, extras.getString("hash"));
        showRow(R.id.ll_bill_refinfo, R.id.tv_bill_refinfo, extras.getString("refInfo"));
        // -1 when absent. Any value outside 0..6 hides the status row instead of reading past the
        // table.
        int status = extras.getInt("status", -1);
        showRow(R.id.ll_bill_status, R.id.tv_bill_status, status >= 0 && status < STATUS_NAMES.length ? getString(STATUS_NAMES[status]) : null);
    }

    /** A row shows only with a value. */
    private void showRow(int rowId, int valueId, String value) {
        // isEmpty treats null and "" alike, so absent extras and empty ones both hide the row.
        boolean shown = !TextUtils.isEmpty(value);
        findViewById(rowId).setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) ((TextView) findViewById(valueId)).setText(value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) finish();
    }
}
