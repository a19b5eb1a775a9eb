/*
 * Collects a bank, region, branch and card number from the user and submits them as a new bank
 * card binding. initData loads the stored user and closes the screen unless is_token accepts the
 * user and identity verification is done. initView wires the form and can pre-fill the card number
 * and bank from intent extras, with the bank resolved by a server lookup. Bank and region come
 * back through onActivityResult from picker screens opened in onClick, and the commit tap
 * validates the fields in order before addBankCard posts them. On success the listener asks any
 * live BankCardList to reload, then closes this screen.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.ListPageResult;
import com.synerel.sibi.entity.RechargeBank;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.EditTextWithDelete;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddBankCard extends FundBaseActivity implements View.OnClickListener {
    /**
     * 返回
     */
    private TextView tv_head_back;
    /**
     * 标题
     */
    private TextView tv_head_title;
    /**
     * 选择银行
     */
    private TextView tv_bank_name;
    /**
     * 银行类型图标
     */
    private ImageView img_bank_type;
    /**
     * 所在地区
     */
    private TextView tv_bank_addres;
    /**
     * 银行支行
     */
    private EditTextWithDelete ed_bank_branch;
    /**
     * 银行卡号
     */
    private TextView tv_bank_number;
    /**
     * 提交
     */
    private Button bnt_commit;

    /**
     * Loaded in initData; only its real name is taken into the request.
     */
    private UserInfo userInfo;

    /**
     * Reused request body, cleared and refilled on each submit.
     */
    private List<String> list = new ArrayList<>();

    /**
     *真实姓名
     */
    private String realName = "";
    /**
     * 银行ID
     */
    private String bankId = "";
    /**
     * 银行名称
     */
    private String bankName = "";
    /**
     * 银行图标
     */
    private String bankImg = "";
    /**
     * 银行标识
     */
    private String bankTag = "";
    /**
     * 银行账号
     */
    private String account = "";
    /**
     *省份
     */
    private String province = "";
    /**
     * 城市
     */
    private String city = "";
    /**
     * 银行地址
     */
    private String bankAdders = "";
    /**
     * 银行支行
     */
    private String bankBranch = "";
    /**
     * Built in initView and run only when the bind request succeeds: it toasts the server message,
     * asks a live BankCardList to reload, and closes this screen.
     */
    private SubscriberOnNextListener3 addBankCardOnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_bank_card_add);
    }

    @Override
    protected void initData() {
        userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo)) {
            // Boolean.parseBoolean is true only for "true" in any case, so null or any other value
            // counts as unverified and sends the user to identity authentication.
            boolean isSimplePass = Boolean.parseBoolean(userInfo.getIsSimplePass());
            if (!isSimplePass) {
                UIHelper.showIdentityAuth(mContext);
                // The return stops realName from being read for a user who has been sent away.
                finish();
                return;
            }
            realName = userInfo.getRealName();
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        tv_head_title = ((TextView) findViewById(R.id.tv_head_title));
        tv_head_title.setText(getString(R.string.label_c2c_yhkxs));
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);

        tv_bank_name = ((TextView) findViewById(R.id.tv_bank_name));
        tv_bank_name.setOnClickListener(this);
        img_bank_type = ((ImageView) findViewById(R.id.img_bank_type));
        tv_bank_addres = ((TextView) findViewById(R.id.tv_bank_addres));
        tv_bank_addres.setOnClickListener(this);
        ed_bank_branch = ((EditTextWithDelete) findViewById(R.id.ed_bank_branch));
        tv_bank_number = ((TextView) findViewById(R.id.ed_bank_number));
        bnt_commit = ((Button) findViewById(R.id.bnt_commit));
        bnt_commit.setOnClickListener(this);
        //http监听
        addBankCardOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                UIHelper.ToastMessage(mContext, resMsg.getMessage());
                if (BankCardList.getInstance() != null) {
                    BankCardList.getInstance().getBankCardList();
                }
                AddBankCard.this.finish();
            }
        };
        // Optional extras let a caller pre-fill the card number and bank; a missing or empty value
        // leaves the field as laid out.
        String mBankNumber = getIntent().getStringExtra("mBankNumber");
        if (!TextUtils.isEmpty(mBankNumber)) {
            tv_bank_number.setText(mBankNumber);
        }

        String mBankName = getIntent().getStringExtra("mBankName");
        if (!TextUtils.isEmpty(mBankName)) {
            // Only a name hint arrives here, so the bank id and icon have to be looked up before
            // the commit check can pass.
            getRechargeBank(mBankName);
        }
    }

    /**
     * Values are added in a fixed order: account, realName, bankId, province, city, bankBranch,
     * then a constant "0". The list is sent as it is, so reordering would move values into other
     * slots of the request.
     */
    private void addBankCard() {
        list.clear();
        list.add(account);
        list.add(realName);
        list.add(bankId);
        list.add(province);
        list.add(city);
        list.add(bankBranch);
        list.add("0");

        HttpMethods.getInstanceVip()
                .addBankCard(new ProgressSubscriber3(addBankCardOnNext, mContext), list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bnt_commit:
                //添加银行卡
                if (bankId.equals("") || bankName.equals("")) {
                    UIHelper.ToastMessage(mContext, R.string.asset_add_bank_khyh);
                    return;
                }
                if (province.equals("") || city.equals("")) {
                    UIHelper.ToastMessage(mContext, R.string.asset_add_bank_khyhszd_hint);
                    return;
                }
                // Branch and number are read from the views at tap time rather than tracked while
                // typing, so any pre-filled or edited number is what gets sent.
                bankBranch = getText(ed_bank_branch);
                if (bankBranch.equals("")) {
                    UIHelper.ToastMessage(mContext, R.string.asset_add_bank_zhmc);
                    return;
                }
                account = getText(tv_bank_number);
                if (account.equals("")) {
                    UIHelper.ToastMessage(mContext, R.string.asset_add_bank_kh);
                    return;
                }
                addBankCard();
                break;
            case R.id.tv_bank_addres:
                // Both pickers report back through onActivityResult, not through a callback here.
                UIHelper.showAreaAddress(mContext);
                break;
            case R.id.tv_bank_name:
                //选择银行
                UIHelper.showSelectBankName(mContext);
                break;
            case R.id.tv_head_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data every selection stays as it was.
        if (data != null) {
            //选择银行
            if (resultCode == 5288) {
                Bundle bundle = data.getExtras();
                bankId = bundle.getString("id");
                bankName = bundle.getString("name");
                bankImg = bundle.getString("img");
                bankTag = bundle.getString("tag");
                tv_bank_name.setText(bankName);
                img_bank_type.setVisibility(View.VISIBLE);
                try {
                    // Load failures are swallowed; Glide's error drawable stands in for an icon
                    // that cannot be loaded.
                    Glide.with(mContext).load(bankImg).error(R.mipmap.btn_market_unknown).into(img_bank_type);
                } catch (Exception e) {
                }
            }
            //选择省市
            if (resultCode == 5289) {
                Bundle bundle = data.getExtras();
                bankAdders = bundle.getString("name");
                province = bundle.getString("parentId");
                city = bundle.getString("id");
                tv_bank_addres.setText(bankAdders);
            }
        }
    }

    /**
     * 获取银行图标
     *
     * @param mBankName
     */
    private void getRechargeBank(String mBankName) {
        // Called with an empty string argument. In the returned list, the first bank whose name
        // contains mBankName fills bankId, bankName and bankImg; bankTag is not set here. For
        // example, a hint of "North" matches "North Coast Bank". With no match the bank stays
        // unselected and the user has to pick one.
        HttpMethods.getInstanceVip().getRechargeBank(new ProgressSubscriber2<ListPageResult>(new SubscriberOnNextListener2<ListPageResult>() {
            @Override
            public void onNext(ListPageResult pageResult) {
                List<RechargeBank> list = pageResult.getRechargeBanks();
                if (list != null) {
                    for (RechargeBank bank : list) {
                        // Blank names are skipped so contains() is never called on a null name.
                        if (!TextUtils.isEmpty(bank.getName())) {
                            if (bank.getName().contains(mBankName)) {
                                bankId = bank.getId();
                                bankName = bank.getName();
                                bankImg = bank.getImg();
                                tv_bank_name.setText(bankName);
                                img_bank_type.setVisibility(View.VISIBLE);
                                try {
                                    Glide.with((Activity) mContext).load(bankImg).error(R.mipmap.btn_market_unknown).into(img_bank_type);
                                } catch (Exception e) {
                                    Tools.printStackTrace(e);
                                }
                                // The break keeps the first match, even if a later bank name also
                                // contains the hint.
                                break;
                            }
                        }
                    }
                }
            }
        }, mContext), "");
    }
}
