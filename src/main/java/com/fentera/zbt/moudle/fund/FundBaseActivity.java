/*
 * Shared base for the fund screens. Once the layout is set, it runs the set-up hooks in a fixed
 * order. It broadcasts refresh messages over EventBus, sends verification codes and replays a form
 * once a graphic code arrives. It also runs the server requests, picking the OTC or C2C source by
 * isOTC. The data requests go through observer or listObserver, which toast a failed result and
 * pass a good one to the caller's listener; getMerchant, getBankList and getBondsConfig store what
 * they fetch before the listener runs. A photo taken goes either to the fragment that asked for it
 * (photoFragment) or to uploadImage, whose result reaches the listener set through
 * setOnUploadImageNextListener.
 */
package com.fentera.zbt.moudle.fund;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.SafetyDataHandle;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.bean.ResultsModel;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.C2CSource;
import com.fentera.zbt.http.source.FileSource;
import com.fentera.zbt.http.source.FundSource;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.http.source.UserSource;
import com.fentera.zbt.utils.EventBusUtils;
import com.jph.takephoto.model.TResult;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.MapType;
import com.synerel.sibi.activity.user.myself.TakePhotoBaseActivity;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the fund, C2C and OTC screens: setContentView runs initData, initView and
 * initViewData; it carries the shared requests (markets, prices, server time, orders, bank cards,
 * merchant, funds, verification codes), the picture upload and the form helpers.
 */
public class FundBaseActivity extends TakePhotoBaseActivity {
    /** The what of the refresh message; the OTC and payment screens set their own. */
    public static int REFRESH_DATA = 2016;
    /**
     * A type for arg1 of a refresh message, as passed to toRefreshData(int) and tested with
     * isRefreshData(Message, int).
     */
    public static final int REFRESH_DATA_DO_ORDER = 1;
    /** The OTC requests instead of the C2C ones. */
    public boolean isOTC = false;
    /**
     * Holds the graphic code from needGraphicVerificationCode; putImgCode sends it once and clears
     * it, while toSendCode(int) reads it without clearing.
     */
    private String imgCode;
    /** The resend countdown of the page's phone-code button, made by initSendCodeTimer. */
    protected CountDownTimer timer;
    /**
     * Set by setOnUploadImageNextListener and called by uploadImage after a successful upload;
     * while it is null, uploads still run but their result goes nowhere.
     */
    private WrapperResultModel.OnNextListener onUploadImageNext;
    /** The fragment that asked for the photo being taken, if one did. */
    FundBaseFragment photoFragment;

    @Override
    public void setContentView(int layoutResID) {
        // The layout is set first so that findViewById in the hooks finds its views; the data hook
        // runs before the view hooks so views can be filled from it.
        super.setContentView(layoutResID);
        initData();
        initView();
        initViewData();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initViewData() {
    }

    /** Sends the screen's form; called again once a graphic code was typed. */
    protected void commit() {
    }

    // ------------------------------ refresh messages ------------------------------

    public static void toRefreshData() {
        // Type 0 with no data, which a subscriber testing isRefreshData(msg, 0) would match.
        toRefreshData(0, null);
    }

    public static void toRefreshData(int type) {
        toRefreshData(type, null);
    }

    public static void toRefreshData(int type, Object data) {
        // Message.obtain takes a message from the platform's pool; what carries REFRESH_DATA as it
        // is when posting, arg1 the type and obj the optional data.
        Message msg = Message.obtain();
        msg.what = REFRESH_DATA;
        msg.arg1 = type;
        msg.obj = data;
        EventBus.getDefault().post(msg);
    }

    public static boolean isRefreshData(Message msg) {
        // A null message or any other what is not a refresh; for example what 2016 with arg1 1
        // passes both this check and isRefreshData(msg, REFRESH_DATA_DO_ORDER).
        return msg != null && msg.what == REFRESH_DATA;
    }

    public static boolean isRefreshData(Message msg, int type) {
        return isRefreshData(msg) && msg.arg1 == type;
    }

    // ------------------------------ verification codes ------------------------------

    public static void toSendCode(int codeType, Runnable onSuccess) {
        toSendCode(codeType, null, onSuccess);
    }

    public static void toSendCode(int codeType, String imgCode, Runnable onSuccess) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("codeType", codeType);
        // The graphic code is only sent when there is one, so a first attempt goes out without it.
        if (!TextUtils.isEmpty(imgCode)) {
            param.put("imgCode", imgCode);
        }
        toSendCode(param, onSuccess);
    }

