/*
 * Routes a tapped push notice to the app screen that matches its numeric type or its "url"
 * parameter. The constructor uses reflection to gather the class's public int constants into
 * typeSet, and isCanOpen checks notices against that set. toSkip first records the notice detail,
 * then tests for a network URL before any type code, and hands each type group to a private
 * helper. Most helpers need a valid token and open a general list screen when their id or market
 * parameter is empty. After a route runs, finish() closes the host activity only if it is a live
 * JPushActivity.
 */
package com.synerel.sibi.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.synerel.sibi.activity.asset.financing.FinancingDetailActivity;
import com.synerel.sibi.activity.asset.financing.FinancingRepayDetailActivity;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.LeverLoanRecord;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.Notice;
import com.synerel.sibi.entity.NoticeWrapped;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.OtcUser;
import com.synerel.sibi.http.FinancingHttpMethods;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.tool.AppUtils;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashSet;

/**
 * 推送类型对照。
 * 只保留：
 * 1、isCanOpen 通知能否打开。
 * 2、toSkip 打开通知所对应的页面跳转。
 */

public class NoticeRouteUtils {

    /**
     * Activity used to start every target screen; finish() may close it after routing.
     */
    private Activity context;

    /**
     * Filled once by initTypeSet in the constructor. An empty set, whether from a reflection
     * failure or from finding no constants, makes isCanOpen accept every notice.
     */
    private HashSet<Integer> typeSet = new HashSet<>();

    public NoticeRouteUtils(Activity context) {
        this.context = context;
        // getClass() gives the runtime class, and getFields includes inherited public fields, so a
        // subclass's public int constants are collected too.
        initTypeSet(this.getClass());
    }

    // ------------------------------------------------


    public static final int TYPE_PAY_1003 = 1003;
    /**
     * Both subtypes route like 1003 to the withdraw record screen; 100302 alone switches the
     * record's operate type to 2.
     */
    public static final int TYPE_PAY_100301 = 100301;
    public static final int TYPE_PAY_100302 = 100302;

    /**
     * Leverage codes: 1004 opens the margin account, 100401 a loan record, and 100402 a financing
     * detail.
     */
    public static final int TYPE_LEVER_1004 = 1004;
    public static final int TYPE_LEVER_100401 = 100401;
    public static final int TYPE_LEVER_100402 = 100402;


    /**
     * C2C notices open the C2C records list with no parameters.
     */
    public static final int TYPE_C2C_1012 = 1012;
    public static final int TYPE_OTC_1002 = 1002;
    public static final int TYPE_OTC_1013 = 1013;
    /**
     * 101301 goes through toOtcOrder, but its callback opens a screen only for 1013, 101303 and
     * 1002.
     */
    public static final int TYPE_OTC_101301 = 101301;

    /**
     * 101302 and 101304 open the merchant application screen instead of an order.
     */
    public static final int TYPE_OTC_101302 = 101302;
    public static final int TYPE_OTC_101303 = 101303;
    public static final int TYPE_OTC_101304 = 101304;

    /**
     * Both identity codes open identity authentication, and the host is left open afterwards.
     */
    public static final int TYPE_IDENTITY_1006 = 1006;
    public static final int TYPE_IDENTITY_100601 = 100601;

    /**
     * Price notices open the K-line chart for their "marketName" parameter.
     */
    public static final int TYPE_PRICE_1014 = 1014;


