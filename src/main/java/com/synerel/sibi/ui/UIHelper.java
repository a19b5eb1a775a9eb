/*
 * Starts the app's screens through one private helper, show. It skips a null Context, copies any
 * extras Bundle into an explicit Intent, and adds FLAG_ACTIVITY_NEW_TASK when the Context is not
 * an Activity. Screens that report back go through showForResult with a fixed request code, 5288,
 * 5289 or 5290, which the calling Activity must match in onActivityResult. Most public methods
 * only pick a target class and build string-keyed extras with the extras helper; several forward
 * to another method here. Toasts are handed to UIHelperKotlin, and ispsd checks a password
 * pattern.
 */
package com.synerel.sibi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.synerel.sibi.entity.OtcUser;

/**
 * Opens the app's screens with the extras each one reads, and shows toasts.
 */
public class UIHelper {

    /**
     * Java callers get plain static methods while the toast work happens in the Kotlin object
     * reached through INSTANCE.
     */
    public static void ToastMessage(Context context, String msg) {
        UIHelperKotlin.INSTANCE.ToastMessage(context, msg);
    }

    public static void ToastMessage(Context context, int msg) {
        UIHelperKotlin.INSTANCE.ToastMessage(context, msg);
    }

    /** A fund password: 6 to 20 characters, with letters and digits. */
    public static boolean ispsd(String pwd) {
        // The lookaheads require at least one digit and one ASCII letter anywhere. The character
        // class then allows only letters, digits and !@#$%^&*._- for 6 to 20 characters in total.
        // "abc123" passes, "abcdef" fails for lack of a digit, "abc 123" fails on the space, and
        // null returns false without matching.
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z!@#$%^&*._-]{6,20}$");
    }

    /** The address in the phone's browser. */
    public static void showDefaultBrowser(Context context, String url) {
        // Returns silently on a missing Context or address, so callers need not check first.
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        // ACTION_VIEW on the parsed Uri lets the system choose an app that handles the address's
        // scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity from a non-Activity Context, such as an Application or Service, throws
        // without FLAG_ACTIVITY_NEW_TASK. The flag is therefore added only then, and Activity
        // callers keep the new screen in their own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void show(Context context, Class<?> screen, Bundle extras) {
        // A null Context starts nothing, and null extras leave the Intent without extras.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Same NEW_TASK rule as showDefaultBrowser.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Screens that answer with a result (the caller reads its resultCode). */
    private static void showForResult(Activity activity, Class<?> screen, Bundle extras, int requestCode) {
        // Takes an Activity because only an Activity receives onActivityResult. There is no null
        // check here, so callers must pass a live Activity.
        Intent intent = new Intent(activity, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The requestCode returns in the caller's onActivityResult; each picker screen here has
        // its own code.
        activity.startActivityForResult(intent, requestCode);
    }

    private static Bundle extras(String key, String value) {
        // Builds a one-entry Bundle that callers may extend before passing it on; a null value is
        // stored as a null string under the key.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    // part: sibi-screens

    public static void showHome(Context context, String host) {
        // This MainActivity gets the host under "host"; showMainActivity opens a different
        // MainActivity class with no extras.
        show(context, com.synerel.sibi.activity.MainActivity.class, extras("host", host));
    }

    public static void showLoginOrPay(Context context, Bundle bundle) {
        // The caller's Bundle goes through as is; null starts the screen with no extras.
        show(context, com.synerel.sibi.activity.login.LoginOrPayActivity.class, bundle);
    }

    public static void showFullScreenActivity(Context context, String symbol) {
        // The symbol goes under "symbol", the same key the chart, lever and price-reminder screens
        // are given.
        show(context, com.synerel.sibi.activity.FullScreenActivity.class, extras("symbol", symbol));
    }

    public static void showAssetSpot(Context context) {
        show(context, com.synerel.sibi.activity.asset.AssetSpot.class, null);
    }

    public static void showBillActivity(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.BillActivity.class, bundle);
    }

    public static void showPayIn(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.digital.PayInActvity.class, bundle);
    }

    public static void showPayOut(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.digital.PayOutActivity.class, bundle);
    }

