/*
 * Lets the user view and save one of three OTC payment records, types 4, 7 and 8, chosen from a
 * horizontal selector. Fetched accounts are cached per type in the usd_, epay_ and paypal_ fields.
 * setPayType shows the bank-card block for type 4, or the shared single-account block for types 7
 * and 8, and fills it from the cache. On commit, submit checks the current type's inputs, copies
 * that type's cache into the shared bankRid, realName, account and related fields, and
 * setOtcUserAccount posts them as an ordered list. After a successful save, otc_type decides
 * whether the OTC screen opens or the data is fetched again.
 */
package com.fentera.zbt.moudle.fund.otc.set;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.OtcUserAccount;
import com.synerel.sibi.entity.SelectorModel;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.SelectorListView;
import com.fentera.zbt.moudle.fund.FundBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OtcSetPayUSD extends FundBaseFragment {

    private String otc_type;
    private boolean isPrepared = false;
    /**
     * Current record type: 4 by default, switched to 7 or 8 by the selector in initList. It picks
     * setPayType's visible block, submit's branch and the type sent with the save.
     */
    private int  pay_type = 4;
    private LinearLayout ll_cny_yhk,ll_cny_ewm;

    private TextView tv_otc_set_erm_pay;
    private EditText ed_otc_set_erm_pay;
    private EditText ed_otc_set_erm_yhm;

    private EditText ed_otc_set_yhm,ed_otc_set_dz,ed_otc_set_yhzh,
                     ed_otc_set_yhmc,ed_otc_set_yhdz,ed_otc_set_swift;

    private Button bnt_commit;
    private EditText ed_user_pwa;


    private List<String> list = new ArrayList<>();

    /**
     * Per-type caches, filled by getOtcUserAccount and by submit, so switching types can show each
     * type's last known values without another fetch.
     */
    private String usd_bankRid="",epay_bankRid="",paypal_bankRid="",epay_account="",
                   epay_name="",paypal_name="",paypal_account="",
        usd_account="",usd_address="",usd_name="",
        usd_bankName="",usd_swftCode="",usd_signleAddress = "";

            /**
             * The values setOtcUserAccount actually sends; submit rebuilds them from the current
             * type's cache just before saving.
             */
            private String bankRid="",safePass="",realName="",bankId="",
                    bankName="",swftCode="",account="",
                    address="",payQRCodeUrl="",
                    signleAddress="",note="";

    private SelectorListView mSelectorListView;
    private Resources mRes;
    private UserInfo userInfo;

    public static OtcSetPayUSD getInstance(String otc_type) {
        OtcSetPayUSD instance_ls = new OtcSetPayUSD();
        Bundle bundle = new Bundle();
        bundle.putString("otc_type", otc_type);
        instance_ls.setArguments(bundle);
        return instance_ls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.otc_set_pay_usd, container, false);
        otc_type = getArguments().getString("otc_type");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRes must be set before initView, because initList reads the selector labels from it.
        // setPayType then needs the containers that initView looked up.
        mRes = getResources();
        isPrepared = true;
        initData();
        initView();
         setPayType();
         getOtcUserAccount();
    }
    protected void initData() {
         // When is_token accepts the stored user, realName starts as Tools.getRealName(); submit
         // later replaces it with the chosen type's name.
         userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo)) {
            realName = Tools.getRealName();

        }
    }

    protected void initViewData() {
        ed_otc_set_yhm.setText(usd_name);
        ed_otc_set_dz.setText(usd_signleAddress);
        ed_otc_set_yhzh.setText(usd_account);
        ed_otc_set_yhmc.setText(usd_bankName);
        ed_otc_set_yhdz.setText(usd_address);
        ed_otc_set_swift.setText(usd_swftCode);
        // Called again so that the type-7 or type-8 inputs, which initViewData does not set
        // itself, show the freshly fetched values.
        setPayType();
    }