    public boolean isCanOpen(NoticeWrapped notice) {

        try {
            // Any one condition is enough. For example, unknown type 9999 with an http(s) "url"
            // parameter returns true, while 9999 with no url returns false.
            if (typeSet.isEmpty()
                    || typeSet.contains(notice.getType())
                    || URLUtil.isNetworkUrl(notice.geAppParam("url"))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Tools.printStackTrace(e);
            return false;
        }

    }

    public boolean isCanOpen(Notice notice) {

        try {
            // Failures while wrapping the raw Notice are also caught and return false.
            return isCanOpen(new NoticeWrapped(notice));
        } catch (Exception e) {
            Tools.printStackTrace(e);
            return false;
        }

    }


    public void toSkip(Notice notice) {
        // No catch here: the wrapped overload handles errors raised inside routing.
        toSkip(new NoticeWrapped(notice));
    }


    /**
     * 推送通知 点解后的跳转
     */
    public void toSkip(NoticeWrapped notice) {
        try {
            // 只要启动了就设置一下
            NoticeDetailActivity.getNotifyDetail(notice.getNotice(), null, context);
            int type = notice.getType();

            // 同意外跳转
            if (URLUtil.isNetworkUrl(notice.geAppParam("url"))) {
                toShowWeb(notice);
                finish();
                return;
            }


            // 后台提币
            if (type == TYPE_PAY_1003
                    || type == TYPE_PAY_100301
                    || type == TYPE_PAY_100302) {
                toCurrencyWithdrawRecord(notice);
                finish();
                return;
            }

            // 杠杆操作 1004
            if (type == TYPE_LEVER_1004) {
                toAssetOperation(notice);
                finish();
                return;
            }


            // 定息通知100401
            if (type == TYPE_LEVER_100401) {
                toLoanRecordDetail(notice);
                finish();
                return;
            }

            // 理财到期、派息通知 100402
            if (type == TYPE_LEVER_100402) {
                toFinancingDetail(notice);
                finish();
                return;
            }

            // 跳转至身份认证页面  1006
            if (type == TYPE_IDENTITY_1006
                    || type == TYPE_IDENTITY_100601) {
                // Unlike the other branches, this one does not call finish().
                UIHelper.showIdentityAuth(context);
                return;
            }

            // c2c
            if (type == TYPE_C2C_1012) {
                UIHelper.showC2CRecords(context);
                finish();
                return;
            }


            // otc
            if (type == TYPE_OTC_1013
                    || type == TYPE_OTC_1002
                    || type == TYPE_OTC_101301
                    || type == TYPE_OTC_101303) {
                // Missing ids, a missing token and fetch errors still close the host, because
                // finish() runs right after the helper returns.
                toOtcOrder(notice);
                finish();
                return;
            }

            // 待完善商家信息 101302  ， 已拒绝 101304 （已通过未使用该链接）
            if (type == TYPE_OTC_101302
                    || type == TYPE_OTC_101304) {
                toOtcMerchant();
                finish();
                return;
            }


            // k线
            if (type == TYPE_PRICE_1014) {
                toShowKLine(notice);
                finish();
                return;
            }


            // Unmatched types still close a JPushActivity host.
            finish();
        } catch (Exception e) {
            // Exceptions thrown by a helper, such as a non-numeric id, land here, and finish() is
            // skipped.
            Tools.printStackTrace(context, e);
        }
    }


    // ------------------------------------------------


    /**
     * OTC 订单跳转
     */
    private void toOtcOrder(NoticeWrapped mNotice) {


        String mOrderId;
        final NoticeWrapped notice = mNotice;
        // "orderId" is preferred; "id" is the fallback value.
        mOrderId = mNotice.geAppParam("orderId", mNotice.geAppParam("id"));


        // With no valid token nothing opens, but toSkip still finishes the host.
        if (!isToken()) return;

        // Without an order id, the OTC main screen opens instead of a detail.
        if (TextUtils.isEmpty(mOrderId)) {
            UIHelper.showOtcActivity(context);
            return;
        }


        //需要显示 loading
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult mResult) {
                // The token is checked again when the response arrives, before any screen opens.
                if (!Tools.isToken()) return;
                if (mResult == null) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable("otc_order_or_adever", mResult.getOtcOrderDetail());
                if (notice.getType() == TYPE_OTC_1013
                        || notice.getType() == TYPE_OTC_101303
                        || notice.getType() == TYPE_OTC_1002) {
                    UIHelper.showOtcOrderDetail(context, bundle);
                }
            }
        };

