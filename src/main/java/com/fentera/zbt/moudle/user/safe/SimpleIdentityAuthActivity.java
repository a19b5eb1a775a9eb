/*
 * Collects real-name identity verification data (country, card type, name, card number, three card
 * photos and a secure password) and submits it to the server. Country and card type start from
 * intent extras. The country is replaced when a sticky EventBus country message arrives. The card
 * type is chosen in a dialog backed by a saved list, which is refetched if empty. Each photo tap
 * records its slot in click_type before the picture flow starts, so the upload listener knows
 * which URL field and preview to fill. The submit click validates fields in a fixed order, then
 * commit sends them and, on success, updates the cached user info and closes.
 */
package com.fentera.zbt.moudle.user.safe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.MapType;
import com.synerel.sibi.tool.ChangeLanguageHelper;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.ChoiceDialog;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.SafetyDataHandle;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.CountryModel;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.bean.ResultsModel;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.SafeSource;
import com.fentera.zbt.http.source.UserSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.utils.EventBusUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简化实名认证界面
 *
 */
public class SimpleIdentityAuthActivity extends FundBaseActivity {

    private Button bnt_commit;
    private Activity context;
    private ImageView iv_back;
    private TextView tv_hint;
    private RelativeLayout rl_zjdq;
    private LinearLayout ll_china;

    private TextView ed_zjdq;
    private EditText ed_zjxm;
    private EditText ed_zjhm;

    /**
     * Defaults used when the intent carries no non-empty countryCode or countryId extra.
     */
    private String countryCode = "86";
    private String countryName = "";
    private String countryShortName = "";
    private String countryId = "1";

    /**
     * Read from the edit fields only when submit is clicked, so commit sends the values captured
     * at that moment, not live text.
     */
    private String realName = "";
    private String cardId = "";

    private ChoiceDialog mCardTypeDialog;

    private ImageView img_identity_1;
    private ImageView img_identity_2;
    private ImageView img_identity_3;

    private ArrayList<MapType> mCardTypeList = new ArrayList<MapType>();

    /**
     * "1" is the default type; initData only fills the type label when the extra names a different
     * type.
     */
    private String cardType = "1";
    private int click_type = 0;//当前上传的证件图片：1、2、3 对应 img_identity_1～3

