/*
 * Adds, edits or deletes one saved withdrawal address. initData picks the mode from the launching
 * extras: an mFundJson means edit, otherwise currencyType means add. It also builds the table of
 * required fields, and initView fills the form and the confirmation dialog. On commit the inputs
 * are checked against that table; an XRP address without a memo opens the dialog, and otherwise
 * commit sends add, edit or dele through doEditAddress. On success it triggers a refresh and
 * finishes.
 */
package com.synerel.sibi.activity.asset.digital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.FundJson;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.UserConfirm;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.CoinSetModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOutAddressAddActivity extends PayBaseActivity {

    EditText edit_address;
    Button bnt_commit;
    View ll_safety_confirm;
    ImageView mIvScan;

    private UserInfo userInfo;
    private UserConfirm userConfirm;
    /**
     * Maps each field key to the text currently entered; refilled on every commit press.
     */
    private Map<String, String> hashMap = new HashMap<>();
    /**
     * Maps each required field key to the toast shown when that field is empty. It always holds
     * address, and holds accountMemo only for XRP.
     */
    private Map<String, String> hashMap2 = new HashMap<>();

    private String currencyType;
    private FundJson mFundJson;  //编辑地址的 Bean

    private boolean isDelete;     // 是否删除

    /**
     * Address sent by commit. It is updated only when a commit press passes the checks, and starts
     * as an empty string.
     */
    private String address = "";

    /**
     * True only when currencyType equals "XRP" exactly, case-sensitive. An empty memo then leads
     * to the confirmation dialog instead of a toast.
     */
    private boolean is_currencyType = false;
    private boolean is_null = false;

    /**
     * Sent as the isMemoBoolean parameter. It is true only after the user confirms the dialog
     * about the empty memo.
     */
    private boolean isMemoBoolean = false;

    private String srt_currencyType = "XRP";
    private String srt_key = "accountMemo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_fund_pay_out_address_add);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null. In edit mode the currency comes from the stored address,
        // not from a currencyType extra.
        if (getIntent().getExtras().containsKey("mFundJson")) {
            mFundJson = (FundJson) getIntent().getSerializableExtra("mFundJson");
            currencyType = mFundJson.getCoin();
        } else {
            currencyType = getIntent().getStringExtra("currencyType");
        }
        if (srt_currencyType.equals(currencyType)) {
            is_currencyType = true;
            hashMap2.put(srt_key, getString(R.string.assets_tb_memo_hint));
        }
        hashMap.put("currencyType", currencyType);
        hashMap2.put("address", getString(R.string.assets_tb_address_hint));

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolBar();
        tv_header_title.setText(getString(R.string.asset_xztxdz) + "-" + currencyType);
        bnt_commit.setOnClickListener(this);
        mIvScan.setOnClickListener(this);

        userConfirm = new UserConfirm(mContext);
        // Hides the dialog's safe password field. The dialog's commit button is routed to this
        // activity's onClick, where the bnt_user_commit case handles it.
        userConfirm.ed_user_safePwd.setVisibility(View.GONE);
        userConfirm.bnt_user_commit.setOnClickListener(this);
        userConfirm.tv_user_title1.setText(R.string.asset_wxts);
        userConfirm.tv_user_title2.setText(R.string.asset_wxts_xqp);

        Tools.setSecurePasswordGoogleCodeVisibility(ll_safety_confirm);

        CoinSetModel coinInfo = HttpDataHandle.INSTANCE.getCoinInfo(currencyType);
        // Without coin info the tips stay hidden; with it they show only when remarks are
        // required.
        if (coinInfo != null) {
            if (coinInfo.isRemarksRequired()) {
                findViewById(R.id.tv_tb_tips).setVisibility(View.VISIBLE);
            }
        }

        // Edit mode prefills the form, locks the address and shows the bnt_cancel button, which
        // acts as delete.
        if (mFundJson != null) {
            setText(R.id.edit_memo, mFundJson.getName());
            setText(R.id.edit_address, mFundJson.getAddress());
            edit_address.setEnabled(false);
            setViewVisible(R.id.bnt_cancel);
        }
    }

    @Override
    protected void commit() {
        if (isTokenOverdue()) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("coin", currencyType.toLowerCase());
        params.put("address", address);
        //备注
        params.put("name", getTextViewText(R.id.edit_memo));
        params.put("memo", getTextViewText(R.id.edit_memo));
        //是否有标签
        params.put("isMemoBoolean", isMemoBoolean);
        if (mFundJson != null) {
            params.put("id", mFundJson.getId());
            if (isDelete) {
                params.put("type", "dele");
            } else {
                params.put("type", "edit");
            }
        } else {
            params.put("type", "add");
        }
        // Stops without sending when getPasswordParams returns false.
        if (!Tools.getPasswordParams(ll_safety_confirm, params)) {
            return;
        }
        putImgCode(params);
        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // toast() is called before the success check; only a successful result refreshes
                // and closes the screen.
                result.toast();
                if (result.isSuccessful()) {
                    FundBaseActivity.toRefreshData();
                    finish();
                }
            }
        };
        FundSource.Companion.instance().doEditAddress(params, onNext);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnt_cancel:
                // Reset before the prompt, so dismissing it leaves isDelete false. Only the
                // confirm listener sets it true and commits.
                isDelete = false;
                Tools.showConfirmDialog(mContext, R.string.tip_is_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isDelete = true;
                        commit();
                    }
                });
                break;
            case R.id.bnt_commit:
                hashMap.put("address", getText(edit_address));
                hashMap.put(srt_key, getTextViewText(R.id.edit_memo));
                // Reset on every press so that an empty memo from an earlier press does not carry
                // over.
                is_null = false;
                // Only an empty memo for XRP is tolerated; any other empty required field toasts
                // its message and aborts. For XRP with address r123 and no memo, accountMemo sets
                // is_null and the address passes, so the dialog opens. With both fields empty the
                // address entry aborts whatever the iteration order.
                Iterator<Map.Entry<String, String>> iter = hashMap2.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    String key = entry.getKey();
                    String val = entry.getValue();
                    String val1 = hashMap.get(key);
                    if(val1 == null || val1.equals("")) {
                        if (is_currencyType && srt_key.equals(key)) {
                            is_null = true;
                        } else {
                            UIHelper.ToastMessage(mContext, val);
                            return;
                        }
                    }

                }
                // Captured even when the dialog is shown, so the confirm path commits this same
                // address.
                address = getText(edit_address);
                if (is_currencyType && is_null) {
                    userConfirm.show();
                    break;
                }
                // Normal path, where the memo is present or not required, so isMemoBoolean is
                // false.
                isMemoBoolean = false;
                isDelete = false;
                commit();
                break;
            case R.id.bnt_user_commit:
                // Reached from the dialog, after the user has accepted committing without a memo.
                isMemoBoolean = true;
                userConfirm.dismiss();
                isDelete = false;
                commit();
                break;
            case R.id.btn_google_code:
                setText(R.id.edit_google_code, Tools.paste(this));
                break;
            case R.id.btn_phone_code:
                toSendCode(118);
                break;

            case R.id.iv_scan:
                AppContext.customScan(mContext);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner; those
        // go on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String content = result.getContents();
                try {
                    JSONObject json = new JSONObject(content);
                    // A JSON payload fills the address from its name field; optString gives an
                    // empty string when name is absent.
                    edit_address.setText(json.optString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Not JSON: use the scanned text as the address
                    edit_address.setText(content);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
