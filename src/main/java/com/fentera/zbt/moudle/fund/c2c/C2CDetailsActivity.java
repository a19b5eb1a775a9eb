/*
 * Shows one C2C order's details and lets the current user act on it. The order comes either as a
 * serialized model in the intent or as an id that initData fetches. Once an order is present,
 * findView binds views and builds the popups, refreshUI fills texts, contact data and visibility,
 * and a CountDownTimer polls the order about every 3 seconds, redrawing when its status changes.
 * Button taps go through onClick: confirm and cancle choose post_type and open a confirmation
 * popup, and that popup's commit button calls postConfirm, which turns post_type into a status
 * sent by commit(). The fields refreshViewData derives (orderType, isMerchant, orderStatus) are
 * shared state that the visibility and button logic read, so refreshViewData must run before
 * refreshVisibility.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.OtcUserContact;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.synerel.sibi.view.OtcContactPopup;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.C2CSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * OTC订单详情
 */
public class C2CDetailsActivity extends FundBaseActivity {

    //交易币种名称
    private String currency;
    //交易货币名称
    private String exchange;
    //签名密码确认弹窗
    private OtcConfirmPopup confirmDialog;
    //卖家联系方式弹窗
    private OtcContactPopup contactPopup;
    //买家联系方式弹窗
    private OtcContactPopup contactPopup2;

    /**
     * Theme colours resolved in findView through ZBColor. They stay 0 until findView runs, so
     * refreshVisibility gives proper colours only after it.
     */
    private int text_color_gray;
    private int text_color_green;
    private int text_color_red;

    //退出页面
    private TextView tv_head_back;
    //订单标题
    private TextView tv_head_title;
    /**
     * Header close and settings icons. findView registers this activity as their click listener,
     * but onClick has no case for their ids, so taps on them only reach super.onClick.
     */
    private ImageView img_otc_head_close;
    private ImageView img_otc_head_set;
    //用户头像
    private ImageView img_otc_nick_icon;
    //用户昵称
    private TextView tv_otc_nick_name;
    //商家信息
    private LinearLayout ll_otc_merchant;
    //订单状态
    private TextView tv_otc_order_jyzt;
    /**
     * These three are bound in findView and not written anywhere else in this class.
     */
    private TextView tv_otc_order_30ss;
    private TextView tv_otc_order_30cj;
    private TextView tv_otc_order_30se;
    //订单号
    private TextView tv_otc_order_ddh;
    //成交数量
    private TextView tv_otc_order_jysl;
    //成交单价
    private TextView tv_otc_order_jyjg;
    //成交总额
    private TextView tv_otc_order_jyze;
    //成交单位
    private TextView tv_otc_order_jysl_dw;
    //成交单位
    private TextView tv_otc_order_jyjg_dw;
    //成交单位
    private TextView tv_otc_order_jyze_dw;
    //订单状态
    private ImageView img_otc_order_status;
    //订单详情描述1
    private TextView tv_otc_order_status1;
    //订单详情描述2
    private TextView tv_otc_order_status2;
    //真实姓名
    private TextView tv_otc_order_zsxm;
    //备注id
    private TextView tv_otc_order_fhbz;
    //订单状态布局
    private LinearLayout ll_otc_ztxs;
    //流水号布局
    private LinearLayout ll_otc_xsan;
    //转账备注布局
    private LinearLayout ll_otc_zfbz;
    //转账真实姓名布局
    private LinearLayout ll_otc_zsxm;
    //联系弹窗按钮 联系买家/卖家
    private LinearLayout llayoutContact;
    //取消按钮
    private View llayoutCancle;
    //确认弹窗按钮
    private RelativeLayout llayoutConfirm;
    //订单状态订单支付，确认，取消
    private TextView txtCancel, txtConfirm;
    //联系弹窗按钮
    private TextView tv_otc_type1;

    /**
     * Set at the end of onCreate. onResume checks it before calling refreshContact, which itself
     * returns early while mOrder is still null.
     */
    private boolean isPrepared = false;

    //申诉得类型  1有申诉， 0没有申诉
    private String hasAppeal = "";

