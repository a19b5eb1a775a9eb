/*
 * Shows the merchant application screen and sends the apply or cancel request. initData reads the
 * OTC flag from the intent and caches the bond configuration and the user info. initView builds
 * the explanatory text from that configuration, so bondsConfig must already be set. initViewData
 * fetches the merchant record, and its apply status decides which views show. Apply and cancel go
 * to the OTC or C2C source depending on isOTC. A successful apply reloads the record, and a
 * successful cancel closes the screen.
 */
package com.fentera.zbt.moudle.fund.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.bean.BondsConfigModel;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.C2CSource;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

public class ApplyActivity extends SetBaseActivity {

    /**
     * Bond configuration read once in initData; it supplies the amount, name and email written
     * into the displayed texts.
     */
    BondsConfigModel bondsConfig;
    private UserInfoModel userInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_c2c_apply);
    }

    @Override
    protected void initData() {
        // Keeps the inherited isOTC value when the intent has no such extra.
        isOTC = getIntent().getBooleanExtra("isOTC", isOTC);
        bondsConfig = FundDataHandle.INSTANCE.getBondsConfig();
        userInfoModel = UserDataHandle.INSTANCE.getUserInfo();
    }

    @Override
    protected void initView() {
        initToolBar();
        tv_header_title.setText(R.string.otc_set_merchant_sjre);
        // Each "USDT" token in the resource text becomes the number followed by the name, e.g.
        // number 500 and name "ABC" give "500ABC"; the email token is swapped for the configured
        // email.
        setText(R.id.txt_content, getString(R.string.zbt_c2c_operation20)
                .replace("USDT", bondsConfig.getNumber() + bondsConfig.getName())
                .replace("otc@apple.com", bondsConfig.getEmail()));
    }

    @Override
    protected void initViewData() {
        getMerchantInfo();
    }

    /**
     * Builds the confirmation text with the same amount substitution; confirming sends the apply
     * request exactly as pressing the apply button would.
     */
    private void showConfirmDialog() {
        String msg = Tools.getString(R.string.zbt_c2c_operation24)
                .replace("USDT", bondsConfig.getNumber() + bondsConfig.getName());
        Tools.showConfirmDialog(mContext, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doApplyOrCancel(R.id.btn_apply);
            }
        });
    }

    /**
     * Reads the applicant record under "simple" and the merchant record under "merchant" from the
     * base-class fetch, then shows views by apply status; a null applicant leaves every view as it
     * was.
     */
    protected void getMerchantInfo() {
        getMerchant(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                try {
                    C2cModel user = result.getObject("simple", C2cModel.class);
                    C2cModel merchant = result.getObject("merchant", C2cModel.class);
                    if (user == null) return;

                    // Hiding these first means each status branch only turns on its own views; an
                    // unrecognised status leaves all three hidden.
                    setViewGone(R.id.txt_content);
                    setViewGone(R.id.txt_tip);
                    setViewGone(R.id.btn_apply);

                    int status = user.getApplyStatus();
                    // Not yet applied: the terms show and the confirm dialog opens at once, so
                    // reaching this state pops the dialog without a tap.
                    if (status == 0) { // 未申请
                        setViewVisible(R.id.txt_content);
                        showConfirmDialog();
                    } else if (status == 1) { // 申请中
                        setViewVisible(R.id.txt_content);
                        setText(R.id.txt_tip, Html.fromHtml(Tools.getString(R.string.zbt_c2c_operation22,
                                Tools.getRedString(getString(R.string.zbt_c2c_operation23)
                                        .replace("otc@apple.com", bondsConfig.getEmail())))));
                        setViewVisible(R.id.txt_tip);
                    } else if (status == 2) { //已拥有店铺
                        setText(R.id.txt_tip, getString(R.string.zbt_c2c_operation25)
                                .replace("USDT", merchant.getBondNumber() + merchant.getBondName()));
                        setViewVisible(R.id.txt_tip);
                        setViewVisible(R.id.btn_cancel);
                        setViewVisible(R.id.iv_state_success);
                    } else if (status == 3) {
                        setViewVisible(R.id.txt_content);
                        setViewVisible(R.id.btn_apply);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        });
    }

    /**
     * id picks both the request and the follow-up; any id other than the two buttons sends
     * nothing, and one observer serves both actions.
     */
    protected void doApplyOrCancel(final int id) {
        MyObserver<WrapperResultModel> onNext = new MyObserver2<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // The response message is toasted whether or not the call succeeded.
                result.toast();
                if (result.isSuccessful()) {
                    // Marks fund screens for refresh; after apply the status is reloaded so the
                    // view moves to pending, and after cancel the activity closes.
                    FundBaseActivity.toRefreshData();
                    if (id == R.id.btn_apply) {
                        getMerchantInfo();
                    } else if (id == R.id.btn_cancel) {
                        finish();
                    }
                }
            }
        };

        if (isOTC) {
            if (id == R.id.btn_apply) {
                OTCSource.Companion.instance().doApply(onNext);
            } else if (id == R.id.btn_cancel) {
                OTCSource.Companion.instance().doCancel(onNext);
            }
        } else {
            if (id == R.id.btn_apply) {
                C2CSource.Companion.instance().doApply(onNext);
            } else if (id == R.id.btn_cancel) {
                C2CSource.Companion.instance().doCancel(onNext);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_apply:
                doApplyOrCancel(R.id.btn_apply);
                break;
            case R.id.btn_cancel:
                doApplyOrCancel(R.id.btn_cancel);
                break;
        }
    }
}