    /**
     * Server URLs of uploaded photos. An empty string means that slot has not been uploaded yet,
     * which the submit checks rely on.
     */
    private String frontalImg = "";
    private String backImg = "";
    private String loadImg = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_user_safety_identity_auth_basic);
        context = this;
        // Checked after setContentView but before any init, so an expired session closes the
        // screen without wiring views or reading extras.
        if (isTokenOverdue()) {
            this.finish();
            return;
        }
        initData();
        initView();
        // Must run after initView, because it writes into ed_zjdq, ed_zjxm and ed_zjhm, which
        // initView assigns.
        initDataView();
    }


    protected void initDataView() {
        // Language 1 shows the full country name and others show the short name. initData copies
        // the full name into the short name, so the two differ only after a country message.
        if (ChangeLanguageHelper.getAppLanguage() == 1) {
            ed_zjdq.setText(countryName);
        } else {
            ed_zjdq.setText(countryShortName);
        }
        ed_zjxm.setText(realName);
        ed_zjhm.setText(cardId);
    }


    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        ll_china = findViewById(R.id.ll_china);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        bnt_commit = findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);

        tv_hint = findViewById(R.id.tv_hint);

        rl_zjdq = findViewById(R.id.rl_zjdq);
        rl_zjdq.setOnClickListener(this);
        ed_zjdq = findViewById(R.id.ed_zjdq);
        findViewById(R.id.rl_zjlx).setOnClickListener(this);

        ed_zjxm = findViewById(R.id.ed_zjxm);
        ed_zjhm = findViewById(R.id.ed_zjhm);

        img_identity_1 = findViewById(R.id.img_identity_1);
        img_identity_1.setOnClickListener(this);

        img_identity_2 = findViewById(R.id.img_identity_2);
        img_identity_2.setOnClickListener(this);

        img_identity_3 = findViewById(R.id.img_identity_3);
        img_identity_3.setOnClickListener(this);

        // The model's info is the uploaded file's server URL, and "localFileUrl" is the local path
        // used for the preview. If click_type is still 0, no case matches and the result is
        // dropped.
        setOnUploadImageNextListener(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel model) {
                String imgUrl = model.getInfo();
                File file = new File(model.get("localFileUrl", ""));
                switch (click_type) {
                    case 1:
                        loadImg = imgUrl;
                        Glide.with(context).load(file).into(img_identity_1);
                        break;
                    case 2:
                        frontalImg = imgUrl;
                        Glide.with(context).load(file).into(img_identity_2);
                        break;
                    case 3:
                        backImg = imgUrl;
                        Glide.with(context).load(file).into(img_identity_3);
                        break;
                }
            }
        });

    }


    @Override
    protected void initData() {
        // Requests card types with no observer. showCardTypeDialog reads the saved list later and
        // refetches through getCardType if it is still empty.
        UserSource.Companion.instance().getCardType(null);//获得证件类型
        // The intent must carry an extras bundle. Each key inside it is optional.
        Bundle bundle = getIntent().getExtras();
        this.countryName = getString(R.string.safety_zg);
        // Country and card-type extras replace defaults only when non-empty. realName and cardId
        // use getString's default instead, so an empty-string extra does replace them.
        if (!isEmpty(bundle.getString("countryName")))
            this.countryName = bundle.getString("countryName");
        if (!isEmpty(bundle.getString("countryCode")))
            this.countryCode = bundle.getString("countryCode");
        if (!isEmpty(bundle.getString("countryId")))
            this.countryId = bundle.getString("countryId");
        if (!isEmpty(bundle.getString("cardType")))
            cardType = bundle.getString("cardType");
        realName = bundle.getString("realName", realName);
        cardId = bundle.getString("cardId", cardId);
        countryShortName = countryName;

        // For a non-default type, the label comes from SafetyDataHandle.getCard(cardId). Any
        // exception is only logged, so the screen still opens with a blank label.
        try {
            if (!isEmpty(cardType) && !"1".equals(cardType))
                setText(R.id.ed_zjlx, SafetyDataHandle.INSTANCE.getCard(cardId).name);
        } catch (Exception e) {
            Tools.debugLog(e);
        }
    }

    @Override
    protected void commit() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("safePwd", getTextViewText(R.id.edit_secure_password));
        params.put("countryId", countryId);
        params.put("countryCode", countryCode);
        params.put("realName", realName);
        params.put("cardId", cardId);
        params.put("cardType", cardType);

        // Lets the base class add its own entries to the same map before submission.
        putImgCode(params);

        // Joined in the fixed order first photo, front, back. For example, URLs a, b and c give
        // "a,b,c". onClick blocks submission while any of them is empty.
        StringBuffer cardImg = new StringBuffer();
        cardImg.append(loadImg);
        cardImg.append(",");
        cardImg.append(frontalImg);//正面照

        cardImg.append(",");
        cardImg.append(backImg);//反面照

        params.put("cardImg", cardImg.toString());

        MyObserver<ResultModel> onNext = new MyObserver2<ResultModel>() {
            @Override
            public void onSuccess(ResultModel model) {
                try {
                    Tools.toast(model);
                    if (Tools.isSuccessful(model)) {
                        // On success, realName is stored and a user-info refresh is requested. If
                        // the cached user info still has no name, it is patched locally and a
                        // refresh event is posted, so other screens see the name without waiting
                        // for the server.
                        Tools.putValue("realName", String.valueOf(params.get("realName")));
                        UserSource.Companion.instance().getUserInfo();//更新账户信息
                        UserInfoModel mInfo = UserDataHandle.INSTANCE.getUserInfo();
                        if (isEmpty(mInfo.getRealName())) {
                            mInfo.setRealName(String.valueOf(params.get("realName")));
                            UserDataHandle.INSTANCE.saveUserInfo(mInfo);
                            EventBusUtils.INSTANCE.refreshUserInfo();
                        }
                        finish();
                    } else
                        Tools.setSecurePasswordVisibility(findViewById(R.id.llayout_secure_password));
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.onFail(responeThrowable);
                // Network or server failures also reveal the secure-password row after the default
                // failure handling.
                Tools.setSecurePasswordVisibility(findViewById(R.id.llayout_secure_password));
            }
        };

        SafeSource.Companion.instance().doRealAuth(params, onNext);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 100 closes this screen as well.
        if (requestCode == 100 && resultCode == RESULT_OK)
            finish();
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //实名认证提交
            case R.id.bnt_commit:
                // Checks run in order: name, password, card number, first photo, front photo, back
                // photo, password again. The first failure toasts its hint and returns. For
                // example, a filled name and password with an empty card number shows
                // safety_zjhm_hint and never reaches commit.
                realName = getText(ed_zjxm);
                if (realName.equals("")) {//证件姓名
                    UIHelper.ToastMessage(context, getString(R.string.safety_zjxm_hint));
                    return;
                }
                if (isEmpty(R.id.edit_secure_password, R.string.user_zjmm_hint))
                    return;
                cardId = getText(ed_zjhm);
                if (cardId.equals("")) {//证件号码
                    UIHelper.ToastMessage(context, getString(R.string.safety_zjhm_hint));
                    return;
                }

                if (loadImg.equals("")) {//第一张证件照未上传
                    UIHelper.ToastMessage(context, getString(R.string.safety_scsczjz_xz));
                    return;
                }
                if (frontalImg.equals("")) {//证件正面照未上传
                    UIHelper.ToastMessage(context, getString(R.string.safety_sczjzmz_xz));
                    return;
                }
                if (backImg.equals("")) {//证件反面照未上传
                    UIHelper.ToastMessage(context, getString(R.string.safety_sczjfmz_xz));
                    return;
                }
                if (isEmpty(R.id.edit_secure_password, R.string.user_zjmm_hint))
                    return;
                commit();
                break;
            case R.id.img_identity_1:
                // The slot must be set before the picture dialog opens, because the upload
                // listener reads click_type when the upload result arrives.
                click_type = 1;
                toGetPictureDialog();
                break;
            case R.id.img_identity_2:
                click_type = 2;
                toGetPictureDialog();
                break;
            case R.id.img_identity_3:
                click_type = 3;
                toGetPictureDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_zjdq:
                // Started without a result request. The chosen country comes back through the
                // sticky message handled by getCountry.
                Intent intent = new Intent(context, CountryActivity.class);
                context.startActivity(intent);
                break;
            case R.id.rl_zjlx:
                Tools.debugLog();
                showCardTypeDialog();//证件类型选择
                break;

            default:
                break;
        }
    }

    private void showCardTypeDialog() {
        // The dialog and its adapter are built once and reused. Later lists are not reloaded into
        // an existing dialog.
        if (mCardTypeDialog != null) {
            mCardTypeDialog.show();
            return;
        }
        List<MapType> mList = SafetyDataHandle.INSTANCE.getCardList();
        // Prefers the saved card-type list. When that list is empty, the previous contents of
        // mCardTypeList are kept.
        if (!isEmpty(mList)) {
            mCardTypeList.clear();
            mCardTypeList.addAll(mList);
        }

        // An empty list triggers one fetch, which reopens this method on success. A failed or
        // empty fetch never runs the callback, so there is no retry loop.
        if (mCardTypeList.isEmpty()) {//证件类型数据为空重新获取
            getCardType(new Runnable() {
                @Override
                public void run() {
                    showCardTypeDialog();
                }
            });
            return;
        }

        if (mCardTypeDialog == null) {
            QuickAdapter<MapType> mQuickAdapter = new QuickAdapter<MapType>(context, R.layout.layout_dialog_listview_item, mCardTypeList) {
                @Override
                protected void convert(BaseAdapterHelper helper, final MapType item) {
                    try {
                        final RadioButton mRadioButton = (RadioButton) helper.getView(R.id.rbtn);
                        // Marks the row whose key equals the current cardType, compared by string
                        // content.
                        mRadioButton.setChecked(TextUtils.equals(cardType, item.key));
                        helper.setText(R.id.txt_title, item.name);
                        helper.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Selecting a row stores its key, updates the visible type label
                                // and closes the dialog. cardType was just assigned item.key, so
                                // the reference comparison below is true.
                                cardType = item.key;
                                setText(R.id.ed_zjlx, item.name);
                                mRadioButton.setChecked(cardType == item.key);
                                mCardTypeDialog.dismiss();
                            }
                        });
                    } catch (Exception e) {
                        Tools.printStackTrace(e);
                    }
                }
            };
            mCardTypeDialog = new ChoiceDialog(context);
            mCardTypeDialog.setListViewAdapter(mQuickAdapter);
        }
        mCardTypeDialog.show();
    }

    protected void getCardType(final Runnable mRunnable) {
        // With an expired token, nothing is fetched and the callback never runs.
        if (isTokenOverdue())
            return;

        MyObserver<ResultsModel> onNext = new MyObserver<ResultsModel>() {
            @Override
            public void onSuccess(ResultsModel model) {
                // Null, empty or failed results are ignored. The saved list stays unchanged and
                // the callback is skipped.
                if (model == null || model.getData().isEmpty() || Tools.isFailed(model))
                    return;
                SafetyDataHandle.INSTANCE.saveCardList(model);
                if (mRunnable != null)
                    mRunnable.run();
            }
        };
        UserSource.Companion.instance().getCardType(onNext);
    }

    /**
     * Being sticky, a country message posted before this screen subscribed is still delivered.
     * MAIN mode lets the handler update views directly. Messages that are not country messages are
     * ignored, and a bad cast is only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountry(Message msg) {
        try {
            if (EventBusUtils.INSTANCE.isAPP_COUNTRY(msg)) {
                CountryModel mCountry = (CountryModel) msg.obj;
                // All four country fields are replaced together before refreshing the views, so
                // commit sends a consistent id and code.
                countryId = String.valueOf(mCountry.getId());
                countryCode = mCountry.getCode();
                countryName = mCountry.getName();
                countryShortName = mCountry.getShortName();
                initDataView();
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes this screen from EventBus so it no longer receives messages after it is
        // destroyed.
        EventBusUtils.INSTANCE.unregister(this);
    }
}