    //用户个人信息
    private UserInfo userInfo;
    //底部判断是否超过可以申诉的时间
    private Long canAppealTime = 0L;
    //状态
    private int orderStatus = -1;
    //1.是/0.否 当前用户是否为广告商家
    private int isMerchant = 0;
    private int orderTimeOut = 0;
    //订单类型
    private int orderType = -1;
    //广告类型
    private int adverType = -1;
    //是否申诉
    private int isAppeal = 0;
    //交易广告币种
    private String marketName = "";
    /**
     * Counterparty nickname: the order taker's when the current user owns the ad, otherwise the ad
     * owner's.
     */
    private String nickName = "";

    /**
     * The ad owner's user id as text, rewritten on each refreshViewData.
     */
    private String merchantUserId = "";
    //订单ID
    private String order_id = "";

    /**
     * Server-supplied display name of the status; refreshContact puts it in the status view.
     */
    private String order_showStatus = "";
    //申诉ID
    private String appeal_id = "0";
    //备注
    private String payNote = "";
    //转账方式
    private String payWay = "";
    private String what = "???";

    //订单ID
    private int mOrderId = 0;
    //状态
    private int commitStatus = -1;

    private Map<String, Bitmap> img_map = new HashMap();

    /**
     * The ad attached to the order and the ad owner's user model, both pulled from mOrder in
     * refreshViewData.
     */
    private C2cModel mAdver, mAdverUser;
    /**
     * mOrder is the order on screen and is replaced by the poller when its status changes;
     * mOrderUser is the user who placed the order.
     */
    private C2cModel mOrder, mOrderUser;
    /**
     * Merchant data of the ad owner, sent as the "otc_merchant" bundle entry when the merchant row
     * is tapped.
     */
    private C2cModel merchantUser;

    /**
     * Pending action chosen by confirm or cancle before the popup opens: 4 leads to commit(2), 5
     * to commit(3), and 0 makes postConfirm only dismiss the popup.
     */
    private int post_type = 0;
    private int status = 0;


    /**
     * Password read from the popup in postConfirm. commit() reads the field again itself and does
     * not use this copy.
     */
    private String safePwd = "";

    /**
     * Counterparty contact cached by getOtcUserContact. Null means not loaded yet, which makes
     * refreshContact and showContactDialog try again.
     */
    private OtcUserContact userContact = null;

    /**
     * Loads the cached user info, inflates the layout and hides the header's right-hand area. View
     * binding is left to findView, which initData calls once an order is available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserDao.getUserIfon();
        setContentView(R.layout.zbt_activity_c2c_details);
        setViewGone(R.id.ll_otc_header_right);
        // mContext is used later by findView, the popups and the poller's destroyed check.
        mContext = this;
        isPrepared = true;
    }

    /**
     * 跳转OTC 订单详情
     */
    public static void showC2CDetails(Context context, C2cModel item) {
        // Passes the whole order as a Serializable extra under "mC2cModel". initData prefers it to
        // an id and skips the first fetch.
        context.startActivity(new Intent(context, C2CDetailsActivity.class)
                .putExtra("mC2cModel", item));
    }

    /**
     * 跳转OTC 订单详情
     */
    public static void showC2CDetails(Context context, int orderId) {
        // Passes only the id under "mOrderId". initData then fetches the order, and an id of 0 or
        // less closes the screen.
        context.startActivity(new Intent(context, C2CDetailsActivity.class)
                .putExtra("mOrderId", orderId));
    }

    /**
     * Picks the order source in priority order: the model extra, then a positive id fetched from
     * the server, otherwise finish().
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        mOrder = (C2cModel) intent.getSerializableExtra("mC2cModel");
        mOrderId = intent.getIntExtra("mOrderId", 0);
        // When the model extra is present, its id replaces any "mOrderId" extra, so the poller
        // asks for the same order that is shown.
        if (mOrder != null) {
            mOrderId = mOrder.getId();
            // findView must come before refreshUI because refreshViewData writes to views and to
            // contactPopup, which findView creates.
            findView();
            refreshUI();
            startCountDownTimer();
        } else if (mOrderId > 0) {
            // The fetched order is applied asynchronously. If the response carries no order,
            // findView is never called and no poller starts.
            getOrder(mOrderId, new WrapperResultModel.OnNextListener() {
                @Override
                public void onNext(WrapperResultModel wrapperResultModel) {
                    C2cModel order = wrapperResultModel.getData(C2cModel.class);
                    if (order != null) {
                        mOrder = order;
                        findView();
                        refreshUI();
                        startCountDownTimer();
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 刷新页面
     */
    protected void refreshUI() {
        refreshViewData();
        refreshContact();
        refreshVisibility();
    }