//    获取otc账户信息
    private void getOtcUserAccount() {
        OtcHttpMethods.getOtcUserAccount(mContext, "", new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                if (otcResult != null){
                    List<OtcUserAccount> userAccounts = otcResult.getUserAccount();
                    // Records of types 4, 8 and 7 each go to their own cache, and any other type
                    // is ignored. A repeated type overwrites the earlier one.
                    for (OtcUserAccount account_ls : userAccounts) {
                        if (account_ls.getType() == 4){
                            usd_bankRid = ""+account_ls.getId();
                            usd_name = account_ls.getRealName();
                            usd_address = account_ls.getAddress();
                            usd_account = account_ls.getAccount();
                            usd_bankName = account_ls.getBankName();
                            usd_swftCode = account_ls.getSwftCode();
                            usd_signleAddress = account_ls.getSignleAddress();
                        }else if (account_ls.getType() == 8){
                            paypal_bankRid = ""+account_ls.getId();
                            paypal_account = account_ls.getAccount();
                            paypal_name = account_ls.getRealName();
                        }else if (account_ls.getType() == 7){
                            epay_bankRid = ""+account_ls.getId();
                            epay_account = account_ls.getAccount();
                            epay_name = account_ls.getRealName();
                        }
                    }

                    initViewData();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

//    设置OTC账户
    private void setOtcUserAccount() {
        // The list is reused and its values are passed only by position, so the twelve entries
        // must stay in this order. For types 7 and 8, the bank-only positions carry whatever
        // submit left in them.
        list.clear();
        list.add(bankRid);
        list.add(pay_type+"");
        list.add(realName);
        list.add(bankId);
        list.add(bankName);
        list.add(account);
        list.add(address);
        list.add(swftCode);
        list.add(payQRCodeUrl);
        list.add(signleAddress);
        list.add(note);
        list.add(safePass);

        OtcHttpMethods.setOtcUserAccount(mContext, list, new UseNextListener() {
            @Override
            public void onNext() {
                // A "0" otc_type clears the password box and opens the OTC screen; anything else
                // fetches again so the caches and inputs reflect the save.
                if ("0".equals(otc_type)){
                    if (ed_user_pwa != null){
                        ed_user_pwa.setText("");
                    }
                    UIHelper.showOtcActivity(mContext);
                }else {
                    getOtcUserAccount();
                }
            }
        });
    }

    private void setPayType() {
        // Both blocks are hidden first so that at most one is shown. A pay_type other than 4, 7 or
        // 8 leaves both hidden.
        ll_cny_yhk.setVisibility(View.GONE);
        ll_cny_ewm.setVisibility(View.GONE);
        switch (pay_type){
            case 4://银行卡
                    ll_cny_yhk.setVisibility(View.VISIBLE);
                break;
            case 7://Epay
                // Types 7 and 8 share the same label, account input and name input; only the label
                // text, the hint and the cached values differ. Switching between them therefore
                // replaces any text that was typed but not submitted.
                ll_cny_ewm.setVisibility(View.VISIBLE);
                tv_otc_set_erm_pay.setText(R.string.otc_set_epay);
                ed_otc_set_erm_pay.setHint(R.string.otc_set_epay_hint);
                ed_otc_set_erm_pay.setText(epay_account);
                ed_otc_set_erm_yhm.setText(epay_name);
                break;
            case 8://PayPal
                    ll_cny_ewm.setVisibility(View.VISIBLE);
                    tv_otc_set_erm_pay.setText(R.string.otc_set_ppzh);
                    ed_otc_set_erm_pay.setHint(R.string.otc_set_ppzh_hint);
                    ed_otc_set_erm_pay.setText(paypal_account);
                    ed_otc_set_erm_yhm.setText(paypal_name);
                break;
        }
    }

    private void submit() {
                // Fields that types 7 and 8 do not use are reset first so they are sent empty.
                // Type 4 then sets address, swftCode and signleAddress again from its inputs.
                bankId="";
                address="";
                swftCode="";
                note="";
                payQRCodeUrl="";
                signleAddress="";
        switch (pay_type){
            case 4://银行卡
                // Each input goes into the type-4 cache before it is checked. yhm, yhzh and swift
                // are required and the rest may be empty; the cache is copied into the shared
                // fields only after every check passes.
                usd_name = getText(ed_otc_set_yhm);
                if (TextUtils.isEmpty(usd_name)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_yhm_hint);
                    return;
                }

                usd_signleAddress = getText(ed_otc_set_dz);

                usd_account = getText(ed_otc_set_yhzh);
                if (TextUtils.isEmpty(usd_account)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_yhzh_hint);
                    return;
                }

               usd_bankName =  getText(ed_otc_set_yhmc);

                usd_address = getText(ed_otc_set_yhdz);

                usd_swftCode = getText(ed_otc_set_swift);
                if (TextUtils.isEmpty(usd_swftCode)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_swift_hint);
                    return;
                }
                bankRid = usd_bankRid;
                realName = usd_name;
                account = usd_account;
                bankName = usd_bankName;
                address = usd_address;
                swftCode = usd_swftCode;
                signleAddress = usd_signleAddress;
                break;
            case 7://Epay
                // Name and account are both required. For example, with name "A" and account "B",
                // bankRid becomes epay_bankRid and the list sent holds type "7", "A" and "B", with
                // address, swftCode and the other reset fields empty.
                epay_name = getText(ed_otc_set_erm_yhm);
                if (TextUtils.isEmpty(epay_name)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_yhm_hint);
                    return;
                }

                epay_account = getText(ed_otc_set_erm_pay);
                if (TextUtils.isEmpty(epay_account)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_epay_hint);
                    return;
                }
                bankRid = epay_bankRid;
                realName = epay_name;
                account = epay_account;
                break;
            case 8://PayPal
                // Reads the same two shared inputs as type 7, but stores them in the type-8 cache
                // and uses its own hint when the account is missing.
                paypal_name = getText(ed_otc_set_erm_yhm);
                if (TextUtils.isEmpty(paypal_name)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_yhm_hint);
                    return;
                }

                paypal_account = getText(ed_otc_set_erm_pay);
                if (TextUtils.isEmpty(paypal_account)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_ppzh_hint);
                    return;
                }
                bankRid = paypal_bankRid;
                realName = paypal_name;
                account = paypal_account;
                break;
        }
        // The password is required only while its block is visible; otherwise safePass keeps its
        // last value, which is "" until one is entered.
        if (mView.findViewById(R.id.llayout_zjmm).getVisibility() == View.VISIBLE) {
            safePass = getText(ed_user_pwa);
            if (TextUtils.isEmpty(safePass)) {
                UIHelper.ToastMessage(mContext, R.string.user_zjmm_hint);
                return;
            }
        }

        setOtcUserAccount();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bnt_commit) {
            submit();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isPrepared) {
        }
    }

    protected void initView() {
//      设置界面
        bnt_commit =  mView.findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);

        ll_cny_yhk = (LinearLayout) mView.findViewById(R.id.ll_cny_yhk);
        ll_cny_ewm = (LinearLayout) mView.findViewById(R.id.ll_cny_ewm);

        ed_user_pwa = (EditText) mView.findViewById(R.id.tv_user_pwa);
