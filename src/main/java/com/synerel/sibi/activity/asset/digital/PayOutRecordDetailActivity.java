/*
 * Shows the details of one payout record and lets a pending one be cancelled. initData reads every
 * record field from the launching intent as a string, parsing only commandId into an int. initView
 * fills the views, builds a contact dialog and a confirmation dialog, and hides rows whose data is
 * absent. A tap on bnt_cancel opens the confirmation dialog; its commit button calls
 * doCancelPayout, which sends the coin and record id through FundSource. On success,
 * doCancelPayout hides the cancel button, shows the cancelled status and refreshes fund data.
 * Tapping the address row or the hash row copies its text.
 */
package com.synerel.sibi.activity.asset.digital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.UserConfirm;
import com.synerel.sibi.view.UserSelect;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;

import java.util.HashMap;

public class PayOutRecordDetailActivity extends PayBaseActivity {
    private String currencyType;
    private String id;
    private int commandId;
    private String doubleAmount;
    private String afterAmount;
    private String toAddress;
    private String addHash;
    private String status;// 状态值
    private String remark;
    private String showStat;
    private String submitTimestamp;
    private String manageTimestamp;
    private String fee;
    private String isInnerTransfer;
    private String type;// 1-申币记录详情，其他-发币记录详情
    // 弹窗
    private UserSelect userSelect;
    private UserConfirm userConfirm;
    // 头部
    TextView tv_head_title;
    TextView tv_head_back;
    // 内容
    TextView tv_assets_title;
    TextView tv_assets_sl;// 数量
    TextView tv_assets_fbdz;// 发币地址
    TextView tv_assets_dzdz_txid;// 哈希值
    TextView tv_assets_sjdz;// 实际到帐
    TextView tv_assets_sxfy;// 手续费用
    TextView tv_assets_tjsj;// 提交时间
    TextView tv_assets_clsj;// 处理时间
    TextView tv_assets_clzt;// 处理状态
    // 底部
    View ll_assets_clsj;
    View llayout_asset_dzdz;
    View llayout_asset_dzdz_txid;
    Button bnt_cancel;
    ImageView img_tel;
    ImageView img_qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_fund_payout_record_detail);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // 联系客服
        userSelect = new UserSelect(this);
        userSelect.tv_select_title1.setText(R.string.user_lxkf);
        userSelect.tv_select_title2.setVisibility(View.GONE);
        userSelect.bnt_select_subject_2.setVisibility(View.GONE);
        userSelect.bnt_select_subject_1.setOnClickListener(this);
        SharedPreUtils.getInstance();
        userSelect.bnt_select_subject_1.setText("support@exchange.example");// 设置邮箱
        // 提示框
        userConfirm = new UserConfirm(mContext);
        userConfirm.tv_user_title1.setText(getString(R.string.asset_qxfb));
        userConfirm.bnt_user_commit.setOnClickListener(this);

        // 页头
        if ("1".equals(type)) {
            tv_head_title.setText(getString(R.string.asset_sbjlxq) + "-" + currencyType);
        } else {
            tv_head_title.setText(getString(R.string.asset_fbjlxq) + "-" + currencyType);
        }
        tv_head_back.setOnClickListener(this);
        // 底部
        bnt_cancel.setOnClickListener(this);
        // The address row gets a listener only when there is an address, so a tap on it can only
        // copy a non-empty address.
        if (!TextUtils.isEmpty(toAddress)) {// 到账地址（外部地址）
            llayout_asset_dzdz.setOnClickListener(this);
        }
        // With no hash, both the hash row and the view_assets_txid view are hidden instead of
        // showing an empty value.
        if (!TextUtils.isEmpty(addHash)) {// 到账地址（哈希值）
            llayout_asset_dzdz_txid.setOnClickListener(this);
        } else {
            llayout_asset_dzdz_txid.setVisibility(View.GONE);
            findViewById(R.id.view_assets_txid).setVisibility(View.GONE);
        }
        img_tel.setOnClickListener(this);
        img_qq.setOnClickListener(this);
        // 其他
        if ("1".equals(isInnerTransfer)) {// 站内转账
            tv_assets_title.setText(getString(R.string.asset_fbjlxq));
            tv_assets_title.setVisibility(View.VISIBLE);
        } else {
            tv_assets_title.setVisibility(View.GONE);
        }

        // 内容
        tv_assets_sl.setText("- " + doubleAmount);
        tv_assets_fbdz.setText(toAddress);
        tv_assets_dzdz_txid.setText(addHash);
        tv_assets_sjdz.setText(afterAmount + " " + currencyType);
        tv_assets_sxfy.setText(fee + " " + currencyType);
        tv_assets_clzt.setText(showStat);
        // Both timestamps arrive as strings and are formatted by StringUtils.dateFormat1 for
        // display.
        tv_assets_tjsj.setText(StringUtils.dateFormat1(submitTimestamp));
        tv_assets_clsj.setText(StringUtils.dateFormat1(manageTimestamp));
        // Cancel is offered only while status is "0" and commandId is zero or negative, and the
        // processing-time row is then hidden. status must be non-null here. For status "0" with
        // commandId 3, both views keep the visibility the layout gives them.
        if (status.equals("0") && commandId <= 0) {// 待审核
            bnt_cancel.setVisibility(View.VISIBLE);
            ll_assets_clsj.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        // The currencyType extra must be present, because toUpperCase runs on it directly.
        currencyType = bundle.getString("currencyType").toUpperCase();
        id = bundle.getString("id");
        // The commandId extra must be a decimal integer string; null or non-numeric text makes
        // parseInt throw NumberFormatException.
        commandId = Integer.parseInt(bundle.getString("commandId"));
        doubleAmount = bundle.getString("doubleAmount");
        afterAmount = bundle.getString("afterAmount");
        toAddress = bundle.getString("toAddress");
        status = bundle.getString("status");
        showStat = bundle.getString("showStat");
        fee = bundle.getString("fee");
        remark = bundle.getString("remark");
        isInnerTransfer = bundle.getString("isInnerTransfer");
        submitTimestamp = bundle.getString("submitTimestamp");
        manageTimestamp = bundle.getString("manageTimestamp");
        addHash = bundle.getString("addHash");
    }

    /**
     * 取消
     */
    private void doCancelPayout() {
        HashMap<String, Object> params = new HashMap<>();
        // The cancel request carries only the lower-case coin and the record id.
        params.put("coin", currencyType.toLowerCase());
        params.put("id", id);

        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {

            @Override
            public void onSuccess(WrapperResultModel result) {
                // result.toast() runs for every result, before the success check; the screen
                // changes only on success.
                result.toast();
                if (result.isSuccessful()) {
                    // Hiding the button stops this screen from offering a second cancel. The
                    // status text becomes user_yqx, and fund data is refreshed both through
                    // FundSource and through UseHttpMethods.getfunds.
                    bnt_cancel.setVisibility(View.GONE);
                    tv_assets_clzt.setText(getString(R.string.user_yqx));
                    FundSource.Companion.instance().getUserFund();
                    UseHttpMethods.getfunds(mContext, null);
                }
            }
        };
        FundSource.Companion.instance().doCancelPayout(params, onNext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnt_cancel:
                userConfirm.show();
                break;
            case R.id.img_tel:
                userSelect.show();
                break;
            case R.id.bnt_user_commit:
                userConfirm.dismiss();
                doCancelPayout();
                break;
            case R.id.llayout_asset_dzdz:// 地址
                // A tap that Tools.isFastDoubleClick(600) flags as a quick repeat is ignored, so a
                // burst of taps copies only once.
                if (!Tools.isFastDoubleClick(600)) {
                    Tools.copy(toAddress);
                }
                break;
            case R.id.llayout_asset_dzdz_txid:// 哈希值
                if (!Tools.isFastDoubleClick(600)) {
                    Tools.copy(addHash);
                }
                break;
            case R.id.bnt_select_subject_1:// 复制邮箱
                // The dialog is closed before its text is copied.
                userSelect.dismiss();
                SharedPreUtils.getInstance();
                Tools.copy("support@exchange.example");
                break;
            case R.id.tv_head_back:
                finish();
                break;
        }
    }
}
