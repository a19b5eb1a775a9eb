/*
 * Edits the contact channels a user publishes as a merchant. The cached strings in this class are
 * the shared state: initViewData2 copies them into the inputs, getUserContact refills them from
 * the stored merchant record, and submit copies the inputs back. On commit, the save request goes
 * out only when a nickname is present and at least one channel is filled. A successful save marks
 * fund screens for refresh and closes the screen.
 */
package com.fentera.zbt.moudle.fund.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.http.source.UserSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

import java.util.HashMap;

public class ContactActivity extends SetBaseActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static ContactActivity otcSetContact;
    private Activity activity;
    private Button bnt_commit;
    private TextView tv_otc_head_tips;
    private TextView tv_otc_set_name;
    private EditText ed_otc_set_sjh;
    private EditText ed_otc_set_wxh;
    private EditText ed_otc_set_zfb;
    private EditText ed_otc_set_qqh;
    private EditText ed_otc_set_whats;
    private EditText ed_otc_set_telegram;
    private EditText ed_otc_set_skype;
    private EditText ed_otc_set_email;
    private EditText ed_otc_set_qtlxfs;
    private TextView tv_otc_set_contac;
    /**
     * Set once the layout is inflated in onCreate.
     */
    private boolean isPrepared = false;
    private String type = "";
    private String nickName = "";
    private String phone = "";
    private String email = "";
    private String qq = "";
    private String alipay = "";
    private String wechat = "";
    private String whatsApp = "";
    private String telegram = "";
    private String skype = "";
    private String other = "";
    private UserInfo userInfo;
    /**
     * Count of non-empty contact inputs, recomputed from 0 on every submit call.
     */
    int is_set_contact = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otcSetContact = this;
        activity = this;
        setContentView(R.layout.zbt_user_contact);
        isPrepared = true;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        isOTC = intent.getBooleanExtra("isOTC", isOTC);
        userInfo = UserDao.getInstance().getIfon();
        // When is_token rejects the stored user the activity finishes right away.
        if (!is_token(userInfo)) {
            finish();
        }
    }

    @Override
    protected void initViewData() {
        initViewData2();
        getUserContact();
    }

    /**
     * Copies the cached strings into the inputs. On the first call they are all still empty, and
     * the later call after the fetch shows the stored values.
     */
    protected void initViewData2() {
        setText(R.id.ed_otc_set_realname, getUserInfo().getRealName());
        setText(R.id.ed_otc_set_nick, nickName);
        ed_otc_set_sjh.setText(phone);
        // An empty cached phone shows the account mobile instead, so a user with no saved contact
        // number still sees a prefilled one.
        if ("".equals(phone)) {
            ed_otc_set_sjh.setText(getUserInfo().getMobile());
        }

        ed_otc_set_wxh.setText(wechat);
        ed_otc_set_zfb.setText(alipay);
        ed_otc_set_qqh.setText(qq);
        ed_otc_set_whats.setText(whatsApp);
        ed_otc_set_telegram.setText(telegram);
        ed_otc_set_skype.setText(skype);
        ed_otc_set_email.setText(email);
        ed_otc_set_qtlxfs.setText(other);


        // Only an empty nickname leaves the nickname field editable; once one is stored it is
        // locked.
        if (isEmpty(nickName)) {
            findViewById(R.id.ed_otc_set_nick).setEnabled(true);
        } else {
            findViewById(R.id.ed_otc_set_nick).setEnabled(false);
        }

    }

    /**
     * Starts two independent requests: the merchant record fills the cached contact strings, and
     * the user-info request updates the real-name field; either may finish first.
     */
    protected void getUserContact() {
        getMerchant(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                try {
                    C2cModel user = result.getObject("simple", C2cModel.class);
                    if (user == null) return;

                    nickName = user.getNickName();
                    phone = user.getMobile();
                    email = user.getEmail();
                    qq = user.getQq();
                    alipay = user.getAlipay();
                    wechat = user.getWechat();
                    whatsApp = user.getWhatsApp();
                    telegram = user.getTelegram();
                    skype = user.getSkype();
                    // The "other" channel is not read from the record and is cleared on every
                    // reload.
                    other = "";

                    if (!isEmpty(user.getRealName())) {
                        setText(R.id.ed_otc_set_realname, user.getRealName());
                    }

                    if (!isEmpty(Tools.getValue("realName"))) {
                        setText(R.id.ed_otc_set_realname, Tools.getValue("realName"));
                    }

                    // Repaints all inputs from the strings just fetched.
                    initViewData2();
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        });
        UserSource.Companion.instance().getUserInfo(new MyObserver<ResultModel>() {
            @Override
            public void onSuccess(ResultModel resultModel) {
                // Reads the user back from UserDao instead of using resultModel; a null lookup
                // keeps the earlier userInfo.
                UserInfo user = UserDao.getInstance().getIfon();
                if (user != null) {
                    userInfo = user;
                    if (!isEmpty(user.getRealName())) {
                        setText(R.id.ed_otc_set_realname, user.getRealName());
                    }
                }
            }
        });
    }

    /**
     * Sends the fields captured by submit(). The nickname is read from its input directly.
     */
    private void setOtcUserContact() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("nickName", getTextViewText(R.id.ed_otc_set_nick));
        params.put("mobile", phone);
        params.put("email", email);
        params.put("qq", qq);
        params.put("alipay", alipay);
        params.put("wechat", wechat);
        params.put("whatsApp", whatsApp);
        params.put("telegram", telegram);
        params.put("skype", skype);
        params.put("other", other);

        // On success, marks fund screens for refresh and closes; on failure only the toast shows
        // and the form stays open.
        MyObserver<WrapperResultModel> onNext = new MyObserver2<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                result.toast();
                if (result.isSuccessful()) {
                    FundBaseActivity.toRefreshData();
                    finish();
                }
            }
        };

        // Always saves through the OTC source, whatever isOTC holds.
        OTCSource.Companion.instance().saveUserInfo(params, onNext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnt_commit:
                // submit runs before the nickname check, so the cached fields hold the current
                // inputs even when an empty nickname stops the save with a hint.
                submit();
                if (isEmptyShowHint(R.id.ed_otc_set_nick)) return;
                // Requires at least one channel, e.g. only email filled gives a count of 1 and the
                // save proceeds, while all nine blank gives 0 and a toast.
                if (is_set_contact > 0) {
                    setOtcUserContact();
                } else {
                    UIHelper.ToastMessage(activity, R.string.otc_set_setContact_hint);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {

        }
    }

    /**
     * Binds the inputs that initViewData2 and submit read, and sets this activity as the commit
     * button's listener.
     */
    @Override
    protected void initView() {
        initToolBar();
        bnt_commit = (Button) findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);
        tv_header_title.setText(R.string.otc_set_merchant_lxsz);

        tv_otc_set_name = (TextView) findViewById(R.id.tv_otc_set_name);
        tv_otc_set_contac = (TextView) findViewById(R.id.tv_otc_set_contac);
        tv_otc_set_name.setTextColor(ZBColor.INSTANCE.getMagicindicator(activity));
        tv_otc_set_contac.setTextColor(ZBColor.INSTANCE.getMagicindicator(activity));
        ed_otc_set_sjh = (EditText) findViewById(R.id.ed_otc_set_sjh);//手机号
        ed_otc_set_wxh = (EditText) findViewById(R.id.ed_otc_set_wxh);// 微信号
        ed_otc_set_zfb = (EditText) findViewById(R.id.ed_otc_set_zfb);//支付宝
        ed_otc_set_qqh = (EditText) findViewById(R.id.ed_otc_set_qqh);//QQ
        ed_otc_set_whats = (EditText) findViewById(R.id.ed_otc_set_whats);//whats_app
        ed_otc_set_telegram = (EditText) findViewById(R.id.ed_otc_set_telegram);//telegram
        ed_otc_set_skype = (EditText) findViewById(R.id.ed_otc_set_skype);//Skype
        ed_otc_set_email = (EditText) findViewById(R.id.ed_otc_set_email);//Email
        ed_otc_set_qtlxfs = (EditText) findViewById(R.id.ed_otc_set_qtlxfs);//其他
    }

    /**
     * Copies each of the nine contact inputs into its cached field and counts the non-empty ones,
     * e.g. phone and WeChat filled with the rest blank gives is_set_contact 2. The nickname is
     * neither copied nor counted here.
     */
    private void submit() {
        is_set_contact = 0;

        phone = getText(ed_otc_set_sjh);
        if (!TextUtils.isEmpty(phone)) {
            is_set_contact++;
        }
        email = getText(ed_otc_set_email);
        if (!TextUtils.isEmpty(email)) {
            is_set_contact++;
        }
        qq = getText(ed_otc_set_qqh);
        if (!TextUtils.isEmpty(qq)) {
            is_set_contact++;
        }
        wechat = getText(ed_otc_set_wxh);
        if (!TextUtils.isEmpty(wechat)) {
            is_set_contact++;
        }
        alipay = getText(ed_otc_set_zfb);
        if (!TextUtils.isEmpty(alipay)) {
            is_set_contact++;
        }
        whatsApp = getText(ed_otc_set_whats);
        if (!TextUtils.isEmpty(whatsApp)) {
            is_set_contact++;
        }
        telegram = getText(ed_otc_set_telegram);
        if (!TextUtils.isEmpty(telegram)) {
            is_set_contact++;
        }
        skype = getText(ed_otc_set_skype);
        if (!TextUtils.isEmpty(skype)) {
            is_set_contact++;
        }
        other = getText(ed_otc_set_qtlxfs);
        if (!TextUtils.isEmpty(other)) {
            is_set_contact++;
        }
    }
}