        ProgressSubscriber2<OtcResult> mProgressSubscriber = new ProgressSubscriber2<>(mOnNext, context, true, false);
        // The detail opens asynchronously in mOnNext, often after the host has already been
        // finished.
        HttpMethods.getInstanceVip().getOtcOrderDetail(mProgressSubscriber, mOrderId);

    }

    private void toOtcMerchant() {
        String mUserId = Tools.getUserId();
        // Returns only when both the token and the user id are missing. If either one is present,
        // the request goes ahead.
        if (!isToken() && TextUtils.isEmpty(mUserId)) return;

        SubscriberNextOrErrorListener2<OtcResult> mOnNext = new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult mResult) {
                // Null results and an invalid token at response time open nothing.
                if (!Tools.isToken()) return;
                if (mResult == null) return;
                OtcUser merchantUser = mResult.getMerchantInfo();
                UIHelper.showMerchantApply(context, merchantUser);
            }

            // Errors are ignored; no screen opens.
            @Override
            public void onError(String error) {
            }
        };
        OtcHttpMethods.getMerchantInfo(context, mUserId, mOnNext);
    }


    ////////////////////////////////////  理财模块 ///////////////////////////

    private void toFinancingDetail(NoticeWrapped mNotice) {

        // "loanId" is preferred; "id" is the fallback.
        String mLoanId = mNotice.geAppParam("loanId", mNotice.geAppParam("id"));
        // 理财详情

        if (!isToken()) return;

        if (TextUtils.isEmpty(mLoanId)) {
            // Empty id: the financing list opens with argument 1 instead.
            UIHelper.showFinancingActivity(context, 1);
            return;
        }

        Intent mIntent;
        mIntent = new Intent(context, FinancingDetailActivity.class);
        // Integer.valueOf throws on a non-numeric id. The exception reaches toSkip's catch, so
        // nothing opens.
        mIntent.putExtra("mLoanId", Integer.valueOf(mLoanId));
        context.startActivity(mIntent);

    }


    // ////////////////////////////// 理财合约 领取

    private void toFinancingRepayDetail(NoticeWrapped mNotice) {

        // Reads the same "loanId"/"id" pair as toFinancingDetail, but starts the repay detail
        // screen.
        String mFinancingRecordId = mNotice.geAppParam("loanId", mNotice.geAppParam("id"));

        if (!isToken()) return;

        if (TextUtils.isEmpty(mFinancingRecordId)) {
            UIHelper.showFinancingActivity(context, 1);
            return;
        }

        Intent mIntent = new Intent(context, FinancingRepayDetailActivity.class);

        // A non-numeric record id throws NumberFormatException here.
        mIntent.putExtra("mFinancingRecordId", Integer.valueOf(mFinancingRecordId));
        context.startActivity(mIntent);
    }


    // ////////////////////// 利息提醒

    private void toLoanRecordDetail(NoticeWrapped mNotice) {
        // "loanRecordId" is preferred; "id" is the fallback.
        String mLoanRecordId = mNotice.geAppParam("loanRecordId", mNotice.geAppParam("id"));
        if (!isToken()) return;

        if (TextUtils.isEmpty(mLoanRecordId)) {
            // Without a record id, the route falls back to the margin account screen through
            // toAssetOperation.
            toAssetOperation(mNotice);
            return;
        }

        // The request runs with AppUtils.mContext, while navigation in the callback uses the
        // activity context.
        FinancingHttpMethods.loanRecordDetail(AppUtils.mContext, new SubscriberNextOrErrorListener2<LeverResult>() {
            @Override
            public void onNext(LeverResult mResult) {
                // Only a result that holds a loan record opens the repayment screen; the record is
                // converted by getLeverLoanRecordBundle.
                if (mResult != null && mResult.getLoanRecord() != null) {
                    // 跳转至详情页面
                    UIHelper.showLeveRepayment(context, getLeverLoanRecordBundle(mResult.getLoanRecord()));
                }
            }

            // Failures are ignored; no screen opens.
            @Override
            public void onError(String error) {
            }

        }, mLoanRecordId);

    }


    ////////////////////////////// 杠杆账户

    private void toAssetOperation(NoticeWrapped mNotice) {
        String mMarketName = mNotice.geAppParam("marketName");
        if (!isToken())
            return;


        // An empty market name opens the general margin list.
        if (TextUtils.isEmpty(mMarketName)) {
            UIHelper.showLeveActivity(context);
            return;
        }

        UIHelper.showAssetOperation(context, mMarketName, 3);

    }

    /**
     * Applies the same token and market checks as toAssetOperation, then opens the bill screen.
     */
    private void toLeveBill(NoticeWrapped mNotice) {
        String mMarketName = mNotice.geAppParam("marketName");
        if (!isToken())
            return;


        if (TextUtils.isEmpty(mMarketName)) {
            UIHelper.showLeveActivity(context);
            return;
        }

        UIHelper.showLeveBill(context, mMarketName);
    }


    /////////////////////////////////////
    // 打开币提币界面
    private void toCurrencyWithdrawRecord(NoticeWrapped mNotice) {
        int operate_type = 1;
        String currency = mNotice.geAppParam("currencyType");
        if (!isToken())
            return;


        // An empty currency falls back to the spot asset screen.
        if (TextUtils.isEmpty(currency)) {
            UIHelper.showAssetSpot(context);
            return;
        }

        if (mNotice.getType() == TYPE_PAY_100302) {
            // Example: type 100302 with a currencyType puts type "2" in the bundle, while 1003 and
            // 100301 keep "1".
            operate_type = 2;
        }

        Bundle mBundle;
        mBundle = new Bundle();
        mBundle.putString("currencyType", currency);
        mBundle.putString("type", String.valueOf(operate_type));

        UIHelper.showRecord(context, mBundle);
    }


    // --------------- K线 ----------------

    private void toShowKLine(NoticeWrapped mNotice) {
        String mMarketName = mNotice.geAppParam("marketName");
        if (!isToken()) {
            return;
        }

        // An empty market is logged and nothing opens, yet toSkip still finishes the host.
        if (TextUtils.isEmpty(mMarketName)) {

            Tools.printStackTrace(new Exception("marketName 为空！"));
            return;
        }


        UIHelper.showKDiagramActivity(context, mMarketName);
    }