    /**
     * 订单详情数据
     */
    private void refreshViewData() {
        // Any exception is caught and logged, for example a null ad, user or simple profile, or a
        // market with no "_". Fields and views from the failing step on keep their old values.
        try {
            mAdver = mOrder.getAd();
            mOrderUser = mOrder.getUser();
            mAdverUser = mAdver.getUser();
            merchantUser = mAdverUser.getMerchant();
            merchantUserId = mAdver.getUserId() + "";
            //订单id
            order_id = String.valueOf(mOrder.getId());
            //订单类型
            orderType = mOrder.getTypes();
            //广告类型
            adverType = mAdver.getTypes();
            //订单状态
            orderStatus = mOrder.getStatus();
            order_showStatus = mOrder.getC2CStatusName();
            //申诉id取订单id
            appeal_id = mOrder.getId() + "";
            // Reset to "1" on every refresh, so the status 2 branch of refreshVisibility shows the
            // confirm button.
            hasAppeal = "1";
            //交易币种名称
            marketName = mAdver.getMarket().toUpperCase();
            //备注信息
            payNote = mAdver.getMemo();
            //币种名称
            currency = marketName.split("_")[0];
            //货币名称
            exchange = marketName.split("_")[1];
            //是否启动申诉
            canAppealTime = 0L;
            //当前用户是广告发布者时显示下单用户信息
            if (isMyMerchantOrder()) {
                isMerchant = 1;
                nickName = mOrderUser.getSimple().getNickName();
                tv_otc_order_zsxm.setText(mOrderUser.getSimple().getRealName());
            } else {
                isMerchant = 0;
                nickName = mAdverUser.getSimple().getNickName();
                tv_otc_order_zsxm.setText(mAdverUser.getSimple().getRealName());
            }
            Tools.debugLog("orderType=%s, adverType=%s, orderStatus=%s, isMerchant=%s",
                    orderType, adverType, orderStatus, isMerchant);
            //昵称
            tv_otc_nick_name.setText(nickName);
            //订单号
            tv_otc_order_ddh.setText("#" + order_id);
            //交易总额
            tv_otc_order_jyze.setText(mOrder.getMoney());
            //交易数量
            tv_otc_order_jysl.setText("" + mOrder.getAmount());
            //交易单价
            tv_otc_order_jyjg.setText("" + mOrder.getPrice());
            //备注
            tv_otc_order_fhbz.setText(order_id);

            //交易数量单位
            tv_otc_order_jysl_dw.setText(currency);
            //交易单价单位
            tv_otc_order_jyjg_dw.setText(exchange + "/" + currency);
            //交易总额单位
            tv_otc_order_jyze_dw.setText(exchange);

            // isSellOrder is true for orderType 1 with isMerchant 0, or orderType 0 with
            // isMerchant 1. Those cases turn the three figures green; all others turn them red.
            if (isSellOrder()) {
                tv_otc_order_jyze.setTextColor(ZBColor.INSTANCE.getGreen(C2CDetailsActivity.this));
                tv_otc_order_jyjg.setTextColor(ZBColor.INSTANCE.getGreen(C2CDetailsActivity.this));
                tv_otc_order_jysl.setTextColor(ZBColor.INSTANCE.getGreen(C2CDetailsActivity.this));
            } else {
                tv_otc_order_jyze.setTextColor(ZBColor.INSTANCE.getRed(C2CDetailsActivity.this));
                tv_otc_order_jyjg.setTextColor(ZBColor.INSTANCE.getRed(C2CDetailsActivity.this));
                tv_otc_order_jysl.setTextColor(ZBColor.INSTANCE.getRed(C2CDetailsActivity.this));
            }

            //买入出售状态判断
            if (isSellOrder()) {
                tv_otc_type1.setText(R.string.otc_set_order_lxmj);
                // The contact popup title uses the same string as the contact button label.
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxmj);
            } else {
                tv_otc_type1.setText(R.string.otc_set_order_lxsj);
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxsj);
            }
            //买卖状态
            setHeadTitle(mOrder.getOrderType() + currency.toUpperCase());
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * 刷新对方信息
     */
    private void refreshContact() {
        // The contact is loaded only for statuses other than 5, 6 and 7, and only when nothing is
        // cached. The status text is updated in every case.
        if (mOrder == null) {
            return;
        }
        if (orderStatus != 6 && orderStatus != 7 && orderStatus != 5) {
            if (userContact == null) {
                getOtcUserContact();
            }
        }

        tv_otc_order_jyzt.setText(order_showStatus);

    }

