/*
 * Shows a payout request for confirmation and submits it. initData copies the amount, address,
 * fee, remark and fee id from the launching intent into fields, and initView writes those fields
 * into the bound views. onClick routes the commit button to doPayoutCoin, which adds the text of
 * ed_zjmm and ed_dxyzm to the request parameters as safePwd and dynamicCode and sends them through
 * FundSource. initView reads fields that initData sets, so initData must have run first.
 */
package com.synerel.sibi.activity.asset.digital;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.FundJson;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;

import java.util.HashMap;

public class PayOutConfirmActivity extends PayBaseActivity {
    private String currencyType;
    private String receiveAddress;
    private String cashAmount;
    private String available_cashAmount;
    private String liuyan;
    /**
     * Starts empty, but initData overwrites it with the feeInfoId extra, which is null if that
     * extra is absent.
     */
    private String feeInfoId = "";
    private String isInnerTransfer = "";
    private String counterFee;
    /**
     * safePwd and dynamicCode are refilled from the input fields on each submit, so they hold the
     * last values sent.
     */
    private String safePwd = "";
    private String dynamicCode = "";
    private String googleCode = "";

    TextView tv_head_title;
    TextView tv_head_back;
    View rl_asset_zjmm;
    View rl_asset_dxyzm;
    View rl_asset_yxyzm;
    View rl_asset_ggyzm;
    View rl_asset_hint;
    EditText ed_zjmm;
    EditText ed_dxyzm;
    EditText ed_yxyzm;
    EditText ed_ggyzm;
    Button bnt_get_dxyzm;
    Button bnt_get_yxyzm;
    Button bnt_get_ggyzm;
    // 内容
    TextView tv_assets_txje;
    TextView tv_assets_txje_lx;
    TextView tv_assets_sl;
    TextView tv_assets_sl_dw;
    TextView tv_assets_dz;
    TextView tv_assets_bz;
    // 底部
    Button bnt_commit;
    Button bnt_see;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_fund_pay_out_confirm);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // currencyType is already upper-cased by initData, so a "btc" extra gives a title of the
        // asset_qrfb text followed by "-BTC".
        tv_head_title.setText(getString(R.string.asset_qrfb) + "-" + currencyType);
        tv_head_back.setOnClickListener(this);
        // 底部
        bnt_commit.setOnClickListener(this);
        bnt_see.setOnClickListener(this);
        bnt_get_ggyzm.setOnClickListener(this);
        bnt_get_dxyzm.setOnClickListener(this);
        bnt_get_yxyzm.setOnClickListener(this);
        // 内容
        tv_assets_txje.setText(cashAmount);
        tv_assets_txje_lx.setText(currencyType);
        // counterFee is shown as received, with the currency beside it as its unit.
        tv_assets_sl.setText(counterFee);
        tv_assets_sl_dw.setText(currencyType);
        tv_assets_dz.setText(receiveAddress);
        // A null or empty remark falls back to the asset_zwbz text rather than leaving the field
        // blank.
        if (liuyan != null && !liuyan.equals("")) {
            tv_assets_bz.setText(liuyan);
        } else {
            tv_assets_bz.setText(R.string.asset_zwbz);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The currencyType extra must be present, because toUpperCase runs on it directly; the
        // upper-cased value is what the views show.
        currencyType = bundle.getString("currencyType").toUpperCase();
        receiveAddress = bundle.getString("receiveAddress");
        cashAmount = bundle.getString("cashAmount");
        available_cashAmount = bundle.getString("available_cashAmount");
        liuyan = bundle.getString("liuyan");
        feeInfoId = bundle.getString("feeInfoId");
        isInnerTransfer = bundle.getString("isInnerTransfer");
        counterFee = bundle.getString("counterFee");
    }

    /**
     * 提交
     */
    private void doPayoutCoin() {
        // Stops before any parameters are built when isTokenOverdue returns true.
        if (isTokenOverdue()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The request uses the lower-case coin, so an extra of "BTC" or "btc" is sent as "btc".
        params.put("coin", currencyType.toLowerCase());
        params.put("addressId", receiveAddress);
        params.put("feesId", feeInfoId);
        params.put("amount", cashAmount);
        // The password and code are read at submit time, not in initView, so text typed after the
        // screen opens is what gets sent.
        safePwd = getText(ed_zjmm);
        dynamicCode = getText(ed_dxyzm);
        params.put("safePwd", safePwd);
        params.put("dynamicCode", dynamicCode);
        // Tools.getPasswordParams receives the map with these values already in place; a false
        // result ends the submit with no request sent.
        if (!Tools.getPasswordParams(null, params)) {
            return;
        }

        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {

            @Override
            public void onSuccess(WrapperResultModel result) {
                // A failed result returns without refreshing any fund data.
                if (result.isFailed()) {
                    return;
                }
                // On success the user's fund data is requested again through FundSource.
                FundSource.Companion.instance().getUserFund();
                result.getList("fees", FundJson.class);
            }
        };
        FundSource.Companion.instance().doPayoutCoin(params, onNext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A new bundle is made for each click, and only the bnt_see branch fills it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_google_code:
                setText(R.id.edit_google_code, Tools.paste(this));
                break;
            case R.id.btn_phone_code:
                toSendCode(118);
                break;
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.bnt_commit:
                doPayoutCoin();
                break;
            case R.id.bnt_see:
                bundle.putString("currencyType", currencyType);
                // bnt_see passes the currency to UIHelper.showRecord and then finishes, so
                // pressing back from the record screen does not return here.
                UIHelper.showRecord(mContext,bundle);
                finish();
                break;
            default:
                break;
        }
    }
}