// -------------------------------------------

    private void toShowWeb(NoticeWrapped mNotice) {

        String mUrl = mNotice.geAppParam("url");

        // The url is checked again, so direct calls with a non-network url open nothing.
        if (!URLUtil.isNetworkUrl(mUrl))
            return;

        Bundle mBundle = new Bundle();
        mBundle.putString("url", mUrl);
        mBundle.putString("title", mNotice.getTitle());
        mBundle.putString("type", "1");
        UIHelper.showWeb(context, mBundle);
    }

    // -------------------------------------------

    /**
     * token 是否有效
     */
    private boolean isToken() {
        return Tools.isToken(context);
    }

    private void finish() {
        // Only a live JPushActivity host is closed; any other host activity stays open.
        if (!Tools.isActivityDestroyed(context)) {
            if (context instanceof JPushActivity)
                context.finish();
        }
    }

    // ---------- 数据转换 ----------------------------


    private Bundle getLeverLoanRecordBundle(LeverLoanRecord item) {


        // A null rate becomes "null", which toBigDecimal turns into 0.
        String rate = item.getRate() + "";
        // Multiplies by 100 before formatting. For example, rate 0.0015 becomes 0.1500, which
        // deFormat then formats before the "%" is appended.
        String rate_lv = SystemConfig.deFormat(toBigDecimal(rate).multiply(toBigDecimal("100")).toPlainString(), -5) + "%";
        String time_jk = StringUtils.dateFormat1(item.getCreateTime());
        String time_yh = StringUtils.dateFormat1(item.getRepayDate());
        // 金额数据
        BigDecimal amoun_ls, hasRepay_ls, arrearsLx_ls, hasLx_ls;

        // Each amount is parsed leniently, so a missing or bad value counts as 0.
        amoun_ls = toBigDecimal(item.getAmount());
        hasRepay_ls = toBigDecimal(item.getHasRepay());
        arrearsLx_ls = toBigDecimal(item.getArrearsLx());
        hasLx_ls = toBigDecimal(item.getHasLx());

        // 合计
        amoun_ls.add(hasRepay_ls).add(arrearsLx_ls).add(hasLx_ls).doubleValue();

        // 应归总额 ＝ 贷款未还 ＋ 未还利息
        BigDecimal amount_ygje_b = amoun_ls.add(arrearsLx_ls);
        // Example: unpaid principal 100 and unpaid interest 2 give "102".
        String amount_ygje_str = amount_ygje_b.toPlainString();

        // 已还总额 ＝ 已还贷款 ＋ 已还利息
        BigDecimal amount_yhje_b = hasRepay_ls.add(hasLx_ls);
        double amount_yhje_d = amount_yhje_b.doubleValue();

        // 贷款金额
        BigDecimal amount_je_b = amoun_ls.add(hasRepay_ls);
        // Example: unpaid principal 100 and repaid principal 50 give a loan amount of "150".
        String amount_jrje_str = amount_je_b.toPlainString(); // 进入利息列表，需要的 贷款金额


        Bundle mBundle = new Bundle();
        // Ids and status are passed as strings built by concatenation, so a null becomes "null".
        mBundle.putString("loanId", "" + item.getId());
        mBundle.putString("status", "" + item.getStatus());
        mBundle.putString("marketName", item.getMarketName());
        mBundle.putString("coinName", item.getCoinName());

        mBundle.putString("amount_jr", amount_jrje_str);// 强退还款-》立即还款
        mBundle.putString("amount_yg", amount_ygje_str);
        // Unpaid principal only, without interest.
        mBundle.putString("amount_wh", amoun_ls.toPlainString());// 定息还款下-》立即还款

        mBundle.putString("arrearsLx_wh", arrearsLx_ls.toPlainString());
        mBundle.putBoolean("investMark", item.isInvestMark());
        mBundle.putString("time_jk", time_jk);
        mBundle.putString("time_yh", time_yh);
        mBundle.putString("rate_lv", rate_lv);

        return mBundle;
    }


    public BigDecimal toBigDecimal(String str) {

        BigDecimal value;
        try {
            // Example: "1.50" keeps its scale as 1.50.
            value = new BigDecimal(str);
        } catch (Exception e) {

            // Any parse failure, including null or "abc", yields zero instead of throwing.
            value = new BigDecimal("0");
        }
        return value;

    }

    // ------------------------------------------------

    // 模拟数据
    public void setTestData(Notice notice) {

        // Overwrites the notice to the price type with a fixed market parameter, so toSkip would
        // open the K-line screen.
        notice.setType(TYPE_PRICE_1014);
        notice.setAppParam("marketName=zbbtcqc");
    }

    private void initTypeSet(Class<?> mClass) {
        try {
            // getFields returns only public fields, including inherited ones.
            Field[] fields = mClass.getFields();
            for (Field field : fields) {
                // For static fields the argument to get is ignored. int constants come back boxed
                // as Integer, and other field types are skipped.
                if (field.get(mClass) instanceof Integer) {
                    typeSet.add(Tools.toInt(field.get(mClass).toString()));
                }
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
            // Clearing the set on failure leaves it empty, so isCanOpen then accepts every notice.
            typeSet.clear();
        }
    }

}