    /** Sends a verification code to the user's phone or e-mail; onSuccess runs when it went out. */
    public static void toSendCode(HashMap<String, Object> param, final Runnable onSuccess) {
        // convertParameter turns the mixed values into the string map the request takes.
        HashMap<String, String> map = new HashMap<>(Tools.convertParameter(param));
        UserSource.Companion.instance().doSendCode(map, new MyObserver2<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {
                // The server's answer is toasted whether it succeeded or not; onSuccess runs only
                // when Tools.isSuccessful accepts it.
                Tools.toast(result);
                if (Tools.isSuccessful(result) && onSuccess != null) {
                    onSuccess.run();
                }
            }
        });
    }

    protected void toSendCode(int codeType) {
        // Resends with the stored graphic code, if any, and without a success callback; the code
        // is not cleared here.
        toSendCode(codeType, imgCode, null);
    }

    /** 60 s on the phone-code button (btn_phone_code), which takes no tap until it ends. */
    protected void initSendCodeTimer() {
        final TextView button = findViewById(R.id.btn_phone_code);
        // Only builds the timer; the caller starts it. Ticks come every 1000 ms over 60000 ms, so
        // the label counts down from about 60.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Without a btn_phone_code in the layout the timer runs but changes nothing.
                if (button == null) return;
                button.setEnabled(false);
                // Whole seconds left, rounded down: 59400 ms shows 59.
                button.setText(getString(R.string.label_myself_resend, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (button == null) return;
                // At the end the button takes taps again and shows its first label.
                button.setEnabled(true);
                button.setText(R.string.user_hqyzm);
            }
        };
    }

    /** Adds the graphic code the user typed (once) to the request. */
    protected void putImgCode(Map params) {
        // Clearing after use means a later request goes without the code unless the server asks
        // for a new one.
        if (!TextUtils.isEmpty(imgCode)) {
            params.put("imgCode", imgCode);
            imgCode = null;
        }
    }

    /**
     * Runs on the main thread, since commit works on views, and only while this activity is
     * registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needGraphicVerificationCode(Message msg) {
        // EventBusUtils decides whether the message is a graphic-code answer meant for this
        // activity; if it is, the code is stored and the form is sent again, and putImgCode then
        // adds it.
        if (EventBusUtils.INSTANCE.isNeedGraphicVerificationCode(this, msg)) {
            imgCode = String.valueOf(msg.obj);
            commit();
        }
    }

    // ------------------------------ session ------------------------------

    /** Not logged in (any more): the login screen is opened. */
    public boolean isTokenOverdue() {
        // With a token nothing else happens; without one the login screen opens and callers should
        // stop.
        if (Tools.isToken()) {
            return false;
        }
        UIHelper.showLogin(this);
        return true;
    }

    public UserInfoModel getUserInfo() {
        return UserDataHandle.INSTANCE.getUserInfo();
    }

    /** Fetches the user's account again (others are told through EventBus). */
    protected void toSynchronization() {
        // Without a token nothing is fetched.
        if (Tools.isToken()) {
            UserSource.Companion.instance().getUserInfo();
            // the merchant record and payment methods that checkContactAndPay and isBus read
            getMerchant();
            getBankCardList();
        }
    }

    /** A contact and a usable payment method are set; otherwise the screen to set them opens. */
    public boolean checkContactAndPay() {
        // The contact is checked before the payment method, so only the first missing one is
        // toasted and its set-up screen opened.
        C2cModel merchant = FundDataHandle.INSTANCE.getMerchant();
        if (merchant == null || merchant.isContactEmpty()) {
            Tools.toast(R.string.core_set_contact_first);
            UIHelper.showOtcSetContact(this);
            return false;
        }
        if (CommonDataHandle.getInstance().getUsableBankCardList().isEmpty()) {
            Tools.toast(R.string.core_set_pay_first);
            UIHelper.showOtcSetPay(this);
            return false;
        }
        return true;
    }

    /** The user is an approved merchant; otherwise the merchant settings open. */
    public boolean isBus() {
        C2cModel merchant = FundDataHandle.INSTANCE.getMerchant();
        // A null merchant, before getMerchant has stored one, counts as not a merchant.
        if (merchant != null && merchant.getApplyStatus() == 2) {
            return true;
        }
        Tools.toast(R.string.core_merchant_first);
        UIHelper.showFundUserInfo(this, isOTC);
        return false;
    }

    // ------------------------------ requests ------------------------------

    private static MyObserver<WrapperResultModel> observer(final WrapperResultModel.OnNextListener listener) {
        return new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // A failed result is toasted and the listener is not called; a good result with a
                // null listener is dropped.
                if (result.isFailed()) {
                    result.toast();
                } else if (listener != null) {
                    listener.onNext(result);
                }
            }
        };
    }

    private static MyObserver<ResultsModel> listObserver(final WrapperResultModel.OnNextListener listener) {
        return new MyObserver<ResultsModel>() {
            @Override
            public void onSuccess(ResultsModel result) {
                // The list result is wrapped so every listener receives the same
                // WrapperResultModel type.
                WrapperResultModel wrapped = WrapperResultModel.Companion.newInstance(result);
                if (wrapped.isFailed()) {
                    wrapped.toast();
                } else if (listener != null) {
                    listener.onNext(wrapped);
                }
            }
        };
    }

    /** The OTC or C2C markets. */
    public void getMarketConfig(WrapperResultModel.OnNextListener listener) {
        // The same call serves both kinds of screen; isOTC picks the source.
        if (isOTC) {
            OTCSource.Companion.instance().getOtcMarketConfig(listObserver(listener));
        } else {
            C2CSource.Companion.instance().getC2cMarketConfig(listObserver(listener));
        }
    }

    public void getPrices(WrapperResultModel.OnNextListener listener) {
        // Prices and server time always come from the OTC source, whatever isOTC is.
        OTCSource.Companion.instance().getPrices(observer(listener));
    }

    public void getServerTime(WrapperResultModel.OnNextListener listener) {
        OTCSource.Companion.instance().getServerTime(observer(listener));
    }

    public void getOrder(int orderId, WrapperResultModel.OnNextListener listener) {
        // The order is asked for by its id under the key "id".
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        if (isOTC) {
            OTCSource.Companion.instance().getOrder(param, observer(listener));
        } else {
            C2CSource.Companion.instance().getOrder(param, observer(listener));
        }
    }

    public void getBankCardList() {
        getBankCardList(null);
    }

    public void getBankCardList(WrapperResultModel.OnNextListener listener) {
        if (isOTC) {
            OTCSource.Companion.instance().getBankCardList(listObserver(listener));
        } else {
            C2CSource.Companion.instance().getBankCardList(listObserver(listener));
        }
    }

    /** The banks fetched are kept (SafetyDataHandle) for the screens that name a card's bank by its id. */
    public void getBankList(final WrapperResultModel.OnNextListener listener) {
        // The banks are saved before the caller's listener runs, so it can already read them from
        // SafetyDataHandle.
        WrapperResultModel.OnNextListener keep = new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                List<MapType> banks = result.getList("bankList", MapType.class);
                // A result without a "bankList" leaves the saved list as it was, but the listener
                // is still called.
                if (banks != null) SafetyDataHandle.INSTANCE.saveBankList(banks);
                if (listener != null) listener.onNext(result);
            }
        };
        if (isOTC) {
            OTCSource.Companion.instance().getBankList(observer(keep));
        } else {
            C2CSource.Companion.instance().getBankList(observer(keep));
        }
    }

    public void saveBankCard(HashMap<String, Object> params, WrapperResultModel.OnNextListener listener) {
        // The card fields are turned into strings before sending.
        HashMap<String, String> map = new HashMap<>(Tools.convertParameter(params));
        if (isOTC) {
            OTCSource.Companion.instance().saveBankCard(map, observer(listener));
        } else {
            C2CSource.Companion.instance().saveBankCard(map, observer(listener));
        }
    }

    public void getMerchant() {
        getMerchant(null);
    }

    /** The user's merchant record ("simple"), kept for checkContactAndPay and isBus. */
    public void getMerchant(final WrapperResultModel.OnNextListener listener) {
        // The merchant is saved before the listener runs, so checkContactAndPay and isBus called
        // from it see the new record.
        WrapperResultModel.OnNextListener save = new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                FundDataHandle.INSTANCE.saveMerchant(result.getObject("simple", C2cModel.class));
                if (listener != null) {
                    listener.onNext(result);
                }
            }
        };
        if (isOTC) {
            OTCSource.Companion.instance().getUserInfo(observer(save));
        } else {
            C2CSource.Companion.instance().getUserInfo(observer(save));
        }
    }

    public void getBondsConfig(final WrapperResultModel.OnNextListener listener) {
        // OTC only, with an empty parameter map; the bond configuration is saved in FundDataHandle
        // before the listener gets the result.
        OTCSource.Companion.instance().getBondsConfig(new HashMap<String, Object>(), observer(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                FundDataHandle.INSTANCE.saveBondsConfig(result.getData(com.fentera.zbt.bean.BondsConfigModel.class));
                if (listener != null) {
                    listener.onNext(result);
                }
            }
        }));
    }

    public void refreshUserFund() {
        refreshUserFund(null);
    }

    public void refreshUserFund(WrapperResultModel.OnNextListener listener) {
        // The funds go only to the listener; nothing is stored here.
        FundSource.Companion.instance().getUserFund(observer(listener));
    }

    // ------------------------------ pictures ------------------------------

    /** The listener gets the server's path as info and the local file as "localFileUrl". */
    public void setOnUploadImageNextListener(WrapperResultModel.OnNextListener listener) {
        // Replaces any earlier listener; only one is kept per activity.
        onUploadImageNext = listener;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The parent's handling runs first, whoever asked for the photo.
        super.takeSuccess(result);
        if (photoFragment != null) {
            // photoFragment is cleared before the hand-over, so the next photo goes to the
            // activity unless a fragment asks again through getTakePhoto.
            FundBaseFragment fragment = photoFragment;
            photoFragment = null;
            fragment.takeSuccess(result);
            return;
        }
        String path = result.getImage().getCompressPath();
        // The compressed picture is uploaded when there is one; otherwise the original path is
        // used.
        uploadImage(new File(TextUtils.isEmpty(path) ? result.getImage().getOriginalPath() : path));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Cleared before dispatch so a failure can't be routed to the same fragment twice.
        FundBaseFragment fragment = photoFragment;
        photoFragment = null;
        if (fragment != null) {
            fragment.takeFail(result, msg);
        } else {
            super.takeFail(result, msg);
        }
    }

    @Override
    public void takeCancel() {
        // A cancelled photo only ends the routing to the fragment.
        photoFragment = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture chosen from the gallery (RESULT_PICK) is uploaded like a taken photo; a
        // missing intent, uri or path does nothing.
        if (requestCode == RESULT_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = Tools.getRealFilePathFromUri(data.getData());
            if (path != null) {
                uploadImage(new File(path));
            }
        }
    }

    private void uploadImage(final File file) {
        FileSource.Companion.instance().upload(false, file, new MyObserver2<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // A failed upload is toasted and the listener is not called.
                if (result.isFailed()) {
                    result.toast();
                    return;
                }
                // The local path is added so the listener can show the picture without fetching it
                // back from the server.
                result.put("localFileUrl", file.getAbsolutePath());
                if (onUploadImageNext != null) {
                    onUploadImageNext.onNext(result);
                }
            }
        });
    }

    // ------------------------------ form helpers ------------------------------

    protected void setHeadTitle(String title) {
        ((TextView) findViewById(R.id.tv_head_title)).setText(title);
    }

    protected void setText(int id, int resId) {
        setText(id, getString(resId));
    }

    protected void setHint(int id, int resId) {
        ((TextView) findViewById(id)).setHint(resId);
    }

    protected void setClickable(int id, boolean clickable) {
        View view = findViewById(id);
        if (view != null) {
            view.setClickable(clickable);
            // Disabling as well as making unclickable also gives the view its disabled look; a
            // missing view is ignored.
            view.setEnabled(clickable);
        }
    }

    protected boolean isShown(int id) {
        View view = findViewById(id);
        // isShown is only true when the view and all of its parents are visible, so a field inside
        // a hidden group counts as not shown.
        return view != null && view.isShown();
    }

    protected boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /** The text view is empty; if so msgId is toasted. */
    protected boolean isEmpty(TextView view, int msgId) {
        // On an empty field the caller gets true and should stop the form.
        if (Tools.isEmpty(view)) {
            Tools.toast(msgId);
            return true;
        }
        return false;
    }

    protected boolean isEmpty(int id, int msgId) {
        return isEmpty((TextView) findViewById(id), msgId);
    }

    /** A shown empty field toasts its hint. */
    protected boolean isEmptyShowHint(int id) {
        return Tools.isEmptyShowHint((TextView) findViewById(id));
    }
}