//        银行信息
        tv_otc_set_erm_pay = mView.findViewById(R.id.tv_otc_set_erm_pay);
        ed_otc_set_erm_pay = mView.findViewById(R.id.ed_otc_set_erm_pay);
        ed_otc_set_erm_yhm = mView.findViewById(R.id.ed_otc_set_erm_yhm);
        ed_otc_set_yhm = mView.findViewById(R.id.ed_otc_set_yhm);
        ed_otc_set_dz = mView.findViewById(R.id.ed_otc_set_dz);
        ed_otc_set_yhzh = mView.findViewById(R.id.ed_otc_set_yhzh);
        ed_otc_set_yhmc = mView.findViewById(R.id.ed_otc_set_yhmc);
        ed_otc_set_yhdz = mView.findViewById(R.id.ed_otc_set_yhdz);
        ed_otc_set_swift = mView.findViewById(R.id.ed_otc_set_swift);
       mSelectorListView = (SelectorListView) mView.findViewById(R.id.selectorlist);
//        隐藏显示安全密码框
       Tools.setSecurePasswordVisibility(mView.findViewById(R.id.llayout_zjmm));
        // Must run after mSelectorListView is looked up and after mRes is set in
        // onActivityCreated.
        initList();

    }

    private void initList() {
        // A local list of selector entries, separate from the save-list field of the same name.
        List<SelectorModel> list = new ArrayList<>();
        SelectorModel selectorModel;

        selectorModel = new SelectorModel();
        // The click handler below does not read these ids. pay_type comes from the clicked
        // position instead, with positions 0, 1 and 2 mapping to 4, 7 and 8.
        selectorModel.setId(4);
        selectorModel.setmStringName(mRes.getString(R.string.otc_set_pay_usd));
        selectorModel.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_opay_on);
        selectorModel.setmImageSelectDrawable(R.mipmap.otc_set_pay_opay_on);
        list.add(selectorModel);

        selectorModel = new SelectorModel();
        selectorModel.setId(7);
        selectorModel.setmStringName(mRes.getString(R.string.otc_set_pay_paypal));
        selectorModel.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_paypal_on);
        selectorModel.setmImageSelectDrawable(R.mipmap.otc_set_pay_paypal_on);
        list.add(selectorModel);


        selectorModel = new SelectorModel();
        selectorModel.setId(8);
        selectorModel.setmStringName(mRes.getString(R.string.otc_set_pay_ebay));
        selectorModel.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_epay_on);
        selectorModel.setmImageSelectDrawable(R.mipmap.otc_set_pay_epay_on);
        list.add(selectorModel);

        mSelectorListView.setModelList(list);
        // horizontal layout
        mSelectorListView.setListViewLayoutManager(0);
        mSelectorListView.initList();
        // Asks for the first entry to be preselected, matching the default pay_type of 4 at
        // position 0.
        mSelectorListView.setSelectFirst(true);
        mSelectorListView.notifyDataSetChanged();
        mSelectorListView.setOnItemClickListener(new SelectorListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each click sets pay_type and redraws through setPayType. Text typed in the
                // inputs is not saved into the caches until submit runs.
                switch (position){
                    case 0:   //储蓄卡
                        pay_type = 4;
                        setPayType();
                        break;
                    case 1:   //EPAY
                        pay_type = 7;
                        setPayType();
                        break;
                    case 2:   //PayPal
                        pay_type = 8;
                        setPayType();
                        break;
                }
            }
        });
    }

}
