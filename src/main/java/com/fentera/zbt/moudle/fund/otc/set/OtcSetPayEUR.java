/*
 * Lets the user view and save one bank account record of type 5 for OTC payments. Once the view
 * exists, the fragment looks up its inputs, fetches the user's OTC accounts, copies the type-5
 * entry into its string fields and then shows those fields in the inputs. On commit, submit reads
 * the inputs back into the same fields, checks them and optionally reads the password, and
 * setOtcUserAccount posts them as an ordered list. After a successful save, the otc_type argument
 * decides whether the OTC screen opens or the account is fetched again.
 */
package com.fentera.zbt.moudle.fund.otc.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.OtcUserAccount;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.moudle.fund.FundBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OtcSetPayEUR extends FundBaseFragment {

    /**
     * Read from the fragment arguments in onCreateView. The value "0" opens the OTC screen after a
     * save; any other value, including null, reloads the account instead.
     */
    private String otc_type;
    private boolean isPrepared = false;
    /**
     * Never reassigned in this class, so submit always takes its type-5 branch and the record is
     * always sent with type "5".
     */
    private int  pay_type = 5;
    private EditText ed_otc_set_yhm,ed_otc_set_dz,ed_otc_set_yhzh,
                     ed_otc_set_yhmc,ed_otc_set_yhdz,ed_otc_set_swift;

    private Button bnt_commit;
    private EditText ed_user_pwa;

    private List<String> list = new ArrayList<>();
    /**
     * Shared by fetch, form and save: getOtcUserAccount fills them from the server, submit
     * overwrites them from the inputs, and setOtcUserAccount sends them. bankId, payQRCodeUrl and
     * note are never assigned here, so they are always sent as empty strings.
     */
    private String bankRid="",safePass="",realName="",bankId="",
            bankName="",swftCode="",account="",
            address="",payQRCodeUrl="",
            signleAddress="",note="";

    /**
     * Use this factory so that otc_type travels in the arguments Bundle, where onCreateView reads
     * it back.
     */
    public static OtcSetPayEUR getInstance(String otc_type) {
        OtcSetPayEUR instance_ls = new OtcSetPayEUR();
        Bundle bundle = new Bundle();
        bundle.putString("otc_type", otc_type);
        instance_ls.setArguments(bundle);
        return instance_ls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.otc_set_pay_eur, container, false);
        otc_type = getArguments().getString("otc_type");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // initView must run before getOtcUserAccount, because the fetch callback calls
        // initViewData, which writes into the EditTexts that initView looks up.
        initData();
        initView();
        getOtcUserAccount();
    }
    protected void initData() {

    }

    protected void initViewData() {
        ed_otc_set_yhm.setText(realName);
        ed_otc_set_dz.setText(signleAddress);
        ed_otc_set_yhzh.setText(account);
        ed_otc_set_yhmc.setText(bankName);
        ed_otc_set_yhdz.setText(address);
        ed_otc_set_swift.setText(swftCode);
    }
//    获取otc账户信息
    private void getOtcUserAccount() {
        OtcHttpMethods.getOtcUserAccount(mContext, "", new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                if (otcResult != null){
                    List<OtcUserAccount> userAccounts = otcResult.getUserAccount();
                    // Only type-5 entries are kept. If there are several, the last one wins; if
                    // there are none, the fields keep their earlier values and the inputs are
                    // still refreshed.
                    for (OtcUserAccount account_ls : userAccounts) {
                        if (account_ls.getType() == 5){
                            bankRid = ""+account_ls.getId();
                            realName = account_ls.getRealName();
                            address = account_ls.getAddress();
                            account = account_ls.getAccount();
                            bankName = account_ls.getBankName();
                            swftCode = account_ls.getSwftCode();
                            signleAddress = account_ls.getSignleAddress();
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
        // The list is reused, so it is cleared first. Values are passed only by position, so these
        // twelve entries must stay in the order that OtcHttpMethods.setOtcUserAccount expects.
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
                // For otc_type "0", the password box is cleared and the OTC screen opens;
                // otherwise the account is fetched again so the inputs show the saved data.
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

    private void submit() {
        if (pay_type == 5){
            // Each input is stored into its field before it is checked, so a failed check returns
            // after the earlier inputs have already been copied. Only yhm, yhzh and swift are
            // required; dz, yhmc and yhdz may be empty.
            realName = getText(ed_otc_set_yhm);
            if (TextUtils.isEmpty(realName)) {
                UIHelper.ToastMessage(mContext, R.string.otc_set_yhm_hint);
                return;
            }

            signleAddress = getText(ed_otc_set_dz);

            account = getText(ed_otc_set_yhzh);
            if (TextUtils.isEmpty(account)) {
                UIHelper.ToastMessage(mContext, R.string.otc_set_yhzh_hint);
                return;
            }

            bankName =  getText(ed_otc_set_yhmc);

            address = getText(ed_otc_set_yhdz);

            swftCode = getText(ed_otc_set_swift);
            if (TextUtils.isEmpty(swftCode)) {
                UIHelper.ToastMessage(mContext, R.string.otc_set_swift_hint);
                return;
            }

        }
        // The password is read only while its block is visible. When the block is hidden, safePass
        // keeps its last value, which is "" until a password has been entered.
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
        ed_user_pwa = (EditText) mView.findViewById(R.id.tv_user_pwa);
//        银行信息
        ed_otc_set_yhm = mView.findViewById(R.id.ed_otc_set_yhm);
        ed_otc_set_dz = mView.findViewById(R.id.ed_otc_set_dz);
        ed_otc_set_yhzh = mView.findViewById(R.id.ed_otc_set_yhzh);
        ed_otc_set_yhmc = mView.findViewById(R.id.ed_otc_set_yhmc);
        ed_otc_set_yhdz = mView.findViewById(R.id.ed_otc_set_yhdz);
        ed_otc_set_swift = mView.findViewById(R.id.ed_otc_set_swift);
//        隐藏显示安全密码框
       Tools.setSecurePasswordVisibility(mView.findViewById(R.id.llayout_zjmm));
    }


}
