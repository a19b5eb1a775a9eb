/*
 * Shows a merchant's profile: the name, trade, appeal and win counts for the last 30 days and in
 * total, and four yes/no status icons. initData takes the merchant from the launching intent,
 * either as a parcelable OtcUser or as a C2cModel, and keeps its nickname and user id. onCreate
 * then asks the server for the merchant's record by that id. A successful reply replaces
 * merchantUser and repaints the views through initViewData, and a failure retries. Tapping the
 * ll_otc_merchant_ckgg row passes the nickname and id on to UIHelper.showOtcMerchantAdvert.
 */
package com.fentera.zbt.moudle.fund.otc.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentera.zbt.http.bean.C2cModel;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.OtcUser;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;

public class OtcMerchantDetails extends OtcBaseActivity {

    private TextView tv_head_back,tv_head_title,tv_otc_mercha_name,tv_otc_mercha_30cjl,tv_otc_mercha_30ssl,
            tv_otc_mercha_30sel,tv_otc_mercha_cjl,tv_otc_mercha_ssl,tv_otc_mercha_sel;
    /**
     * Each of the four views from smrz to sjrz gets a yes or no icon in initViewData. sfrzsj is
     * only shown for merchant type 3. The close and set icons only get this activity as their
     * click listener.
     */
    private ImageView img_otc_head_close,img_otc_head_set,img_otc_merchant_sfrzsj,img_otc_merchant_smrz,img_otc_merchant_gjrz
            ,img_otc_merchant_yxrz,img_otc_merchant_sjrz;
    private LinearLayout ll_otc_merchant_ckgg;

    /**
     * Starts as the object from the intent, and is null when a C2cModel was passed instead. It is
     * replaced by the server's record on each successful load, and initViewData reads only this
     * field.
     */
    private OtcUser merchantUser;
    private boolean isPrepared = false;

    /**
     * Both stay empty strings unless initData finds a merchant in the intent. They feed the load
     * request and the bundle passed on to the advert screen.
     */
    private String merchantUserId = "";
    private String nickName = "";

