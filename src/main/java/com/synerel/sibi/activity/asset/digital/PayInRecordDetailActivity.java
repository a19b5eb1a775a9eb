/*
 * Shows the details of one incoming funds record, which the launching intent passes in as a
 * serialized FundJson. initData copies the record's coin, id, address, hash, amount, balance and
 * submit time into string fields. initView expects those fields to be filled already: it binds the
 * views and writes the values into the layout. Tapping the address or hash row copies that text,
 * and a UserSelect dialog offers a support contact that its first button copies.
 */
package com.synerel.sibi.activity.asset.digital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.FundJson;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.UserSelect;

public class PayInRecordDetailActivity extends PayBaseActivity {

    /**
     * Assigned by the view binding when ButterKnife.bind runs in initView, so no view field is
     * usable before that call.
     */
    TextView tv_assets_title;
    TextView tv_assets_sl;
    TextView tv_assets_czdz;
    TextView tv_assets_zhye;
    TextView tv_assets_tjsj;
    TextView tv_assets_clsj;
    TextView tv_assets_clzt;
    TextView tv_assets_czdz_txid;
    View ll_assets_clsj;
    View llayout_assets_czdz;
    View llayout_assets_czdz_txid;
    ImageView img_tel;
    ImageView img_qq;

    private String showStat, addHash, toAddress, currencyType, id;
    private String doubleAmount, doubleBalance;
    private String isInnerTransfer;
    private String sendimeTimestamp;
    private String configTimestamp;
    private String status;
    private UserSelect userSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_currency_recharge_record_detail);
    }

    @Override
    protected void initData() {
        // The intent must carry a FundJson under the key "mFundJson"; without it the first getter
        // call throws a NullPointerException. The id and submit time become strings through
        // concatenation.
        FundJson mFundJson = (FundJson) getIntent().getSerializableExtra("mFundJson");
        currencyType = mFundJson.getCoin();
        id = mFundJson.getId() + "";
        toAddress = mFundJson.getAddress();
        addHash = mFundJson.getTxHash();
        doubleAmount = mFundJson.getActualAmount();
        doubleBalance = mFundJson.getBalance();
        sendimeTimestamp = mFundJson.getSubTime() + "";
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the first title and first button of the UserSelect dialog stay visible, and this
        // activity receives that button's clicks.
        userSelect = new UserSelect(this);
        userSelect.tv_select_title1.setText(R.string.user_lxkf);
        userSelect.tv_select_title2.setVisibility(View.GONE);
        userSelect.bnt_select_subject_2.setVisibility(View.GONE);
        userSelect.bnt_select_subject_1.setOnClickListener(this);
        SharedPreUtils.getInstance();
        userSelect.bnt_select_subject_1.setText("support@service.example");
        setHeadTitle(getString(R.string.asset_sbjlxq) + "-" + currencyType);
        // The address row is clickable only when an address exists; with an empty hash, the hash
        // row and the view_assets_txid view are hidden rather than left blank.
        if(!TextUtils.isEmpty(toAddress)){
            llayout_assets_czdz.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(addHash)) {
            llayout_assets_czdz_txid.setOnClickListener(this);
        } else {
            llayout_assets_czdz_txid.setVisibility(View.GONE);
            findViewById(R.id.view_assets_txid).setVisibility(View.GONE);
        }
        img_tel.setOnClickListener(this);
        img_qq.setOnClickListener(this);
        if ("1".equals(isInnerTransfer)) {
            tv_assets_title.setText(getString(R.string.asset_nbzz));
            tv_assets_title.setVisibility(View.VISIBLE);
        } else {
            tv_assets_title.setVisibility(View.GONE);
        }

        tv_assets_czdz.setText(toAddress);
        tv_assets_czdz_txid.setText(addHash);
        // For example, balance "12.5" and coin "ETH" show "12.5 ETH", while amount "3" shows "+
        // 3"; both dates go through StringUtils.dateFormat1 in their string form.
        tv_assets_zhye.setText(doubleBalance + " " + currencyType);
        tv_assets_sl.setText("+ " + doubleAmount);
        tv_assets_clzt.setText(showStat);
        tv_assets_tjsj.setText(StringUtils.dateFormat1(sendimeTimestamp));
        tv_assets_clsj.setText(StringUtils.dateFormat1(configTimestamp));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_assets_czdz:
                // A copy happens only when Tools.isFastDoubleClick(600) returns false, so a quick
                // repeat tap does not copy a second time.
                if (!Tools.isFastDoubleClick(600)) {
                    Tools.copy(toAddress);
                }
                break;
            case R.id.llayout_assets_czdz_txid:
                if (!Tools.isFastDoubleClick(600)) {
                    Tools.copy(addHash);
                }
                break;
            case R.id.img_tel:
                userSelect.show();
                break;
            // The dialog is dismissed before Tools.copy runs, leaving the user on the detail
            // screen.
            case R.id.bnt_select_subject_1:
                userSelect.dismiss();
                SharedPreUtils.getInstance();
                Tools.copy("support@service.example");
                break;
        }
    }
}
