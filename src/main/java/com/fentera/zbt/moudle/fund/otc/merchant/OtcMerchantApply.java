/*
 * Drives the merchant application screen as a small state machine held in type_merchant.
 * initDataView derives the starting state from the merchant's type and status, both carried in the
 * Intent, plus the requested application kind. initDataView2 then redraws the panels, header
 * image, titles and button for the current state. A press on the commit button either moves to
 * another state locally or sends an apply request, whose success callback sets the new state and
 * redraws. The two protocol HTML texts are fetched in one request and kept in two fields, and
 * setWebData picks the one that matches the state.
 */
package com.fentera.zbt.moudle.fund.otc.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.OtcUser;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;

public class OtcMerchantApply extends OtcBaseActivity {


    private TextView tv_head_back;
    private TextView tv_head_title;
    private ImageView img_otc_head_close;
    private ImageView img_otc_head_set;
    private RelativeLayout rl_otc_merchant_rzsj;
    private RelativeLayout rl_otc_merchant_ptsj;
    private RelativeLayout rl_otc_merchant_xynr;
    private LinearLayout ll_otc_merchant_protocol;
    private boolean isPrepared = false;
    private ImageView img_otc_mercha_head;
    private TextView tv_otc_mercha_title1;
    private TextView tv_otc_mercha_title2;
    private WebView web_otc_mercha_content;
    private TextView tv_otc_merchant_type3;
    private Button bnt_otc_merchant_commit;
    private CheckBox cb_otc_protocol;
    private OtcUser merchantUser;
    private String type = "";
    private String applyAuthBusinessProtocol = "", applyBusinessProtocol = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otc_merchant_apply);
        isPrepared = true;
        // Needs merchantUser from initData and the views from initView to be set by this point;
        // with no merchant it returns without drawing.
        initDataView();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // type is the application kind chosen on OtcMerchantApplyType, "1" or "2". A missing extra
        // becomes "", which the third rule in initDataView treats the same as "2".
        type = intent.getStringExtra("type");
        if(type == null){
            type = "";
        }
        merchantUser = intent.getParcelableExtra("otc_merchant");
        if (merchantUser == null) {
            // Without a merchant record the screen closes, and initDataView also returns early, so
            // nothing is drawn.
            finish();
            return;
        }

    }

    private void initDataView() {
        if (merchantUser == null) {
            return;
        }
        // Rules are tried in order and the first match wins. Type 1 with status 0 and kind "1"
        // gives 1, while the same merchant with kind "" gives 3. Type 2 with status 0 gives 2
        // whatever the kind. Type 1 with status 3 and kind "2" gives 11. A combination that no
        // rule covers, such as type 2 with status 2, leaves the value at 0.
        if (merchantUser.getType() == 1 && "1".equals(type)) {
            type_merchant = 1;
        } else if (merchantUser.getType() == 2 && merchantUser.getStatus() == 0) {
            type_merchant = 2;
        } else if (merchantUser.getType() != 3 && merchantUser.getStatus() == 0 && ("2".equals(type) || "".equals(type))) {
            type_merchant = 3;
        } else if (merchantUser.getType() != 3 && merchantUser.getStatus() == 1) {
            type_merchant = 4;
        } else if (merchantUser.getType() != 3 && merchantUser.getStatus() == 3) {
            if (merchantUser.getType() == 1) {
                type_merchant = 11;
            } else {
                type_merchant = 5;
            }
        } else if (merchantUser.getType() == 3) {
            type_merchant = 6;
        }
        initDataView2();

    }

    private void initDataView2() {
        // Every panel, text and colour is reset first, because this method is called again after
        // each state change. For state 0 only these defaults remain.
        cb_otc_protocol.setChecked(false);
        bnt_otc_merchant_commit.setText(R.string.otc_set_merchant_tjsq);
        bnt_otc_merchant_commit.setBackgroundResource(R.drawable.bnt_login_green);
        img_otc_mercha_head.setImageResource(R.mipmap.otc_merchant_cb);
        rl_otc_merchant_xynr.setVisibility(View.GONE);
        rl_otc_merchant_ptsj.setVisibility(View.GONE);
        rl_otc_merchant_rzsj.setVisibility(View.GONE);
        ll_otc_merchant_protocol.setVisibility(View.GONE);
        tv_otc_merchant_type3.setTextColor(ZBColor.INSTANCE.getGray(mContext));
        // States 1 and 3 show the protocol text and the agreement checkbox row, then load the
        // protocol into the web view.
        if (type_merchant == 1 || type_merchant == 3) {
            rl_otc_merchant_xynr.setVisibility(View.VISIBLE);
            ll_otc_merchant_protocol.setVisibility(View.VISIBLE);
            getProtocol();

        } else if (type_merchant == 2 || type_merchant == 5) {
            rl_otc_merchant_ptsj.setVisibility(View.VISIBLE);
            tv_otc_merchant_type3.setTextColor(ZBColor.INSTANCE.getMagicindicator(mContext));
            bnt_otc_merchant_commit.setText(R.string.otc_set_merchant_ljcwrzsj);
            bnt_otc_merchant_commit.setBackgroundResource(R.drawable.bnt_login);
            getProtocol();

        } else if (type_merchant == 4) {
            rl_otc_merchant_rzsj.setVisibility(View.VISIBLE);
            img_otc_mercha_head.setImageResource(R.mipmap.otc_merchant_examine);
            bnt_otc_merchant_commit.setText(R.string.otc_set_merchant_fhsy);
            tv_otc_mercha_title1.setText(R.string.otc_set_merchant_sjshshz);
            tv_otc_mercha_title2.setText(R.string.otc_set_merchant_sjshshz_hint);

        } else if (type_merchant == 6) {
            rl_otc_merchant_rzsj.setVisibility(View.VISIBLE);
            tv_otc_merchant_type3.setTextColor(ZBColor.INSTANCE.getMagicindicator(mContext));
            bnt_otc_merchant_commit.setText(R.string.otc_set_merchant_jcrz);
            tv_otc_mercha_title1.setText(R.string.otc_set_merchant_cwrzsj);
            tv_otc_mercha_title2.setText(R.string.otc_set_merchant_cwrzsj_hint);

        } else if (type_merchant == 11) {
            rl_otc_merchant_rzsj.setVisibility(View.VISIBLE);
            img_otc_mercha_head.setImageResource(R.mipmap.otc_merchant_notthr);
            bnt_otc_merchant_commit.setText(R.string.otc_set_merchant_cxsq);
            tv_otc_mercha_title1.setText(merchantUser.getStatusName());
            tv_otc_mercha_title2.setText(merchantUser.getAuthFailReason());

        }

    }

    private void setWebData() {
        String str =applyAuthBusinessProtocol;
                // State 1 shows applyBusinessProtocol; every other state shows
                // applyAuthBusinessProtocol.
                if (type_merchant == 1){
                    str = applyBusinessProtocol;
                }
        // The HTML is loaded as a string with no base URL, so any links in it have no page to
        // resolve against.
        web_otc_mercha_content.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
    }

    /**
     * 获取商家申请协议
     */
    private void getProtocol() {
        // Cached text is reused only when both strings exist and are longer than one character.
        // Both start as "", so the first call always fetches.
        if (applyBusinessProtocol != null && applyAuthBusinessProtocol != null&& applyBusinessProtocol.length() > 1 && applyAuthBusinessProtocol.length() > 1) {
            setWebData();
        } else {

            // The response arrives later, and setWebData then reads type_merchant as it is at that
            // moment. A null result leaves the web view unchanged.
            OtcHttpMethods.getProtocol(mContext, new SubscriberOnNextListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult openapi) {
                    if (openapi != null) {
                        applyBusinessProtocol = openapi.getApplyBusinessProtocol();
                        applyAuthBusinessProtocol = openapi.getApplyAuthBusinessProtocol();
                        setWebData();
                    }
                }
            });

        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        int i = v.getId();
        if (i == R.id.tv_head_back) {
            finish();

        } else if (i == R.id.bnt_otc_merchant_commit) {
            // By state: 1 and 3 need the protocol box ticked before they submit; 2 goes to 3 and 5
            // goes to 11 without any request; 11 returns to 3; 4 closes the screen; 6 only shows a
            // hint.
            if (type_merchant == 1) {
                if (!cb_otc_protocol.isChecked()) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_merchant_qtysjxy);
                    return;
                }
                applyBusiness();
            } else if (type_merchant == 2) {
                type_merchant = 3;
                initDataView2();
            } else if (type_merchant == 5) {
                type_merchant = 11;
                initDataView2();
            } else if (type_merchant == 3) {
                if (!cb_otc_protocol.isChecked()) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_merchant_qtysjxy);
                    return;
                }
                applyAuthBusiness();
            } else if (type_merchant == 4) {
                finish();
            } else if (type_merchant == 11) {
                type_merchant = 3;
                initDataView2();
            } else if (type_merchant == 6) {
                UIHelper.ToastMessage(mContext, R.string.otc_set_merchant_jcrz_hint);
            }
        }

    }

    /**
     * 普通商家认证申请
     */
    private void applyBusiness() {
        OtcHttpMethods.applyBusiness(mContext, new UseNextListener() {
            @Override
            public void onNext() {
                // The state changes only after the request succeeds; until then the screen stays
                // in state 1.
                type_merchant = 2;
                initDataView2();
            }
        });
    }

    /**
     * 提交已认证的创业者申请
     */
    private void applyAuthBusiness() {
        OtcHttpMethods.applyAuthBusiness(mContext, new UseNextListener() {
            @Override
            public void onNext() {
                // Success moves from state 3 to state 4, which shows the review-in-progress panel.
                type_merchant = 4;
                initDataView2();
            }
        });
    }

    /**
     * initDataView also sets 6 when the merchant's type is 3; the value stays 0 when none of its
     * rules match.
     */
    int type_merchant = 0;//1普通商户未申请2普通商户审核中3普通商户继续申请，4创业者审核中5普通商户审核拒绝, 11创业者审核拒绝(继续申请)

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
        img_otc_mercha_head = (ImageView) findViewById(R.id.img_otc_mercha_head);
        cb_otc_protocol = (CheckBox) findViewById(R.id.cb_otc_protocol);
        tv_otc_merchant_type3 = (TextView) findViewById(R.id.tv_otc_merchant_type3);
        ll_otc_merchant_protocol = (LinearLayout) findViewById(R.id.ll_otc_merchant_protocol);
        web_otc_mercha_content = (WebView) findViewById(R.id.web_otc_mercha_content);

        bnt_otc_merchant_commit = (Button) findViewById(R.id.bnt_otc_merchant_commit);
        bnt_otc_merchant_commit.setOnClickListener(this);
        rl_otc_merchant_xynr = (RelativeLayout) findViewById(R.id.rl_otc_merchant_xynr);
        rl_otc_merchant_ptsj = (RelativeLayout) findViewById(R.id.rl_otc_merchant_ptsj);
        rl_otc_merchant_rzsj = (RelativeLayout) findViewById(R.id.rl_otc_merchant_rzsj);
        tv_otc_mercha_title1 = (TextView) findViewById(R.id.tv_otc_mercha_title1);
        tv_otc_mercha_title2 = (TextView) findViewById(R.id.tv_otc_mercha_title2);
    }


}