    // number of consecutive failed loads; retries stop after five
    private int jzljc = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initView's findViewById calls can find anything. The
        // request below sends merchantUserId as it stands at this moment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otc_merchant_details);
        isPrepared = true;
        // The views are filled only when onNext calls initViewData with the reply.
        getMerchantInfo();

    }

    @Override
    protected void initData() {

        // The same extra key may carry either type. If it holds a Serializable, getParcelableExtra
        // returns null rather than throwing, and the C2cModel branch is tried.
        merchantUser = getIntent().getParcelableExtra("otc_merchant");

        if(merchantUser == null) {
            // The C2C order screen hands the merchant over as its C2cModel.
            C2cModel merchant = (C2cModel) getIntent().getSerializableExtra("otc_merchant");
            if (merchant == null) {
                // With neither form present the activity closes, and merchantUserId stays empty.
                finish();
                return;
            }
            nickName = merchant.getNickName();
            // Appending "" turns the id into a String whatever its type. Returning here leaves
            // merchantUser null until a server reply arrives.
            merchantUserId = merchant.getUserId() + "";
            return;
        }

        nickName = merchantUser.getNickName();
        merchantUserId = merchantUser.getUserId()+"";

    }

    @Override
    protected void initViewData() {
        // Any exception is only logged. A null merchantUser makes the whole method do nothing, and
        // a failure part way leaves the earlier views set and the later ones unchanged.
        try {
            tv_otc_mercha_name.setText(merchantUser.getNickName());

            // Only type 3 touches this view. Nothing hides it again, so for other types it keeps
            // whatever visibility it already has.
            if(merchantUser.getType() == 3) {
                img_otc_merchant_sfrzsj.setVisibility(View.VISIBLE);
            }

            // Appending "" makes each count a String, so setText shows the number itself instead
            // of treating an int as a string resource id.
            tv_otc_mercha_30cjl.setText(merchantUser.getLast30dTradeTimes()+"");
            tv_otc_mercha_30ssl.setText(merchantUser.getLast30dAppealTimes()+"");
            tv_otc_mercha_30sel.setText(merchantUser.getLast30dWinOverTimes()+"");

            tv_otc_mercha_cjl.setText(merchantUser.getTotalTradeTimes()+"");
            tv_otc_mercha_ssl.setText(merchantUser.getTotalAppealTimes()+"");
            tv_otc_mercha_sel.setText(merchantUser.getTotalWinOverTimes()+"");

            // Each of the four checks sets one of two icons, so a repaint always overwrites the
            // previous state.
            if(merchantUser.isHasAuthen()) {
                img_otc_merchant_smrz.setImageResource(R.mipmap.otc_merchant_yes);
            }else {
                img_otc_merchant_smrz.setImageResource(R.mipmap.otc_merchant_no);
            }

            if(merchantUser.isHasAdvancedAuthen()) {
                img_otc_merchant_gjrz.setImageResource(R.mipmap.otc_merchant_yes);
            }else {
                img_otc_merchant_gjrz.setImageResource(R.mipmap.otc_merchant_no);
            }

            if(merchantUser.isHasEmailAuthen()) {
                img_otc_merchant_yxrz.setImageResource(R.mipmap.otc_merchant_yes);
            }else {
                img_otc_merchant_yxrz.setImageResource(R.mipmap.otc_merchant_no);
            }

            if(merchantUser.isHasMobileAuthen()) {
                img_otc_merchant_sjrz.setImageResource(R.mipmap.otc_merchant_yes);
            }else {
                img_otc_merchant_sjrz.setImageResource(R.mipmap.otc_merchant_no);
            }
        }catch (Exception e) {
            Tools.printStackTrace(e);
        }

    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first. The close and set icons registered in initView
        // have no case here, so only super.onClick can act on them.
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_head_back:
                this.finish();
                break;

            case R.id.ll_otc_merchant_ckgg:

                // The receiving screen must read these exact keys. The values are whatever
                // initData stored, and may be empty strings.
                Bundle bundle = new Bundle();
                bundle.putString("nickName", nickName);
                bundle.putString("merchantUserId", merchantUserId);
                UIHelper.showOtcMerchantAdvert(mContext, bundle);
                break;
            default:
                break;
        }
    }


    private void getMerchantInfo() {
        // Each call sends one request for the current merchantUserId. onError retries by calling
        // this method again with the same id.
        OtcHttpMethods.getMerchantInfo(mContext, merchantUserId, new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                // Any reply resets the failure count, even a null one. A null reply then leaves
                // the views as they were.
                jzljc = 0;
                if(otcResult != null) {
                    merchantUser = otcResult.getMerchantInfo();
                    initViewData();
                }
            }

            @Override
            public void onError(String message) {
                // Trace: the count starts at 0, so errors at counts 0 through 4 each retry at once
                // with no delay, for at most six requests in a row. The sixth error only raises
                // the count to 6.
                if(jzljc < 5) {
                    getMerchantInfo();
                }
                jzljc++;
            }
        });


    }

    @Override
    protected void initView() {
        // Every lookup needs the layout from onCreate. A missing id throws at once for views given
        // a listener here. For the other views it only fails later inside initViewData, where the
        // exception is caught.
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        // The title is a fixed string resource, and the server reply does not change it.
        tv_head_title.setText(R.string.otc_set_merchant_yhxx);
        img_otc_head_close = (ImageView) findViewById(R.id.img_otc_head_close);
        img_otc_head_close.setOnClickListener(this);
        img_otc_head_set = (ImageView)findViewById(R.id.img_otc_head_set);
        img_otc_head_set.setOnClickListener(this);

        tv_otc_mercha_name = (TextView)findViewById(R.id.tv_otc_mercha_name);
        img_otc_merchant_sfrzsj = (ImageView)findViewById(R.id.img_otc_merchant_sfrzsj);

        tv_otc_mercha_30cjl = (TextView)findViewById(R.id.tv_otc_mercha_30cjl);
        tv_otc_mercha_30ssl = (TextView)findViewById(R.id.tv_otc_mercha_30ssl);
        tv_otc_mercha_30sel = (TextView)findViewById(R.id.tv_otc_mercha_30sel);

        tv_otc_mercha_cjl = (TextView)findViewById(R.id.tv_otc_mercha_cjl);
        tv_otc_mercha_ssl = (TextView)findViewById(R.id.tv_otc_mercha_ssl);
        tv_otc_mercha_sel = (TextView)findViewById(R.id.tv_otc_mercha_sel);

        img_otc_merchant_smrz = (ImageView)findViewById(R.id.img_otc_merchant_smrz);
        img_otc_merchant_gjrz = (ImageView)findViewById(R.id.img_otc_merchant_gjrz);
        img_otc_merchant_yxrz = (ImageView)findViewById(R.id.img_otc_merchant_yxrz);
        img_otc_merchant_sjrz = (ImageView)findViewById(R.id.img_otc_merchant_sjrz);

        ll_otc_merchant_ckgg = (LinearLayout)findViewById(R.id.ll_otc_merchant_ckgg);
        ll_otc_merchant_ckgg.setOnClickListener(this);

    }
}
