/*
 * A form that adds a new payment method or edits one passed in the "mC2cModel" extra. bankType
 * picks the kind: 1 is a bank card with a bank and an account, while 2 and 3 take an account plus
 * an uploaded image. initData loads the user and the record, and initViewData fills the form from
 * them. toRefreshUI then shows the section that matches bankType. On commit, checkData must pass
 * before the params are built and saved. After a successful save the screen asks for a data
 * refresh and closes. The bank is picked in SelectBankActivity, which returns a 5288 result.
 */
package com.fentera.zbt.moudle.fund.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.MapType;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.ChoiceDialog;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.http.SafetyDataHandle;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.WrapperResultModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayAddActivity extends SetBaseActivity {

    private ImageView img;
    private CheckBox cbStatus;

    /**
     * Defaults to 1, so a new entry starts as a bank card until the type dialog changes it.
     */
    private int bankType = 1;
    /**
     * The selected bank. A null value makes commit send bankId 0.
     */
    private MapType bank;
    private C2cModel payItem;

    private ChoiceDialog mTypeChoiceDialog;
    private UserInfoModel userInfo;
    /**
     * Server path of the payment image. It comes either from the edited record or from the upload
     * callback, and checkData requires it for every type except bank.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_c2c_pay_add);
    }

    @Override
    protected void initData() {
        userInfo = getUserInfo();
        payItem = (C2cModel) getIntent().getSerializableExtra("mC2cModel");
    }

    @Override
    protected void initView() {
        initToolBar();
        tv_header_title.setText(R.string.zbt_c2c_operation8);

        this.cbStatus = findViewById(R.id.cb_status);
        this.img = findViewById(R.id.img_alipay);
    }

    @Override
    protected void initViewData() {
        C2cModel contact = FundDataHandle.INSTANCE.getMerchant();
        String realName = userInfo.getRealName();
        // If the user profile has no real name, the merchant contact's name is used instead, when
        // a contact exists.
        if (isEmpty(realName) && contact != null) {
            realName = contact.getRealName();
        }
        setText(R.id.txt_name, realName);

        Tools.setSecurePasswordVisibility(findViewById(R.id.llayout_secure_password));
        Tools.setGoogleCodeVisibility(findViewById(R.id.llayout_google_code));

        // Edit mode: the type row is made unclickable so the kind can't change. Both account
        // inputs get the stored account because only one of them is visible, depending on type.
        if (payItem != null) {
            bankType = payItem.getBankType();
            imageUrl = payItem.getImg();
            bank = SafetyDataHandle.INSTANCE.getBank(payItem.getBankId());

            cbStatus.setChecked(payItem.getStatus() == 1);
            setClickable(R.id.llayout_type, false);

            setText(R.id.edit_bank, payItem.getAccount());
            setText(R.id.edit_alipay, payItem.getAccount());

            if (!isEmpty(imageUrl)) {
                Tools.loadImageBitmap(img, Tools.getCompleteFileUrl(imageUrl));
            }
        }

        toRefreshUI();

        setOnUploadImageNextListener(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                // The result's info holds the server path that commit sends. The local file path
                // is used only to preview the picked image.
                imageUrl = result.getInfo();
                Glide.with((Activity) mContext).load(new File(result.get("localFileUrl", ""))).into(img);
            }
        });

    }

    /**
     * Shows the bank section only for type 1 and the account-and-image section otherwise. Types 2
     * and 3 set their own label and hint. Any other non-bank value keeps whatever hint was there
     * before.
     */
    protected void toRefreshUI() {
        if (isBank()) {
            setViewGone(R.id.llayout_alipay);
            setViewVisible(R.id.llayout_bank);

            if (bank != null) {
                setText(R.id.txt_bank_type, bank.name);
            }
        } else {
            setViewVisible(R.id.llayout_alipay);
            setViewGone(R.id.llayout_bank);

            setText(R.id.txt_type, C2cModel.getPayTypeName(bankType));
            if (2 == bankType) {
                setText(R.id.hint_alipay, R.string.zbt_c2c_operation2);
                setHint(R.id.edit_alipay, R.string.zbt_c2c_operation3);

            } else if (3 == bankType) {
                setText(R.id.hint_alipay, R.string.zbt_c2c_operation6);
                setHint(R.id.edit_alipay, R.string.zbt_c2c_operation7);
            }
        }
    }

    /**
     * The dialog is built once and reused. Its option ids 1, 2 and 3 are the bankType values, and
     * each radio button is checked when its id equals the current bankType at bind time.
     */
    private void showTypeChoiceDialog() {
        if (mTypeChoiceDialog == null) {
            List<MapType> mMortgageList = new ArrayList<>();

            MapType item = new MapType();
            item.id = 1;
            item.value = Tools.getString(R.string.asset_wdyhk);
            mMortgageList.add(item);

            item = new MapType();
            item.id = 2;
            item.value = Tools.getString(R.string.otc_set_alipay);
            mMortgageList.add(item);

            item = new MapType();
            item.id = 3;
            item.value = Tools.getString(R.string.otc_set_wepay);
            mMortgageList.add(item);

            QuickAdapter<MapType> mQuickAdapter = new QuickAdapter<MapType>(mContext, R.layout.layout_dialog_listview_item, mMortgageList) {
                @Override
                protected void convert(BaseAdapterHelper helper, final MapType item) {
                    try {
                        final RadioButton mRadioButton = helper.getView(R.id.rbtn);
                        mRadioButton.setChecked(bankType == item.id);

                        helper.setText(R.id.txt_title, item.value);
                        helper.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Picking an option changes bankType before toRefreshUI, so the
                                // right section shows at once. The dialog is then dismissed.
                                bankType = item.id;

                                setText(R.id.txt_type, item.value);
                                toRefreshUI();

                                mRadioButton.setChecked(bankType == item.id);
                                mTypeChoiceDialog.dismiss();
                            }
                        });
                    } catch (Exception e) {
                        Tools.printStackTrace(e);
                    }
                }
            };

            mTypeChoiceDialog = new ChoiceDialog(mContext);
            mTypeChoiceDialog.setListViewAdapter(mQuickAdapter);
        }
        mTypeChoiceDialog.show();
    }

    /**
     * The fields are checked left to right, and && stops at the first one that isEmptyShowHint
     * reports as empty. After that, a non-bank type also needs an uploaded image, or a toast is
     * shown and false is returned.
     */
    private boolean checkData() {
        boolean result = !isEmptyShowHint(R.id.txt_bank_type) &&
                !isEmptyShowHint(R.id.txt_bank_type) &&
                !isEmptyShowHint(R.id.edit_bank) &&
                !isEmptyShowHint(R.id.edit_alipay) &&
                !isEmptyShowHint(R.id.edit_phone_code) &&
                !isEmptyShowHint(R.id.edit_secure_password) &&
                !isEmptyShowHint(R.id.edit_google_code);

        if (!result) {
            return result;
        }
        if (!isBank() && isEmpty(imageUrl)) {
            Tools.toast(R.string.otc_set_pay_scewm);
            return false;
        }
        return true;
    }

    @Override
    protected void commit() {
        HashMap<String, Object> params = new HashMap<>();

        // An id is sent only in edit mode, when the screen was opened with a record.
        if (payItem != null) {
            params.put("id", payItem.getId());
        }
        params.put("bankType", bankType);  //类型;1-银行 2-支付宝
        // The status is sent as the string "1" when the checkbox is checked, otherwise "0".
        params.put("status", cbStatus.isChecked() ? "1" : "0");  //状态;是否启用;1-是 0-否
        params.put("mCode", getTextViewText(R.id.edit_phone_code));

        // A bank card sends bankId and the bank account field. The other types send the other
        // account field plus the image path instead.
        if (isBank()) {
            params.put("bankId", bank == null ? 0 : bank.id);  //银行代码
            params.put("account", getTextViewText(R.id.edit_bank));  //账号
        } else {
            params.put("account", getTextViewText(R.id.edit_alipay));  //账号
            params.put("img", imageUrl);  //图片地址
        }

        // Secure password and Google code are added only when their sections are shown, as set by
        // Tools during initViewData.
        if (isShown(R.id.llayout_secure_password)) {
            params.put("safePwd", getTextViewText(R.id.edit_secure_password));  //安全密码
        }
        if (isShown(R.id.llayout_google_code)) {
            params.put("googleCode", getTextViewText(R.id.edit_google_code));  //谷歌验证码
        }

        putImgCode(params);

        // The params pass through Tools.convertParameter and into a new map. On a failed result
        // the screen stays open with its input kept.
        saveBankCard(new HashMap<>(Tools.convertParameter(params)), new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                if (result.isSuccessful()) {
                    toRefreshData();
                    finish();
                }
            }
        });
    }

    private boolean isBank() {
        return bankType == 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        try {
            // Only result code 5288 is handled, which SelectBankActivity sets when a bank is
            // tapped. Its "mMapType" extra replaces the bank, and toRefreshUI updates the bank
            // label.
            if (resultCode == 5288) {
                if (intent.getExtras() != null) {
                    MapType mMapType = (MapType) intent.getExtras().getSerializable("mMapType");
                    if (mMapType != null) {
                        bank = mMapType;
                        toRefreshUI();
                    }
                }
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                // commit runs only after checkData passes.
                if (checkData()) {
                    commit();
                }
                break;
            case R.id.btn_google_code:
                // Fills the Google code field with the value from Tools.paste.
                setText(R.id.edit_google_code, Tools.paste(this));
                break;
            case R.id.btn_phone_code:
                toSendCode(199);
                break;
            case R.id.img_alipay:
                toGetPictureDialog();
                break;
            case R.id.llayout_bank_type:
                UIHelper.showSelectBankName(mContext);
                break;
            case R.id.llayout_type:
                showTypeChoiceDialog();
                break;
        }
    }

}
