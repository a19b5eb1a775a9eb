/*
 * Collects basic identity details as the first step of verification, showing one of two forms
 * depending on the selected country code. When that code equals china_code ("+86"), the short form
 * asks for a name and ID number and sends them straight to the server. For any other code, the
 * longer form asks for name, document number and address, checks them only locally, and passes
 * them in a Bundle to OverseasAuth. onCreate reads the country from extras, shows the matching
 * form and requests the latest verification status, whose callback prefills the longer form and
 * shows any failure reason. A country chosen in the picker arrives through the sticky getCountry
 * subscription, which switches the form.
 */
package com.synerel.sibi.activity.user.Identity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Country;
import com.synerel.sibi.entity.IdentityAuthResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.ChangeLanguageHelper;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.UIHelperKotlin;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleIdentityAuth extends SwipeBackActivity implements View.OnClickListener {
    private Activity context;
    private TextView tv_head_title,tv_head_back,tv_hint;
    /**
     * Set in onCreate and read by OverseasAuth, which finishes this screen once the overseas
     * submission succeeds.
     */
    public static SimpleIdentityAuth simpleIdentityAuth;

    private List<String> list=new ArrayList<>();

    private EditText ed_zjxm, ed_zjhm,ed_street_address,ed_city,ed_postal_code,ed_frist_name,ed_last_name,ed_doucumentNumber;
    private TextView ed_zjdq;

    private Button bnt_commit;

    private UserInfo userInfo;
    private SubscriberOnNextListener3 simpleIdentityAuthOnNext;
    private SubscriberOnNextListener2 getIdentityAuthOnNext;

    private RelativeLayout rl_zjdq;

    /**
     * Recomputed by initDataView from country. It selects which form onClick validates and which
     * branch the submission callback takes.
     */
    private boolean is_china=true;
    private String china_code="+86";
    private LinearLayout ll_china,ll_no_china;
    private String failReason="";

    /**
     * Starts as china_code; initData overwrites it from the "countryCode" extra, and getCountry
     * overwrites it again after a selection.
     */
    private String country=china_code;  //国家代码
    private String country_name="";   //国家代码名称(显示)
    /**
     * Equals country_name after initData; it differs only when a picked Country supplies a
     * separate local name.
     */
    private String country_localName="";

    //中国验证
    private String realName="";
    private String cardId="";

    //海外地址
    private String doucumentNumber="";
    private String frist_name="";
    private String last_name="";
    private String street_address="";
    private String city="";
    private String postal_code="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_safety_identity_auth_basic);
        context=this;
        simpleIdentityAuth=this;
        // initDataView needs both the country from initData and the views from initView, so it
        // must run after both.
        initData();
        initView();
        initDataView();
        //获取用户最新身份认证状态
        getIdentityAuthStatus();
    }


    private void initDataView(){
        // Example: an empty "countryCode" extra becomes "+86" in initData, so the short form shows
        // with button text user_tjyz. Any other code shows the longer form with button text
        // safety_xyb, because that path still has a second screen to go.
        if(country.equals(china_code)){
            is_china=true;
            ll_china.setVisibility(View.VISIBLE);
            ll_no_china.setVisibility(View.GONE);
            bnt_commit.setText(R.string.user_tjyz);
        }else{
            is_china=false;
            ll_china.setVisibility(View.GONE);
            ll_no_china.setVisibility(View.VISIBLE);
            bnt_commit.setText(R.string.safety_xyb);
        }

        // Language 1 shows country_name and every other language shows country_localName.
        if(ChangeLanguageHelper.getAppLanguage()==1){
            ed_zjdq.setText(country_name);
        }else{
            ed_zjdq.setText(country_localName);
        }
    }

    /**
     * Only the overseas fields are prefilled from the status result; the name and ID fields of the
     * short form are left as typed.
     */
    private void initDataView2(){
        ed_doucumentNumber.setText(doucumentNumber);
        ed_frist_name.setText(frist_name);
        ed_last_name.setText(last_name);
        ed_city.setText(city);
        ed_street_address.setText(street_address);
        ed_postal_code.setText(postal_code);

        // A non-empty failReason replaces the default hint with the formatted reason in red; a
        // null or empty reason keeps the normal hint.
        if(failReason!=null&&failReason.length()>0){
            tv_hint.setText(String.format(getString(R.string.safety_scrzbtgyy),failReason));
            tv_hint.setTextColor(Color.parseColor("#E70101"));
        }else{
            tv_hint.setText(R.string.safety_sczjz_hint);
        }
    }

    private void initView(){
        tv_head_title=(TextView)findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.safety_grjbxx);
        tv_head_back=(TextView)findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);

        ll_china=(LinearLayout)findViewById(R.id.ll_china);
        ll_no_china=(LinearLayout)findViewById(R.id.ll_no_china);

        bnt_commit=findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);
        tv_hint=(TextView)findViewById(R.id.tv_hint);

        rl_zjdq=findViewById(R.id.rl_zjdq);
        rl_zjdq.setOnClickListener(this);

        ed_zjdq=findViewById(R.id.ed_zjdq);
        ed_zjxm=findViewById(R.id.ed_zjxm);
        ed_zjhm=findViewById(R.id.ed_zjhm);

        ed_frist_name=findViewById(R.id.ed_frist_name);
        ed_last_name=findViewById(R.id.ed_last_name);
        ed_street_address=findViewById(R.id.ed_street_address);
        ed_city=findViewById(R.id.ed_city);
        ed_postal_code=findViewById(R.id.ed_postal_code);
        ed_doucumentNumber=findViewById(R.id.ed_doucumentNumber);

        simpleIdentityAuthOnNext=new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                UIHelper.ToastMessage(context,resMsg.getMessage());
                // is_china is read when the response arrives. The short-form path hands over to
                // IdentityAuthStatusAnalyse without finishing this screen, while the other branch
                // opens the advanced check and finishes.
                if(is_china){
                    IdentityAuthStatusAnalyse identityAuthStatusAnalyse=new IdentityAuthStatusAnalyse(context);
                    identityAuthStatusAnalyse.doHighIdentityAuth(null);
                }else{
                    //高级身份认证
                    UIHelper.showHighIdentityAuth(context,"");
                    finish();
                }
            }
        };

        getIdentityAuthOnNext=new SubscriberOnNextListener2<IdentityAuthResult>() {
            @Override
            public void onNext(IdentityAuthResult identityAuthResult) {
                // The server's card ID goes into doucumentNumber, the field the longer form and
                // the OverseasAuth Bundle use for the document number.
                failReason=identityAuthResult.getFailReason();
                doucumentNumber=identityAuthResult.getCardId();
                frist_name=identityAuthResult.getFirstName();
                last_name=identityAuthResult.getLastName();
                street_address=identityAuthResult.getStreetAddress();
                city=identityAuthResult.getCity();
                postal_code=identityAuthResult.getPostalCode();
                initDataView2();
            }
        };
    }

    private void initData(){
        userInfo= UserDao.getInstance().getIfon();
        // Extras are read only for an accepted user; otherwise the activity finishes.
        if(is_token(userInfo)){
            Bundle bundle=getIntent().getExtras();
            country_name=bundle.getString("country");
            country=bundle.getString("countryCode");
            // An empty country code falls back to china_code together with the localized name, so
            // initDataView then shows the short form.
            if("".equals(country)){
                country=china_code;
                country_name=getString(R.string.safety_zg);
            }
            country_localName=country_name;
        }else{
            finish();
        }
    }

    //获取用户最新身份验证状态
    private void getIdentityAuthStatus(){
        // The result lands in getIdentityAuthOnNext, which fills the fields and calls
        // initDataView2.
        HttpMethods.getInstanceVip().getIdentityAuthStatus(new ProgressSubscriber2<IdentityAuthResult>(getIdentityAuthOnNext,this));
    }

    //中国身份验证
    private void simpleIdentityAuth(){
        // Positional parameters: real name, ID number, then the country code.
        list.clear();
        list.add(realName);
        list.add(cardId);
        list.add(country);
        HttpMethods.getInstanceVip().simpleIdentityAuth(new ProgressSubscriber3(simpleIdentityAuthOnNext,this),list);
    }

    //海外验证
    private void overseasAuth(){
        // Display name goes under "country" and code under "countryCode", the same keys this
        // screen reads in initData and OverseasAuth reads in its initData.
        Bundle bundle=new Bundle();
        bundle.putString("country",country_name);
        bundle.putString("countryCode",country);
        bundle.putString("firstName",frist_name);
        bundle.putString("lastName",last_name);
        bundle.putString("doucumentNumber",doucumentNumber);
        bundle.putString("streetAddress",street_address);
        bundle.putString("city",city);
        bundle.putString("postalCode",postal_code);
        UIHelper.showOverseasAuth(context,bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.rl_zjdq:
                // The picked Country is not returned here; it comes back through getCountry.
                UIHelperKotlin.INSTANCE.showCountry(this);
                break;
            case R.id.bnt_commit:
                if (is_china){
                    // Each field is stored as soon as it is read, so on an early return the fields
                    // already checked keep their new values while later ones keep older ones.
                    realName=getText(ed_zjxm);
                    if(realName.equals("")){
                        UIHelper.ToastMessage(context,getString(R.string.safety_zjxm_hint));
                        return;
                    }
                    cardId=getText(ed_zjhm);
                    if(cardId.equals("")){
                        UIHelper.ToastMessage(context,getString(R.string.safety_zjhm_hint));
                        return;
                    }
                    simpleIdentityAuth();
                }else{
                    // Same rule for the longer form: fields are checked in screen order and the
                    // first empty one shows its hint and stops submission.
                    frist_name=getText(ed_frist_name);
                    if(frist_name.equals("")){
                        UIHelper.ToastMessage(context,getString(R.string.safety_frist_hint));
                        return;
                    }
                    last_name=getText(ed_last_name);
                    if(last_name.equals("")){
                        UIHelper.ToastMessage(context,getString(R.string.safety_last_hint));
                        return;
                    }

                    doucumentNumber=getText(ed_doucumentNumber);
                    if(doucumentNumber.equals("")){
                        UIHelper.ToastMessage(context,getString(R.string.safety_doucumentNumber_hint));
                        return;
                    }
                    street_address=getText(ed_street_address);
                    if(street_address.equals("")){
                        UIHelper.ToastMessage(context,getString(R.string.safety_street_address_hint));
                        return;
                    }
                    city=getText(ed_city);
                    if(city.equals("")){
                        UIHelper.ToastMessage(context,getString(R.string.safety_city_hint));
                        return;
                    }
                    postal_code=getText(ed_postal_code);
                    if(postal_code.equals("")){
                        UIHelper.ToastMessage(context,getString(R.string.safety_postal_code_hint));
                        return;
                    }
                    // No server call is made here; the validated values travel to OverseasAuth,
                    // which submits them with the photos.
                    overseasAuth();
                }
                break;
        }
    }


    /**
     * Being sticky, the subscription still receives the most recent Country posted before
     * subscribing, and it runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountry(Country mCountry){
        try {
            country=mCountry.getCode();
            country_name=mCountry.getName();
            country_localName=mCountry.getLocalName();
            // Redraws the form, so changing the country switches between the short and long form
            // and updates is_china.
            initDataView();
        }catch (Exception e){
            Tools.printStackTrace(e);
        }
    }
}