    /**
     * 刷新显示区域
     */
    private void refreshVisibility() {
        // First hides the pay list, memo, real-name, cancel and tips areas. Each status case then
        // shows what it needs, so a status change never leaves those rows visible from the last
        // state. Every case sets llayoutContact, llayoutConfirm and ll_otc_ztxs itself.
        try {
            setViewGone(R.id.llayout_pay_list);
            ll_otc_zfbz.setVisibility(View.GONE);
            ll_otc_zsxm.setVisibility(View.GONE);
            llayoutCancle.setVisibility(View.GONE);
            setViewGone(R.id.llayout_tips);

            switch (orderStatus) {
                case 0:
                    //订单状态订单支付，确认，取消
                    setViewVisible(R.id.llayout_tips);

                    setViewVisible(R.id.llayout_pay_list);
                    ll_otc_zfbz.setVisibility(View.VISIBLE);
                    ll_otc_ztxs.setVisibility(View.VISIBLE);
                    ll_otc_zsxm.setVisibility(View.VISIBLE);

                    img_otc_order_status.setImageResource(R.mipmap.otc_set_paywait);
                    tv_otc_order_status1.setTextColor(text_color_red);
                    tv_otc_order_status1.setText(R.string.zbt_c2c_operation119);

                    // llayoutConfirm is set GONE and then VISIBLE a few lines below, so it ends up
                    // visible in status 0.
                    llayoutConfirm.setVisibility(View.GONE);
                    tv_otc_order_jyzt.setTextColor(text_color_red);

                    llayoutContact.setVisibility(View.VISIBLE);
                    llayoutConfirm.setVisibility(View.VISIBLE);

                    // The ad owner gets a confirm label that depends on isSell. The taker always
                    // gets the otc_set_order_qxdd label, which confirm() matches by text to choose
                    // post_type 5.
                    if (isMyMerchantOrder()) {
                        if (isSell()) {
                            txtConfirm.setText(R.string.zbt_c2c_operation120);
                            tv_otc_order_status2.setText(R.string.zbt_c2c_operation110);
                        } else {
                            txtConfirm.setText(R.string.zbt_c2c_operation118);
                            tv_otc_order_status2.setText(R.string.zbt_c2c_operation111);
                        }
                    } else {
                        txtConfirm.setText(R.string.otc_set_order_qxdd);
                        if (isSell()) {
                            tv_otc_order_status2.setText(R.string.zbt_c2c_operation111);
                        } else {
                            tv_otc_order_status2.setText(R.string.zbt_c2c_operation110);
                        }
                    }
                    break;

                // When isSellOrder is true, the confirm button shows with the operation40 label;
                // otherwise the confirm button is hidden and the cancel button shows with the
                // operation39 label.
                case 1:
                    ll_otc_ztxs.setVisibility(View.VISIBLE);

                    ll_otc_zfbz.setVisibility(View.VISIBLE);
                    ll_otc_zsxm.setVisibility(View.VISIBLE);

                    tv_otc_order_jyzt.setTextColor(text_color_red);
                    img_otc_order_status.setImageResource(R.mipmap.otc_set_paywait);
                    tv_otc_order_status1.setTextColor(text_color_green);
                    tv_otc_order_status1.setText(R.string.otc_set_order_ddyfk);

                    if (isSellOrder()) {
                        tv_otc_order_status2.setText(R.string.otc_set_order_mjyfk);
                    } else {
                        tv_otc_order_status2.setText(R.string.otc_set_order_ddsjqr);
                    }

                    llayoutContact.setVisibility(View.VISIBLE);
                    if (isSellOrder()) {
                        llayoutCancle.setVisibility(View.GONE);
                        llayoutConfirm.setVisibility(View.VISIBLE);
                        txtConfirm.setText(R.string.zbt_c2c_operation40);
                    } else {
                        llayoutConfirm.setVisibility(View.GONE);
                        llayoutCancle.setVisibility(View.VISIBLE);
                        setText(R.id.txt_cancel, R.string.zbt_c2c_operation39);
                    }
                    break;
                // After refreshViewData hasAppeal is "1", so the confirm button shows the
                // operation38 label, which onClick treats as a close action.
                case 2:

                    llayoutCancle.setVisibility(View.GONE);
                    ll_otc_ztxs.setVisibility(View.VISIBLE);
                    tv_otc_order_jyzt.setTextColor(text_color_green);
                    img_otc_order_status.setImageResource(R.mipmap.otc_set_payok);
                    tv_otc_order_status1.setTextColor(text_color_green);
                    tv_otc_order_status1.setText(R.string.otc_set_order_ddywc);
                    tv_otc_order_status2.setText(R.string.zbt_c2c_operation69);
                    llayoutContact.setVisibility(View.VISIBLE);
                    if (hasAppeal.equals("1")) {
                        llayoutConfirm.setVisibility(View.VISIBLE);
                        txtConfirm.setText(R.string.zbt_c2c_operation38);
                    } else {
                        llayoutConfirm.setVisibility(View.GONE);
                        txtCancel.setText(R.string.otc_set_order_fhsy);
                    }
                    break;
                // Statuses 5 and 7 show the same layout as 6 and any unknown status, with a cancel
                // button labelled operation38. cancle() simply finishes for these statuses.
                case 5:
                case 7:
                    ll_otc_ztxs.setVisibility(View.VISIBLE);
                    img_otc_order_status.setImageResource(R.mipmap.otc_set_cancel);
                    tv_otc_order_jyzt.setTextColor(text_color_gray);
                    tv_otc_order_status1.setTextColor(text_color_red);
                    tv_otc_order_status1.setText(R.string.otc_set_order_ddyqx);
                    tv_otc_order_status2.setText(R.string.zbt_c2c_operation61);
                    llayoutContact.setVisibility(View.VISIBLE);
                    llayoutConfirm.setVisibility(View.GONE);
                    setText(R.id.txt_cancel, R.string.zbt_c2c_operation38);
                    break;
                case 6:
                default:
                    ll_otc_ztxs.setVisibility(View.VISIBLE);
                    tv_otc_order_jyzt.setTextColor(text_color_gray);
                    img_otc_order_status.setImageResource(R.mipmap.otc_set_cancel);
                    tv_otc_order_status1.setTextColor(text_color_red);
                    tv_otc_order_status1.setText(R.string.otc_set_order_ddyqx);
                    tv_otc_order_status2.setText(R.string.zbt_c2c_operation61);
                    llayoutContact.setVisibility(View.VISIBLE);
                    llayoutConfirm.setVisibility(View.GONE);
                    setText(R.id.txt_cancel, R.string.zbt_c2c_operation38);
                    break;
            }

        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * Dispatches by view id. The confirm and cancel buttons decide their action from orderStatus
     * and from their current label text.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.llayout_confirm:
                // A confirm button labelled operation38 closes the screen after the shared refresh
                // instead of changing the status. This compares displayed text, so the label set
                // in refreshVisibility and this string must stay in step.
                if (TextUtils.equals(getTextViewText(R.id.txt_confirm), getString(R.string.zbt_c2c_operation38))) {
                    FundBaseActivity.toRefreshData();
                    finish();
                    return;
                }
                confirm();
                break;
            case R.id.llayout_cancle:
                cancle();
                break;
            case R.id.llayout_contact:
                showContactDialog();
                break;
            case R.id.btn_pay_list:
                // The payments screen opens only when the order's payment list is not empty.
                if (!isEmpty(mOrder.getPayments())) {
                    C2CPayListActivity.startActivity(mContext, mOrder.getPayments());
                }
                break;
            case R.id.ll_otc_merchant://点击商家信息
                Bundle bundle = new Bundle();
                bundle.putSerializable("otc_merchant", merchantUser);
                UIHelper.showOtcMerchantDetails(mContext, bundle);
                break;
            // The popup's commit button; findView points its listener at this activity.
            case R.id.btn_otc_confirm_commit:
                postConfirm();
                break;
        }
    }

