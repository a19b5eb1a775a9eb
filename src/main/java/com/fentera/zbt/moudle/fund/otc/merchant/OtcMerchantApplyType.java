/*
 * Lets the user pick one of two application kinds and then opens OtcMerchantApply for that kind.
 * The merchant record from the launching Intent is required; without it the screen closes at once.
 * Each choice passes the same record along with kind "1" or "2". OtcMerchantApply combines that
 * kind with the merchant's type and status to choose its starting state.
 */
package com.fentera.zbt.moudle.fund.otc.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.OtcUser;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;

public class OtcMerchantApplyType extends OtcBaseActivity {


    private TextView tv_head_back;
    private TextView tv_head_title;
    private ImageView img_otc_head_close;
    private ImageView img_otc_head_set;
    private boolean isPrepared = false;
    private LinearLayout ll_otc_merchant_type1;
    private LinearLayout ll_otc_merchant_type2;
    private OtcUser merchantUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otc_merchant_apply_type);
        isPrepared = true;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        merchantUser = intent.getParcelableExtra("otc_merchant");
        if(merchantUser == null){
            finish();
            return;
        }
    }


    @Override
    public void onClick(View v) {
        // super.onClick is not called here, so the close and settings icons registered in initView
        // fall to the default branch and do nothing.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.ll_otc_merchant_type1:
                // Kind "1" starts OtcMerchantApply in state 1 only for a merchant of type 1.
                // Otherwise the merchant's type and status decide the state.
                bundle.putString("type", "1");
                bundle.putParcelable("otc_merchant", merchantUser);
                UIHelper.showOtcMerchantApply(mContext, bundle);
                break;
            case R.id.ll_otc_merchant_type2:
                // For a merchant with status 0 that is neither type 2 nor type 3, kind "2" leads
                // to state 3 in OtcMerchantApply.
                bundle.putString("type", "2");
                bundle.putParcelable("otc_merchant", merchantUser);
                UIHelper.showOtcMerchantApply(mContext, bundle);
                break;

            default:
                break;
        }

    }

    @Override
    protected void initView() {
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.otc_set_merchant_sjsq);
        img_otc_head_close = (ImageView) findViewById(R.id.img_otc_head_close);
        img_otc_head_close.setOnClickListener(this);
        img_otc_head_set = (ImageView) findViewById(R.id.img_otc_head_set);
        img_otc_head_set.setOnClickListener(this);
        ll_otc_merchant_type1 = (LinearLayout) findViewById(R.id.ll_otc_merchant_type1);
        ll_otc_merchant_type1.setOnClickListener(this);
        ll_otc_merchant_type2 = (LinearLayout) findViewById(R.id.ll_otc_merchant_type2);
        ll_otc_merchant_type2.setOnClickListener(this);
    }


}