    /** Answers 5290 with the picked address. */
    public static void showPayOutAddress(Activity activity, Bundle bundle) {
        // Needs an Activity, since the picked address comes back through its onActivityResult.
        showForResult(activity, com.synerel.sibi.activity.asset.digital.PayOutAddressActivity.class, bundle, 5290);
    }

    public static void showPayOutAddressAdd(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.digital.PayOutAddressAddActivity.class, bundle);
    }

    public static void showPayOutAddressUpdate(Context context, Bundle bundle) {
        // Opens the same class as showPayOutAddressAdd; only the caller's Bundle tells the two
        // uses apart.
        show(context, com.synerel.sibi.activity.asset.digital.PayOutAddressAddActivity.class, bundle);
    }

    public static void showRecord(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.digital.RecordActivity.class, bundle);
    }

    public static void showFinancingActivity(Context context) {
        // Without an index the screen is given tab 0.
        showFinancingActivity(context, 0);
    }

    public static void showFinancingActivity(Context context, int goTabIndex) {
        Bundle bundle = new Bundle();
        // For example, showFinancingActivity(context, 2) stores the int 2 under "goTabIndex".
        bundle.putInt("goTabIndex", goTabIndex);
        show(context, com.synerel.sibi.activity.asset.financing.FinancingActivity.class, bundle);
    }

    public static void showLeveActivity(Context context) {
        show(context, com.synerel.sibi.activity.asset.lever.LeveActivity.class, null);
    }

    /** The lever operations of a pair, on tab selectIndex (0 in, 1 out, 2 borrow, 3 repay). */
    public static void showAssetOperation(Context context, String symbol, int selectIndex) {
        Bundle bundle = extras("symbol", symbol);
        // The index is stored as an int under "select_index" with no range check, so 4 would reach
        // the screen unchanged.
        bundle.putInt("select_index", selectIndex);
        show(context, com.synerel.sibi.activity.asset.lever.LeverOperation.class, bundle);
    }

    public static void showLeveBorrow(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.lever.LeveBorrowConfirm.class, bundle);
    }

    public static void showLeveRepayment(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.lever.LeveRepaymentConfirm.class, bundle);
    }

    public static void showLeveBill(Context context, String marketName) {
        // The market name travels under "marketName".
        show(context, com.synerel.sibi.activity.asset.lever.LeveBill.class, extras("marketName", marketName));
    }

    public static void showLeveBillDetail(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.lever.LeveBillDetail.class, bundle);
    }

    public static void showPublishCommentInfo(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.comment.PublishCommentInfoActivity.class, bundle);
    }

    public static void DelegationActivity(Context context, String symbol, String type) {
        // Symbol and type both travel as strings, under "symbol" and "type".
        Bundle bundle = extras("symbol", symbol);
        bundle.putString("type", type);
        show(context, com.synerel.sibi.activity.kline.DelegationActivity.class, bundle);
    }

    public static void showMarketSet2(Context context, String type) {
        show(context, com.synerel.sibi.activity.market.MarketSet.class, extras("type", type));
    }

    public static void showNewsActivity(Context context, String title) {
        show(context, com.synerel.sibi.activity.news.NewsActivity.class, null);
    }

    public static void showNewsFlashActivity(Context context, String title) {
        // Only "mTitle" is sent; showZBNewsActivity opens the same class and also adds "mType" 1.
        show(context, com.synerel.sibi.activity.news.NewsFlashActivity.class, extras("mTitle", title));
    }

    public static void showPriceReminding(Context context, String symbol) {
        show(context, com.synerel.sibi.activity.price.PriceRemindingSettingActivity.class, extras("symbol", symbol));
    }

    public static void showIdentityAuth(Context context) {
        show(context, com.synerel.sibi.activity.user.Identity.IdentityAuthActivity.class, null);
    }

    public static void showSimpleIdentityAuth(Context context, String countryCode, String country) {
        Bundle bundle = extras("countryCode", countryCode);
        // Country code and country name travel as separate strings under "countryCode" and
        // "country".
        bundle.putString("country", country);
        show(context, com.synerel.sibi.activity.user.Identity.SimpleIdentityAuth.class, bundle);
    }

    public static void showHighIdentityAuth(Context context, String failReason) {
        // The reason travels as a string under "failReason"; null is stored as null.
        show(context, com.synerel.sibi.activity.user.Identity.HighIdentityAuth.class, extras("failReason", failReason));
    }

    public static void showOverseasAuth(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.user.Identity.OverseasAuth.class, bundle);
    }

    public static void showMyselfActivity(Context context) {
        show(context, com.synerel.sibi.activity.user.myself.MyselfActivity.class, null);
    }

    public static void showMoreSet(Context context) {
        show(context, com.synerel.sibi.activity.user.setting.MoreSettingActivity.class, null);
    }

    public static void showHelper(Context context) {
        show(context, com.synerel.sibi.activity.user.setting.HelperActivity.class, null);
    }

    public static void showWeb(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.WebActivity.class, bundle);
    }

    /** A page of the help centre (its address from the server's helpUrl setting). */
    public static void showBBWeb(Context context, String path, String title) {
        // The stored help URL and path are joined by plain concatenation with no separator added,
        // so path must continue exactly where the base address ends.
        Bundle bundle = extras("url", com.synerel.sibi.tool.SharedPreUtils.getInstance().getHelpUrl() + path);
        bundle.putString("title", title);
        // WebActivity gets url, title and the string "1" under "type".
        bundle.putString("type", "1");
        showWeb(context, bundle);
    }

    public static void showBillDetail(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.asset.BillDetailActivity.class, bundle);
    }

    public static void showEntrustDetail(Context context, Bundle bundle) {
        show(context, com.synerel.sibi.activity.trans.EntrustDetail.class, bundle);
    }

    public static void showFeedback(Context context) {
        show(context, com.synerel.sibi.activity.user.Feedback.class, null);
    }

    public static void showUserManage(Context context) {
        show(context, com.synerel.sibi.activity.UserManage.class, null);
    }

    public static void showRewardActivity(Context context) {
        show(context, com.synerel.sibi.activity.RewardActivity.class, null);
    }

    /** A tip in coins: the withdrawal form in its tipping form ("reward" "1"). */
    public static void showRewardDeveloper(Context context) {
        // Reuses the withdrawal screen through showPayOut, with "currencyType" fixed to BTC.
        Bundle bundle = extras("currencyType", "BTC");
        bundle.putString("reward", "1");
        showPayOut(context, bundle);
    }

    /** Answers 5289 with the picked city. */
    public static void showAreaAddress(Activity activity) {
        // No extras are sent; the caller must be an Activity to receive code 5289.
        showForResult(activity, com.synerel.sibi.activity.asset.AreaAddress.class, null, 5289);
    }

    public static void showShopMall(Context context, String title) {
        show(context, com.synerel.sibi.activity.ShopMallActivity.class, extras("title", title));
    }

    public static void showSwitchHost(Context context) {
        show(context, com.synerel.sibi.activity.user.setting.SwitchHostActivity.class, null);
    }

    public static void showSafetyCenter(Context context) {
        show(context, com.synerel.sibi.activity.user.SafetyCenterActivity.class, null);
    }

    public static void showOnlineService(Context context) {
        // Opens the same class as showKf.
        show(context, com.fentera.zbt.moudle.user.OnlineKfActivity.class, null);
    }

    /** The exchange's own news: the news list under the entrance's title. */
    public static void showZBNewsActivity(Context context, String title) {
        Bundle bundle = extras("mTitle", title);
        bundle.putInt("mType", 1);
        // mType is an int, unlike the string extras of most screens here.
        show(context, com.synerel.sibi.activity.news.NewsFlashActivity.class, bundle);
    }

    /** The C2C screen, with the user's C2C orders. */
    public static void showC2CRecords(Context context) {
        // Same class as showC2CActivity and also without extras, so both open the same screen.
        show(context, com.fentera.zbt.moudle.fund.c2c.C2CActivity.class, null);
    }

    // end part: sibi-screens



    // part: zbt-screens

    public static void showMainActivity(Context context) {
        // A different MainActivity class from the one showHome opens, and it gets no host extra.
        show(context, com.fentera.zbt.MainActivity.class, null);
    }

    public static void showLogin(Context context) {
        show(context, com.fentera.zbt.moudle.user.LoginActivity.class, null);
    }

    public static void showGesture(Context context, String type) {
        show(context, com.fentera.zbt.moudle.user.GestureLoginActivity.class, null);
    }

    public static void showKDiagramActivity(Context context, String symbol) {
        // The chart screen gets the symbol under "symbol".
        show(context, com.fentera.zbt.moudle.exchange.KLineActivity.class, extras("symbol", symbol));
    }

    /** type "1" binds, "2" changes, "0" unbinds Google authentication. */
    public static void showGoogleAuth(Context context, String type) {
        // The type string goes under "type" unchanged; no check limits it to the values above.
        show(context, com.fentera.zbt.moudle.user.safe.SafetyGoogleAuth.class, extras("type", type));
    }

    public static void showGoogleAuthTutorial(Context context, String url) {
        show(context, com.fentera.zbt.moudle.user.safe.SafetyGoogleAuthTutorial.class, extras("url", url));
    }

    /** The login screen opened on the register form (type 1) or the reset of the login password (type 2). */
    public static void showRegister(Context context) {
        show(context, com.fentera.zbt.moudle.user.LoginActivity.class, extras("register", "1"));
    }

    public static void showForgetPwd(Context context) {
        show(context, com.fentera.zbt.moudle.user.LoginActivity.class, extras("register", "2"));
    }

    public static void showSafetyLoginPwd(Context context) {
        // Both password screens share one class; the class's TYPE_LOGIN or TYPE_SAFE constant
        // under "type" selects the form.
        show(context, com.fentera.zbt.moudle.user.safe.SafetyLoginPwd.class, extras("type", com.fentera.zbt.moudle.user.safe.SafetyLoginPwd.TYPE_LOGIN));
    }

    public static void showSafetySafePwd(Context context) {
        // Same class as showSafetyLoginPwd, with TYPE_SAFE instead.
        show(context, com.fentera.zbt.moudle.user.safe.SafetyLoginPwd.class, extras("type", com.fentera.zbt.moudle.user.safe.SafetyLoginPwd.TYPE_SAFE));
    }

    /** category "1" login verification, "2" deposit verification, "3" withdrawal verification. */
    public static void SafetyLoginOrWithdrawAuth(Context context, Bundle bundle) {
        // Nothing is added here, so the category key must already be in the caller's Bundle.
        show(context, com.fentera.zbt.moudle.user.safe.SafetyAuthCommit.class, bundle);
    }

    public static void showKf(Context context) {
        show(context, com.fentera.zbt.moudle.user.OnlineKfActivity.class, null);
    }

    /** The account book: the bill of the account's movements. */
    public static void showMyAccountBook(Context context) {
        // Same as showBillActivity(context, null).
        showBillActivity(context, null);
    }

    // end part: zbt-screens



    // part: zbt-fund

    public static void showOtcActivity(Context context) {
        show(context, com.fentera.zbt.moudle.fund.otc.OtcActivity.class, null);
    }

    public static void showOtcTransfer(Context context) {
        show(context, com.fentera.zbt.moudle.fund.otc.OtcTransfer.class, null);
    }

    public static void showC2CActivity(Context context) {
        show(context, com.fentera.zbt.moudle.fund.c2c.C2CActivity.class, null);
    }

    public static void showBankCard(Context context) {
        show(context, com.fentera.zbt.moudle.fund.c2c.BankCardList.class, null);
    }

    public static void showFundUserInfo(Context context) {
        // Defaults to isOTC false.
        showFundUserInfo(context, false);
    }

    public static void showFundUserInfo(Context context, boolean isOTC) {
        Bundle bundle = new Bundle();
        // Stored as a real boolean, not a string; for example, showFundUserInfo(context) sends
        // false.
        bundle.putBoolean("isOTC", isOTC);
        show(context, com.fentera.zbt.moudle.fund.setting.FundUserInfoActivity.class, bundle);
    }

    public static void showOtcSetContact(Context context) {
        // Forwards with a null type.
        showOtcSetContact(context, null);
    }

    public static void showOtcSetContact(Context context, String type) {
        Bundle bundle = extras("type", type);
        // isOTC is always true here, whatever the type.
        bundle.putBoolean("isOTC", true);
        show(context, com.fentera.zbt.moudle.fund.setting.ContactActivity.class, bundle);
    }

    /** Answers 5288 with the picked bank. */
    public static void showSelectBankName(Activity activity) {
        Bundle bundle = new Bundle();
        // Sends isCanSelect true and needs an Activity to receive code 5288.
        bundle.putBoolean("isCanSelect", true);
        showForResult(activity, com.fentera.zbt.moudle.fund.setting.SelectBankActivity.class, bundle, 5288);
    }

    public static void showOtcMerchantDetails(Context context, Bundle bundle) {
        show(context, com.fentera.zbt.moudle.fund.otc.merchant.OtcMerchantDetails.class, bundle);
    }

    public static void showOtcMerchantAdvert(Context context, Bundle bundle) {
        show(context, com.fentera.zbt.moudle.fund.otc.merchant.OtcMerchantAdvert.class, bundle);
    }

    public static void showOtcMerchantApply(Context context, Bundle bundle) {
        show(context, com.fentera.zbt.moudle.fund.otc.merchant.OtcMerchantApply.class, bundle);
    }

    public static void showMerchantApply(Context context, OtcUser merchantUser) {
        Bundle bundle = new Bundle();
        // OtcUser is stored as a Parcelable under "otc_merchant", so the type must implement
        // Parcelable for this call to compile.
        bundle.putParcelable("otc_merchant", merchantUser);
        show(context, com.fentera.zbt.moudle.fund.otc.merchant.OtcMerchantApplyType.class, bundle);
    }

    public static void showOtcOrderDetail(Context context, Bundle bundle) {
        show(context, com.fentera.zbt.moudle.fund.otc.order.OtcOrderDetailsActivity2.class, bundle);
    }

    public static void showRenGouActivity(Context context) {
        show(context, com.fentera.zbt.moudle.fund.otc.trans.JieDaiActivity.class, null);
    }

    public static void showShanDuiActivity(Context context, String content) {
        // The content string travels under "content".
        show(context, com.fentera.zbt.moudle.fund.otc.trans.ShanDuiActivity.class, extras("content", content));
    }

    public static void showKuangChitivity(Context context) {
        show(context, com.fentera.zbt.moudle.fund.otc.trans.KuangJiNewActivity.class, null);
    }

    public static void showMyTeam(Context context) {
        show(context, com.fentera.zbt.moudle.fund.otc.trans.MyTeamActivity.class, null);
    }

    public static void showLiuLanQi(Context context) {
        show(context, com.fentera.zbt.moudle.fund.otc.trans.QuKuaiLiuLanQiActivity.class, null);
    }

    /** The nickname is set on the contact screen. */
    public static void showOtcSetName(Context context) {
        // Ends in showOtcSetContact with a null type and isOTC true.
        showOtcSetContact(context);
    }

    public static void showOtcSetPay(Context context) {
        // The default type is the string "0".
        showOtcSetPay(context, "0");
    }

    public static void showOtcSetPay(Context context, String type) {
        // The type goes under "otc_type", not "type" as on the contact screen.
        show(context, com.fentera.zbt.moudle.fund.otc.set.OtcSetPayActivity.class, extras("otc_type", type));
    }

    public static void showTouZiRenActivity(Context context) {
        show(context, com.fentera.zbt.moudle.fund.otc.trans.TouZiRecordActivity.class, null);
    }

    // end part: zbt-fund
}