    /**
     * Loads the contact first if none is cached. If loading throws, userContact stays null and the
     * popup is shown without new data.
     */
    private void showContactDialog() {
        if (userContact == null) {
            getOtcUserContact();
        }
        contactPopup.show();
    }

    /**
     * 取消 终止交易  返回 除去状态为 已完成  订单id
     */
    private void cancle() {
        // In status 0 a cancel label equal to operation121 does nothing; otherwise post_type
        // becomes 5 and the popup opens. In status 1 it finishes only when isSellOrder is true,
        // and in all other statuses it finishes.
        post_type = 0;
        switch (orderStatus) {
            case 0:
                if (TextUtils.equals(txtCancel.getText(), getString(R.string.zbt_c2c_operation121))) {
                    return;
                }
                post_type = 5;
                showConfirm();
                break;
            case 1:
                if (isSellOrder()) {
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 确认 信息确认  返回  订单id
     */
    private void confirm() {
        // Acts only in status 0. A confirm label of otc_set_order_qxdd selects 5 (commit 3), and
        // an ad owner otherwise selects 4 (commit 2). If neither applies, post_type stays 0 and
        // the popup opens, but postConfirm sends nothing.
        post_type = 0;
        switch (orderStatus) {
            case 0:
                if (TextUtils.equals(txtConfirm.getText(), getString(R.string.otc_set_order_qxdd))) {
                    post_type = 5;
                } else if (isMyMerchantOrder()) {
                    post_type = 4;
                }
                showConfirm();
                break;
        }
    }

    /**
     * 订单操作确认弹窗
     */
    private void showConfirm() {
            // The password field is hidden first. Only the non-cancel path passes it to
            // Tools.setSecurePasswordVisibility, and its visibility afterwards decides whether
            // postConfirm and commit read a password.
            confirmDialog.getEdUserSafePwd().setVisibility(View.GONE);
            confirmDialog.getTitleTextView().setText(R.string.otc_set_order_wxts);

        String content;
        if (post_type == 5) {
            // Both paths use the operation85 format. Cancel inserts the otc_set_order_qxdd label,
            // and the other path inserts the confirm button's current text.
            content = String.format(getString(R.string.zbt_c2c_operation85), getString(R.string.otc_set_order_qxdd));
        } else {
            Tools.setSecurePasswordVisibility(confirmDialog.getEdUserSafePwd());
            content = String.format(getString(R.string.zbt_c2c_operation85), getText(txtConfirm));
        }
        // Every "我" character is removed from the formatted text before it is shown.
        confirmDialog.getContentTextView().setText(content.replace("我",""));
        confirmDialog.show();
    }

    /**
     * For 4, an empty password is rejected only while its field is visible, and then status 2 is
     * sent. For 5, status 3 is sent with no password check. The popup is dismissed right after the
     * request starts, not after the response.
     */
    private void postConfirm() {
        switch (post_type) {
            case 4:
                if (confirmDialog.getEdUserSafePwd().getVisibility() == View.VISIBLE) {
                    safePwd = getText(confirmDialog.getEdUserSafePwd());
                    // Returning here skips the dismiss below, so the popup stays open for the user
                    // to type the password.
                    if (safePwd.equals("")) {
                        UIHelper.ToastMessage(mContext, getString(R.string.user_zjmm_hint));
                        return;
                    }
                }
                commit(2);

                break;
            case 5:
                commit(3);
                break;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 确认付款
     */
    private void confirmPay() {
        // Sends status 1 through the same commit path as the other actions.
        commit(1);
    }

    /**
     * 判断是不是自己的订单
     */
    private boolean isMyOrder() {
        // Compares the logged-in user id with the order maker's id as text. Any exception, such as
        // a null mOrder, yields false.
        try {
            return TextUtils.equals(Tools.getUserId(), "" + mOrder.getMakeUserId());
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * True when the logged-in user id text equals the ad's user id. A null mAdver throws inside
     * the try and gives false.
     */
    private boolean isMyMerchantOrder() {
        try {
            return TextUtils.equals(Tools.getUserId(), "" + mAdver.getUserId());
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Reads orderType and isMerchant set by refreshViewData. Before that, orderType is -1, so both
     * checks fail and the result is false.
     */
    private boolean isSellOrder() {
        try {
            Tools.debugLog("%s|%s|%s", orderType, adverType, isMerchant);
            if (orderType == 1 && isMerchant == 0) {
                return true;
            }
            if (orderType == 0 && isMerchant == 1) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * True for orderType 0 with isMerchant 0, or adverType 0 with isMerchant 1. The second check
     * reads the ad's type, not the order's.
     */
    private boolean isBuyOrder() {
        try {
            if (orderType == 0 && isMerchant == 0) {
                return true;
            }
            if (adverType == 0 && isMerchant == 1) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The first condition of isSellOrder alone: order type 1 while the current user is not the ad
     * owner.
     */
    private boolean isUserSell() {
        try {
            if (orderType == 1 && isMerchant == 0) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Whether the advertiser sells (orderType 0, the taker buys, as isSellOrder reads it). This
     * looks only at orderType, ignoring which side the current user is on.
     */
    private boolean isSell() {
        // Before refreshViewData runs, orderType is -1, so this returns false.
        try {
            if (orderType == 0) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Builds the status change request from mOrderId and commitStatus, adds the password only
     * while its field is visible, and lets putImgCode add its entries. The result is always
     * toasted, and the UI is refreshed only on success.
     */
    @Override
    protected void commit() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", mOrderId);
        maps.put("status", commitStatus);
        if (confirmDialog.getEdUserSafePwd().getVisibility() == View.VISIBLE) {
            maps.put("safePwd", getText(confirmDialog.getEdUserSafePwd()));
        }
        putImgCode(maps);
        MyObserver<WrapperResultModel> observer = new MyObserver2<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel resultModel) {
                resultModel.toast();
                if (resultModel.isSuccessful()) {
                    // The local status is set from commitStatus instead of being fetched again.
                    // refreshUI then copies it into orderStatus, so the poller redraws only when
                    // the server later reports a different status.
                    mOrder.setStatus(commitStatus);
                    refreshUI();
                    toRefreshData();
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                }
                // The typed password is cleared after every response that reaches onSuccess,
                // successful or not.
                if (confirmDialog != null && confirmDialog.getEdUserSafePwd() != null) {
                    confirmDialog.getEdUserSafePwd().setText("");
                }
            }
        };
        C2CSource.Companion.instance()
                .doChangeOrderStatus(maps, observer);
    }

    /**
     * Stores the status in a field because the overridden commit() takes no arguments, and its
     * callback reads commitStatus after the request returns.
     */
    private void commit(int status) {
        commitStatus = status;
        commit();
    }

    /**
     * 获取对方联系方式
     */
    private void getOtcUserContact() {
        // If the current user matches the ad owner's simple profile id, the order taker's contact
        // is shown; otherwise the ad owner's. An exception is logged and leaves userContact
        // unchanged, so a later call retries when it is still null.
        try {
            if (getUserInfo().getUserId().intValue() == mAdverUser.getSimple().getUserId()) {
                userContact = mOrderUser.getSimple().getOtcUserContact();
            } else {
                userContact = mAdverUser.getSimple().getOtcUserContact();
            }
            contactPopup.setAdapter(userContact);
        } catch (Exception ex) {
            Tools.printStackTrace(ex);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the poller. Its total length is Long.MAX_VALUE, so it would keep ticking
        // otherwise.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        // Runs refreshContact again when returning to the screen, which reloads the contact if it
        // is still missing.
        super.onResume();
        if (isPrepared) {
            refreshContact();
        }

    }

    /**
     * The single poller for this screen. Non-null means it has already been started.
     */
    private CountDownTimer mCountDownTimer;

    private void startCountDownTimer() {
        // This guard keeps at most one poller per activity.
        if (mCountDownTimer != null) {
            return;
        }
        // A total length of Long.MAX_VALUE with a 3000 ms interval makes this tick about every 3
        // seconds until onDestroy cancels it.
        mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the fetch once the activity is destroyed, so no response reaches views
                // that are gone.
                if (Tools.isActivityDestroyed(mContext)) {
                    return;
                }
                if (mOrderId > 0) {
                    getOrder(mOrderId, new WrapperResultModel.OnNextListener() {
                        @Override
                        public void onNext(WrapperResultModel result) {
                            C2cModel order = result.getData(C2cModel.class);
                            if (order != null) {
                                // Only a status change replaces mOrder and redraws. Other field
                                // changes that arrive with the same status are not shown.
                                if (orderStatus != order.getStatus()) {
                                    mOrder = order;
                                    toRefreshData();
                                    refreshUI();
                                }
                                Tools.debugLog("CountDownTimer order id=%s, status=%s|%s",
                                        mOrderId, mOrder.getC2CStatusName(), mOrder.getStatus());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    /**
     * Resolves the colours, creates the three popups, binds views and registers listeners. It must
     * run before refreshViewData, which writes to these views and to contactPopup's title.
     */
    protected void findView() {
        text_color_red = ZBColor.INSTANCE.getRed(mContext);
        text_color_gray = ZBColor.INSTANCE.getGray(mContext);
        text_color_green = ZBColor.INSTANCE.getGreen(mContext);
        //实例化联系方式弹窗
        contactPopup2 = new OtcContactPopup(mContext);
        // contactPopup2 is prepared with setQRcode here, but this class never shows it.
        contactPopup2.setQRcode();
        //实例化确认密码对话框并设置底部按钮监听
        confirmDialog = new OtcConfirmPopup(mContext);
        // Routes the popup's commit button to the btn_otc_confirm_commit case in onClick.
        confirmDialog.getBtn_otc_commit().setOnClickListener(this);
        contactPopup = new OtcContactPopup(mContext);

        //返回按钮
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        //订单标题
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.otc_set_order_ddxq);
        //退出按钮
        img_otc_head_close = (ImageView) findViewById(R.id.img_otc_head_close);
        img_otc_head_close.setOnClickListener(this);
        //商家设置按钮
        img_otc_head_set = (ImageView) findViewById(R.id.img_otc_head_set);
        img_otc_head_set.setOnClickListener(this);
        //昵称图标
        img_otc_nick_icon = (ImageView) findViewById(R.id.img_otc_nick_icon);
        //昵称
        tv_otc_nick_name = (TextView) findViewById(R.id.tv_otc_nick_name);
        //订单状态
        tv_otc_order_jyzt = (TextView) findViewById(R.id.txt_trans_status);
        tv_otc_order_30cj = (TextView) findViewById(R.id.tv_otc_order_30cj);
        tv_otc_order_30ss = (TextView) findViewById(R.id.tv_otc_order_30ss);
        tv_otc_order_30se = (TextView) findViewById(R.id.tv_otc_order_30se);
        //订单号
        tv_otc_order_ddh = (TextView) findViewById(R.id.txt_id);
        //交易数量
        tv_otc_order_jysl = (TextView) findViewById(R.id.hint_amount);
        //交易单价
        tv_otc_order_jyjg = (TextView) findViewById(R.id.hint_price);
        //交易总额
        tv_otc_order_jyze = (TextView) findViewById(R.id.hint_money);
        //交易数量单位
        tv_otc_order_jysl_dw = (TextView) findViewById(R.id.txt_amount);
        //交易单价单位
        tv_otc_order_jyjg_dw = (TextView) findViewById(R.id.txt_price);
        //交易总额单位
        tv_otc_order_jyze_dw = (TextView) findViewById(R.id.txt_money);
        //订单状态
        img_otc_order_status = (ImageView) findViewById(R.id.img_status);
        tv_otc_order_status1 = (TextView) findViewById(R.id.txt_status1);
        tv_otc_order_status2 = (TextView) findViewById(R.id.txt_status2);
        // Bound to the memo view, which refreshViewData fills with the order id.
        tv_otc_order_fhbz = (TextView) findViewById(R.id.txt_memo);
        //真实姓名
        tv_otc_order_zsxm = (TextView) findViewById(R.id.tv_otc_order_zsxm);

        //订单状态布局
        ll_otc_ztxs = (LinearLayout) findViewById(R.id.llayout_status);
        //流水号布局
        ll_otc_xsan = (LinearLayout) findViewById(R.id.ll_otc_xsan);
        //转账备注布局
        ll_otc_zfbz = (LinearLayout) findViewById(R.id.llayout_memo);
        //转账真实姓名布局
        ll_otc_zsxm = (LinearLayout) findViewById(R.id.llayout_real_name);
        //点击商家信息
        ll_otc_merchant = (LinearLayout) findViewById(R.id.ll_otc_merchant);
        ll_otc_merchant.setOnClickListener(this);

        llayoutContact = (LinearLayout) findViewById(R.id.llayout_contact);
        llayoutContact.setOnClickListener(this);
        llayoutCancle = findViewById(R.id.llayout_cancle);
        llayoutCancle.setOnClickListener(this);
        llayoutConfirm = (RelativeLayout) findViewById(R.id.llayout_confirm);
        llayoutConfirm.setOnClickListener(this);
        //联系弹窗按钮
        tv_otc_type1 = (TextView) findViewById(R.id.txt_contact);
        //取消按钮
        txtCancel = (TextView) findViewById(R.id.txt_cancel);
        // The texts of txtCancel and txtConfirm are compared in cancle, confirm and onClick to
        // decide what a tap does.
        txtConfirm = (TextView) findViewById(R.id.txt_confirm);
    }

}
