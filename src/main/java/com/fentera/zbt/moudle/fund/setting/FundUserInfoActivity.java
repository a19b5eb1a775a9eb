/*
 * Merchant settings hub: shows the user's name, registration date and level, and opens the
 * payment, contact, merchant-application and advert screens. getUserContact loads the merchant
 * record into merchantUser. It runs from initViewData and again when a refresh event arrives.
 * merchantUser decides the header image, the certified icon, the apply badge and whether the
 * agreement dialog comes before the application screen. onResume re-requests the merchant record
 * and bond configuration with no listener of its own, and onDestroy calls toSynchronization.
 */
package com.fentera.zbt.moudle.fund.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.C2CAgreementDialog;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.moudle.fund.otc.adevrt.BBOtcAdvertActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FundUserInfoActivity extends SetBaseActivity {

    private TextView tv_head_back;
    private TextView tv_head_title;

    private LinearLayout ll_otc_merchant_jr;
    private LinearLayout ll_otc_merchant_sjsq;
    private LinearLayout ll_otc_merchant_zfsz;
    private LinearLayout ll_otc_merchant_lxsz;
    private ImageView img_otc_merchant_sfrzsj;
    private LinearLayout ll_otc_advert;
    private TextView tv_otc_merchant_name;
    private TextView tv_otc_merchant_time;
    private ImageView img_otc_user_head;

    /**
     * Latest applicant record from getUserContact; null until the first fetch returns one.
     */
    private C2cModel merchantUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_c2c_user_info);
    }

    @Override
    protected void initData() {
        isOTC = getIntent().getBooleanExtra("isOTC", isOTC);
    }

    @Override
    protected void initViewData() {
        // Real name shows first and is replaced by the nickname once the merchant record arrives.
        tv_otc_merchant_name.setText(getUserInfo().getRealName());
        // The merchant-application entry is only shown in OTC mode.
        if (isOTC) setViewVisible(R.id.ll_otc_merchant_sjsq);

        getUserContact();
        getBankList(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, passing no listener from this class.
        getMerchant(null);
        getBondsConfig(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_otc_merchant_hmd:
                Tools.developing();
                break;
            case R.id.ll_otc_merchant_zfsz://支付设置
                mContext.startActivity(new Intent(mContext, PayListActivity.class));
                break;
            case R.id.ll_otc_merchant_sjsq://商家设置
                final Intent intent = new Intent(mContext, ApplyActivity.class);
                // Forwards this screen's intent extras, including isOTC, to ApplyActivity.
                intent.putExtras(getIntent());
                // Only a loaded record with status 0 goes through the agreement dialog first; a
                // record not yet loaded opens the screen directly.
                if (merchantUser != null && merchantUser.getApplyStatus() == 0) {//没有申请
                    C2CAgreementDialog.isNeedOpenAgreemeng(mContext, isOTC, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_otc_merchant_lxsz:
                UIHelper.showOtcSetContact(mContext, "1");
                break;
            case R.id.ll_otc_advert:
                startActivity(new Intent(this, BBOtcAdvertActivity.class));//广告设置
                break;
        }
    }

    /**
     * Fills the header from the "simple" record; a null record leaves both merchantUser and the
     * header unchanged.
     */
    protected void getUserContact() {
        getMerchant(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                try {
                    C2cModel user = result.getObject("simple", C2cModel.class);
                    if (user == null) return;
                    merchantUser = user;
                    if (isApplySuccessful()) setViewVisible(R.id.txt_apply);
                    else setViewGone(R.id.txt_apply);

                    tv_otc_merchant_name.setText(merchantUser.getNickName());
                    tv_otc_merchant_time.setText(getString(R.string.otc_set_merchant_zcsj)
                            + Tools.formatDate(merchantUser.getCreateTime()));

                    // userType 3 or above shows the top image and the certified icon, 2 shows the
                    // middle image, and any lower value shows the plain user image.
                    if (merchantUser.getUserType() >= 3) {
                        img_otc_user_head.setImageResource(R.mipmap.otc_merchant_cb);
                        img_otc_merchant_sfrzsj.setVisibility(View.VISIBLE);
                    } else if (merchantUser.getUserType() == 2) {
                        img_otc_user_head.setImageResource(R.mipmap.otc_merchant_ob);
                    } else {
                        img_otc_user_head.setImageResource(R.mipmap.otc_merchant_user);
                    }

                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        });
    }

    /**
     * True only for a loaded record whose apply status is 2; false while merchantUser is null.
     */
    protected boolean isApplySuccessful() {
        return merchantUser != null && merchantUser.getApplyStatus() == 2;
    }

    @Override
    protected void initView() {
        initToolBar();
        // In OTC mode the title gets an "OTC " prefix.
        if (isOTC) tv_header_title.setText("OTC " + getString(R.string.otc_set_merchant_sz2));
        else tv_header_title.setText(getString(R.string.otc_set_merchant_sz2));
        img_otc_user_head = (ImageView) findViewById(R.id.img_otc_user_head);
        tv_otc_merchant_name = (TextView) findViewById(R.id.tv_otc_merchant_name);
        tv_otc_merchant_time = (TextView) findViewById(R.id.tv_otc_merchant_time);
        ll_otc_merchant_jr = (LinearLayout) findViewById(R.id.ll_otc_merchant_jr);
        ll_otc_merchant_jr.setOnClickListener(this);
        ll_otc_merchant_sjsq = (LinearLayout) findViewById(R.id.ll_otc_merchant_sjsq);//商家设置
        ll_otc_merchant_sjsq.setOnClickListener(this);
        ll_otc_merchant_zfsz = (LinearLayout) findViewById(R.id.ll_otc_merchant_zfsz);//支付设置
        ll_otc_merchant_zfsz.setOnClickListener(this);
        ll_otc_merchant_lxsz = (LinearLayout) findViewById(R.id.ll_otc_merchant_lxsz);//联系设置
        ll_otc_merchant_lxsz.setOnClickListener(this);
        img_otc_merchant_sfrzsj = (ImageView) findViewById(R.id.img_otc_merchant_sfrzsj);//是否认证商家
        ll_otc_advert = (LinearLayout) findViewById(R.id.ll_otc_advert);//广告
        ll_otc_advert.setOnClickListener(this);
    }

    /**
     * Sticky, so a refresh message posted before this screen registered is still delivered;
     * isRefreshData filters the message and the record is reloaded on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        try {
            if (isRefreshData(msg)) getUserContact();
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toSynchronization();
    }

}
