/*
 * Shows one over-the-counter trade order and lets the user move it to its next status. The order
 * comes from the launch intent, either as a full OtcModel or as an id that is fetched first; views
 * are bound, refreshUI runs and polling starts only once a model is in hand. refreshUI copies
 * fields from mOrder, works out whether the user sells or buys from orderType and isMerchant, and
 * switches buttons and texts on orderStatus. Taps go through cancle or confirm, which map the
 * current status to a target status in post_type, show a confirmation popup, and then commit sends
 * id and post_type to the server. A one-second poller reruns refreshUI whenever the fetched status
 * changes, and a second timer counts down the time left for the current step, measured against
 * server time.
 */
package com.fentera.zbt.moudle.fund.otc.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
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
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.fund.c2c.C2CPayListActivity;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;
import com.fentera.zbt.moudle.fund.otc.appeal.OtcAppealAddActivity;
import com.fentera.zbt.moudle.fund.otc.appeal.OtcAppealDetailsActivity;

import java.util.HashMap;

/**
 * Order state and derived flags are shared fields: refreshViewData writes them, and
 * refreshVisibility, confirm, cancle, commit and the timers read them, so they hold meaningful
 * values only after the first refresh.
 */
public class OtcOrderDetailsActivity extends OtcBaseActivity {

    private boolean isPrepared = false;
    private Long canAppealTime = 0L;
    /**
     * Copied from mOrder on each refresh and -1 until then; refreshVisibility handles 0, 1, 2, 3,
     * 4, 6, 7 and 8, and any other value leaves only the default layout set at the top of that
     * method.
     */
    private int orderStatus = -1;
    /**
     * 1 when the signed-in user's id equals the advert owner's id, else 0; isSellOrder combines it
     * with orderType to find the user's side of the trade.
     */
    private int isMerchant = 0;
    private int orderTimeOut = 0;
    /**
     * Order direction from mOrder.getTypes(); see isSellOrder for how it is read together with
     * isMerchant.
     */
    private int orderType = -1;
    /**
     * Direction of the advert itself; among the shown methods only isBuyOrder reads it.
     */
    private int adverType = -1;
    private int isAppeal = 0;
    private String marketName = "";
    /**
     * String form of the order id, shown both after "#" in the header and in the memo field.
     */
    private String order_id = "";
    private String order_showStatus = "";
    private String appeal_id = "0";
    private String payNote = "";
    private String payWay = "";
    private String hasAppeal = "";
    /**
     * Numeric id used for polling and for the status-change request; 0 means none was given, and
     * initData then finishes the activity unless a full model was passed.
     */
    private int mOrderId = 0;
    /**
     * Target status that commit sends; cancle and confirm first reset it to 0, then set 8, 1, 3 or
     * 2 depending on orderStatus before the popup is shown.
     */
    private int post_type = 0;
    /**
     * Holds the security password typed into the confirmation popup; commit reads it only while
     * that field is visible.
     */
    private String safePwd = "";

    private View llayoutCancle;
    private TextView txtId, txtConfirm, txtContact, txtCancel, txtRealName;
    private TextView hintMoney, hintAmount, hintPrice, txtMemo, txtAmount, txtPrice, txtMoney, txtTransStatus, txtStatus1, txtStatus2, txtCountDownTimer;
    private ListView listPayType;
    private ImageView imgStatus, imgVip;
    /**
     * Popup with the other party's contact details, filled by getOtcUserContact.
     */
    private OtcContactPopup contactPopup;
    /**
     * Confirmation popup whose commit button routes back through onClick to postConfirm and
     * commit.
     */
    private OtcConfirmPopup confirmDialog;
    /**
     * Second contact popup switched to QR mode in findView; one instance is shared by every
     * payment row to show its QR image.
     */
    private OtcContactPopup contactDialog;
    private RelativeLayout llayoutConfirm;
    private LinearLayout llayoutContact, llayoutStatus, llayoutMemo, llayoutPayType, llayoutRealName;
    private String currency, exchange; //货币、 单价货币

    /**
     * Built in initPayType, which runs from findView, so refreshViewData must run after findView
     * or replaceAll meets a null adapter.
     */
    private QuickAdapter<OtcModel> adapter;
    /**
     * Loaded on the first contact tap and reused afterwards; stays null if loading throws, so a
     * later tap tries again.
     */
    private OtcUserContact userContact = null;
    /**
     * mOrder is the order being shown and is replaced when polling sees a new status; mAdver,
     * myUser and otherUser are re-read from it on every refresh.
     */
    private OtcModel myUser, otherUser, mOrder, mAdver;

    /**
     * Theme colours resolved in findView; they are 0 before that call.
     */
    private int text_color_red;
    private int text_color_gray;
    private int text_color_green;
    private UserInfo userInfo;
    /**
     * Poller started once by startCountDownTimer.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Step countdown, rebuilt by startCountDownTimerReceipt each time refreshCountDownTimer gets a
     * positive remaining time.
     */
    private CountDownTimer mCountDownTimerReceipt;

    /**
     * Loads the signed-in user for the ownership checks in isMyMerchantOrder and isMyOrder; views
     * are not looked up here, because findView runs only when an order model is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserDao.getUserIfon();
        setContentView(R.layout.zbt_activity_otc_order_details);
        setViewGone(R.id.ll_otc_header_right);
        mContext = this;
        isPrepared = true;
    }

    /**
     * Launches with the whole order as a serializable extra, so initData can render it without a
     * request.
     */
    public static void showOtcDetails(Context context, OtcModel item) {
        context.startActivity(new Intent(context, OtcOrderDetailsActivity.class).putExtra("mCtcModel", item));
    }

    /**
     * Launches with only the id; initData then fetches the order before showing anything.
     */
    public static void showOtcDetails(Context context, int orderId) {
        context.startActivity(new Intent(context, OtcOrderDetailsActivity.class).putExtra("mOrderId", orderId));
    }

    /**
     * Resolves the order from the intent and, once a model exists, binds views, renders and starts
     * polling in that order, because refreshUI needs the views and adapter that findView creates.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        mOrder = (OtcModel) intent.getSerializableExtra("mCtcModel");

        // The intent id is read first, but a passed model overrides it, so both paths leave
        // mOrderId equal to the shown order's id.
        mOrderId = intent.getIntExtra("mOrderId", 0);
        if (mOrder != null) {
            mOrderId = mOrder.getId();
            findView();
            refreshUI();
            startCountDownTimer();
        } else if (mOrderId > 0) {
            // If the fetch returns no model, nothing is bound and the screen stays on its bare
            // layout without polling.
            getOrder(mOrderId, new WrapperResultModel.OnNextListener() {
                @Override
                public void onNext(WrapperResultModel resultMode) {
                    OtcModel model = resultMode.getData(OtcModel.class);
                    if (model != null) {
                        mOrder = model;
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
     * Order matters: refreshViewData sets orderStatus, isMerchant and marketName, which
     * refreshCountDownTimer and refreshVisibility then read.
     */
    protected void refreshUI() {
        refreshViewData();
        refreshCountDownTimer();
        refreshVisibility();
    }

    /**
     * The whole body sits in one try block, so an exception, for example from a null advert or
     * merchant, skips every later update and is only logged.
     */
    private void refreshViewData() {
        try {
            //解析基础数据
            mAdver = mOrder.getAd();
            myUser = mOrder.getUserMy();
            otherUser = mOrder.getUserOther();

            order_id = String.valueOf(mOrder.getId());
            orderType = mOrder.getTypes();
            adverType = mAdver.getTypes();
            orderStatus = mOrder.getStatus();
            order_showStatus = mOrder.getOTCStatusName();
            appeal_id = "" + mOrder.getId();
            hasAppeal = "1";
            marketName = mAdver.getMarketName();
            payNote = mAdver.getMemo();
            currency = mOrder.getCurrencyShow();
            exchange = mOrder.getExchangeShow();
            canAppealTime = 0L;
            // isMyMerchantOrder compares the user id with the advert owner's id as strings; it
            // returns false if either object is null.
            if (isMyMerchantOrder()) {
                isMerchant = 1;
            } else {
                isMerchant = 0;
            }
            Tools.debugLog("orderType=%s, adverType=%s, orderStatus=%s, isMerchant=%s", orderType, adverType, orderStatus, isMerchant);

            //解析数据
            if (!isEmpty(mOrder.getPayments())) { //防止重复添加数据
                adapter.replaceAll(mOrder.getPayments());
            }

            // The order id doubles as the memo the payer is shown to reference.
            txtId.setText("#" + order_id);
            hintMoney.setText(mOrder.getMoney());
            hintAmount.setText("" + mOrder.getAmount());
            hintPrice.setText("" + mOrder.getPrice());
            txtMemo.setText(order_id);
            // Unit labels: amount in currency, price as exchange per currency, total in exchange;
            // with currency "usdt" and exchange "cny" the price label reads "cny/usdt".
            txtAmount.setText(currency);
            txtPrice.setText(exchange + "/" + currency);
            txtMoney.setText(exchange);
            txtTransStatus.setText(mOrder.getOTCStatusName());
            setText(R.id.txt_time, mOrder.getTimeShow());

            // Figures are green when the user is on the selling side and red when buying.
            if (isSellOrder()) {
                hintMoney.setTextColor(ZBColor.INSTANCE.getGreen(this));
                hintPrice.setTextColor(ZBColor.INSTANCE.getGreen(this));
                hintAmount.setTextColor(ZBColor.INSTANCE.getGreen(this));
            } else {
                hintMoney.setTextColor(ZBColor.INSTANCE.getRed(this));
                hintPrice.setTextColor(ZBColor.INSTANCE.getRed(this));
                hintAmount.setTextColor(ZBColor.INSTANCE.getRed(this));
            }
            // Label on the contact row and popup title also depend on the user's side.
            if (isSellOrder()) {
                txtContact.setText(R.string.otc_set_order_lxmj);
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxmj);
            } else {
                txtContact.setText(R.string.otc_set_order_lxsj);
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxsj);
            }
            OtcModel model = otherUser.getMerchant();
            // Title is the order-type text joined directly to the upper-cased currency, with no
            // separator.
            setHeadTitle(mOrder.getOrderType() + currency.toUpperCase());
            setText(R.id.txt_nick_name, otherUser.getSimple().getNickName() + "");
            setText(R.id.txt_deal, model.getTradeCount() + "");
            // Shows two counts as "a/b"; an appeal count of 2 and a be-appealed count of 1 gives
            // "2/1".
            setText(R.id.txt_appeal1, String.format("%s/%s", model.getAppealCount(), model.getBeAppealCount()));
            setText(R.id.txt_appeal2, String.format("%s/%s", model.getWinAppealCount(), model.getLoseAppealCount()));
            txtRealName.setText(otherUser.getSimple().getRealName());
            // userType 3 gets the VIP icon, every other value the non-VIP one.
            if (otherUser.getSimple().getUserType() == 3) {
                imgVip.setImageResource(R.mipmap.icon_fund_vip);
            } else {
                imgVip.setImageResource(R.mipmap.icon_fund_vip_not);
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * Everything is reset to a default first because this runs again whenever polling sees a new
     * status; without the reset, sections shown for the previous status would stay visible.
     */
    private void refreshVisibility() {
        try {
            llayoutStatus.setVisibility(View.VISIBLE);
            llayoutContact.setVisibility(View.VISIBLE);
            llayoutPayType.setVisibility(View.GONE);
            llayoutMemo.setVisibility(View.GONE);
            llayoutRealName.setVisibility(View.GONE);
            llayoutConfirm.setVisibility(View.GONE);
            llayoutCancle.setVisibility(View.GONE);
            setViewGone(R.id.llayout_other);
            setViewGone(R.id.llayout_pay_list);

            //显示按钮
            switch (orderStatus) {
                // Status 0: the cancel row is always shown. For the maker's own order
                // (mOrder.isMyOrder, the model's method) the confirm text changes but its row
                // stays hidden; otherwise reject and accept buttons both appear.
                case 0: {
                    llayoutCancle.setVisibility(View.VISIBLE);
                    txtTransStatus.setTextColor(text_color_red);
                    imgStatus.setImageResource(R.mipmap.otc_set_time);
                    txtStatus1.setTextColor(text_color_green);
                    txtStatus1.setText(R.string.zbt_c2c_operation94);
                    txtStatus2.setText(R.string.zbt_c2c_operation70);
                    if (mOrder.isMyOrder()) {
                        txtConfirm.setText(R.string.otc_set_order_qxdd);
                    } else {
                        llayoutConfirm.setVisibility(View.VISIBLE);
                        txtCancel.setText(R.string.otc_set_order_jj);
                        txtConfirm.setText(R.string.otc_set_order_jd);
                    }
                }
                break;
                // Status 1: a seller gets a confirm-receipt button; a buyer also sees the payment
                // list and a cancel button, and the confirm text reads as having paid.
                case 1: {
                    llayoutConfirm.setVisibility(View.VISIBLE);
                    llayoutMemo.setVisibility(View.VISIBLE);
                    llayoutRealName.setVisibility(View.VISIBLE);
                    txtStatus1.setTextColor(text_color_red);
                    txtStatus1.setText(R.string.otc_set_order_ddwfk);
                    imgStatus.setImageResource(R.mipmap.otc_set_paywait);
                    txtTransStatus.setTextColor(text_color_red);
                    if(isSellOrder()) {
                        txtStatus2.setText(R.string.zbt_c2c_operation71);
                        txtConfirm.setText(R.string.otc_set_order_qrsk);
                    } else {
                        setViewVisible(R.id.llayout_pay_list);
                        llayoutCancle.setVisibility(View.VISIBLE);
                        txtStatus2.setText(R.string.zbt_c2c_operation72);
                        txtCancel.setText(R.string.otc_set_order_qxdd);
                        txtConfirm.setText(R.string.otc_set_order_wyfk);
                    }
                }
                break;
                // Status 2: only the cancel row, labelled as returning home, stays visible; cancle
                // treats this status through its default branch and finishes.
                case 2: {
                    txtTransStatus.setTextColor(text_color_green);
                    imgStatus.setImageResource(R.mipmap.otc_set_payok);
                    txtStatus1.setTextColor(text_color_green);
                    txtStatus1.setText(R.string.otc_set_order_ddywc);
                    txtStatus2.setText(R.string.zbt_c2c_operation69);
                    llayoutCancle.setVisibility(View.VISIBLE);
                    txtCancel.setText(R.string.otc_set_order_fhsy);
                }
                break;
                // Status 3: a seller gets the confirm row; a buyer gets a cancel row, and cancle
                // does nothing for status 3.
                case 3: {
                    llayoutMemo.setVisibility(View.VISIBLE);
                    llayoutRealName.setVisibility(View.VISIBLE);
                    txtTransStatus.setTextColor(text_color_red);
                    imgStatus.setImageResource(R.mipmap.otc_set_paywait);
                    txtStatus1.setTextColor(text_color_red);
                    txtStatus1.setText(R.string.zbt_c2c_operation80);
                    if (isSellOrder()) {
                        txtStatus2.setText(R.string.zbt_c2c_operation66);
                        llayoutConfirm.setVisibility(View.VISIBLE);
                        txtConfirm.setText(R.string.zbt_c2c_operation40);
                    } else {
                        txtStatus2.setText(R.string.zbt_c2c_operation68);
                        llayoutCancle.setVisibility(View.VISIBLE);
                        setText(R.id.txt_cancel, R.string.zbt_c2c_operation39);
                    }
                }
                break;
                // Status 4: the appeal-details row opens; only a seller gets a visible confirm
                // row, and the buyer's confirm text is set on a hidden row.
                case 4: {
                    llayoutRealName.setVisibility(View.VISIBLE);
                    setViewVisible(R.id.llayout_other);
                    txtTransStatus.setTextColor(text_color_red);
                    imgStatus.setImageResource(R.mipmap.otc_set_appeal);
                    txtStatus1.setTextColor(text_color_red);
                    txtStatus1.setText(R.string.otc_set_order_zt_4);
                    txtStatus2.setText(R.string.zbt_c2c_operation73);
                    if (isSellOrder()) {
                        llayoutConfirm.setVisibility(View.VISIBLE);
                        txtConfirm.setText(R.string.zbt_c2c_operation83);
                    } else {
                        txtConfirm.setText(R.string.otc_set_appeal_ssxq);
                    }
                }
                break;
                // Statuses 6 and 7 share the same layout, confirm row always visible, and differ
                // only in status texts.
                case 6:
                {
                    llayoutConfirm.setVisibility(View.VISIBLE);
                    txtTransStatus.setTextColor(text_color_red);
                    imgStatus.setImageResource(R.mipmap.otc_set_appeal);
                    txtStatus1.setTextColor(text_color_red);
                    txtStatus1.setText(R.string.zbt_c2c_operation84);
                    txtStatus2.setText(R.string.zbt_c2c_operation74);
                    if (isSellOrder()) {
                        txtConfirm.setText(R.string.otc_set_order_qrsk);
                    } else {
                        txtConfirm.setText(R.string.zbt_c2c_operation82);
                    }
                }
                break;
                case 7:
                {
                    llayoutConfirm.setVisibility(View.VISIBLE);
                    txtTransStatus.setTextColor(text_color_red);
                    imgStatus.setImageResource(R.mipmap.otc_set_appeal);
                    txtStatus1.setTextColor(text_color_red);
                    txtStatus1.setText(R.string.zbt_c2c_operation81);
                    txtStatus2.setText(R.string.zbt_c2c_operation67);
                    if (isSellOrder()) {
                        txtConfirm.setText(R.string.otc_set_order_qrsk);
                    } else {
                        txtConfirm.setText(R.string.zbt_c2c_operation82);
                    }
                }
                break;
                // Status 8: greyed status with a return-home cancel row.
                case 8: {
                    txtTransStatus.setTextColor(text_color_gray);
                    imgStatus.setImageResource(R.mipmap.otc_set_cancel);
                    txtStatus1.setTextColor(text_color_red);
                    txtStatus1.setText(R.string.otc_set_order_ddyqx);
                    txtStatus2.setText(R.string.zbt_c2c_operation61);
                    llayoutCancle.setVisibility(View.VISIBLE);
                    setText(R.id.txt_cancel, R.string.otc_set_order_fhsy);
                }
                break;
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * Routes taps from the layout rows and from the confirm popup's commit button, which findView
     * registers with this activity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_otc_confirm_commit:
                postConfirm();
                break;
            case R.id.btn_pay_list:
                // With no payment methods the tap does nothing.
                if (!isEmpty(mOrder.getPayments())) {
                    C2CPayListActivity.startActivity2(mContext, mOrder.getPayments());
                }
                break;
            case R.id.llayout_cancle:
                cancle();
                break;
            case R.id.llayout_confirm: {
                // Compares the confirm label as displayed against the user_fanhui string; only an
                // exact match refreshes data and closes, and any other label goes to confirm.
                if (TextUtils.equals(getTextViewText(R.id.txt_confirm), getString(R.string.user_fanhui))) {
                    toRefreshData();
                    finish();
                } else {
                    confirm();
                }
            }
            break;
            case R.id.llayout_contact:
                showContactDialog();
                break;
            case R.id.llayout_other:
                OtcAppealDetailsActivity.startActivity(mContext, mOrder);
                break;
        }
    }


    /**
     * The popup is shown even when loading the contact fails, so it may open without contact data.
     */
    private void showContactDialog() {
        if (userContact == null) {
            getOtcUserContact();
        }
        contactPopup.show();
    }


    /**
     * Statuses 0 and 1 ask to move the order to status 8 after confirmation; 3 does nothing; every
     * other status closes the screen, matching the return-home labels set in refreshVisibility.
     */
    private void cancle() {
        post_type = 0;
        switch (orderStatus) {
            case 0:
            case 1:
                post_type = 8;
                showConfirm();
                break;
            case 3:
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Maps status to target: 0 sends 1, 1 sends 3, and 3 or 4 send 2 for a seller only. For 6 and
     * 7 a buyer is sent to file an appeal. Tracing a seller at status 6: post_type becomes 3 and
     * the popup is filled, then the fall-through sets it to 2 and fills the popup again, so commit
     * sends 2.
     */
    private void confirm() {
        post_type = 0;
        switch (orderStatus) {
            case 0:
                post_type = 1;
                showConfirm();
                break;
            case 1:
                post_type = 3;
                showConfirm();
                break;
            case 3:
            case 4:
                if (isSellOrder()) {
                    post_type = 2;
                    showConfirm();
                }
                break;
            case 6:
                if (!isSellOrder()) {
                    OtcAppealAddActivity.startActivity(mContext, mOrder);
                    break;
                }
                post_type = 3;
                showConfirm();
                // falls through to status 7
            case 7:
            {
                if (isSellOrder()) {
                    post_type = 2;
                    showConfirm();
                } else {
                    OtcAppealAddActivity.startActivity(mContext, mOrder);
                }
            }
            break;
        }
    }

    /**
     * The password field starts hidden on each call, and only for target 2 does Tools decide
     * whether to reveal it; commit later uses that visibility to decide whether a password is
     * required.
     */
    private void showConfirm() {
        confirmDialog.getEdUserSafePwd().setVisibility(View.GONE);
        confirmDialog.getTitleTextView().setText(R.string.otc_set_order_wxts);

        if (post_type == 2) {
            Tools.setSecurePasswordVisibility(confirmDialog.getEdUserSafePwd());
        }
        String content = "";
        // Target 8 comes from the cancel button, so the prompt quotes txtCancel's label; every
        // other target quotes txtConfirm's.
        if (post_type == 8) {
            content = String.format(getString(R.string.zbt_c2c_operation85), getText(txtCancel));
        } else {
            content = String.format(getString(R.string.zbt_c2c_operation85), getText(txtConfirm));
        }
        // Removes every occurrence of that one character from the formatted prompt before it is
        // shown.
        confirmDialog.getContentTextView().setText(content.replace("\u6211", ""));
        confirmDialog.show();
    }

    /**
     * The popup is dismissed right after commit returns, including when commit stopped early on an
     * empty password.
     */
    private void postConfirm() {
        commit();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * String comparison of the user id with the order maker's id; any exception, such as a null
     * user or order, yields false.
     */
    private boolean isMyOrder() {
        try {
            return TextUtils.equals(userInfo.getUserId(), mOrder.getMakeUserId() + "");
        } catch (Exception e) {
            return false;
        }

    }

    private boolean isMyMerchantOrder() {
        try {
            return TextUtils.equals(userInfo.getUserId(), mAdver.getUserId() + "");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Seller means a type-1 order seen by a non-merchant, or a type-0 order seen by the advert's
     * merchant; for example orderType 1 with isMerchant 1 is not a sell. No exception can arise
     * here, so the catch never runs.
     */
    private boolean isSellOrder() {
        try {
            if ((orderType == 1 && isMerchant == 0) || (orderType == 0 && isMerchant == 1)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isBuyOrder() {
        try {
            if ((orderType == 0 && isMerchant == 0) || (adverType == 0 && isMerchant == 1)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isUserSell() {
        try {
            if (orderType == 1 && isMerchant == 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Statuses 0, 1, 3, 6 and 7 carry a step deadline, so only these get a countdown; the receipt
     * timer hides itself when this turns false.
     */
    private boolean isCountDownTimer() {
        try {
            if (orderStatus == 0 || orderStatus == 1 || orderStatus == 3 || orderStatus == 7 || orderStatus == 6) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 取消申诉
     */
    private void cancelAppeal() {
    }

    /**
     * Sends the order id and post_type as the new status; the security password is added only when
     * its field is visible, and an empty one shows a toast and sends nothing.
     */
    @Override
    protected void commit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mOrderId);
        params.put("status", post_type);

        if (confirmDialog.getEdUserSafePwd().getVisibility() == View.VISIBLE) {
            safePwd = getText(confirmDialog.getEdUserSafePwd());
            if (safePwd.equals("")) {
                UIHelper.ToastMessage(mContext, getString(R.string.user_zjmm_hint));
                return;
            }
            params.put("safePwd", safePwd);
        }
        putImgCode(params);

        // On success the screen is re-rendered from the current mOrder, which still holds the old
        // status, so the new status appears only once the poller fetches it.
        MyObserver<WrapperResultModel> subscribe = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel resultMode) {
                resultMode.toast();
                if (resultMode.isSuccessful()) {
                    txtCountDownTimer.setVisibility(View.GONE);
                    refreshUI();
                    FundBaseActivity.toRefreshData();
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    refreshUserFund();

                }
            }
        };
        OTCSource.Companion.instance().doChangeOrderStatus(params, subscribe);
    }


    /**
     * 获取对方联系方式
     */
    private void getOtcUserContact() {
        // Reads the contact from the already loaded other party without a request; any exception
        // is logged and userContact stays null.
        try {
            OtcModel model = otherUser.getSimple();
            userContact = model.getOtcUserContact();
            txtRealName.setText(model.getRealName());
            contactPopup.setAdapter(userContact);
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }


    /**
     * Builds the adapter for payment rows. Bank type 1 shows the bank section, and 2 and 3 show a
     * QR button; any other type gets an empty title and only the real name.
     */
    private void initPayType() {
        adapter = new QuickAdapter<OtcModel>(mContext, R.layout.zbt_layout_c2c_pay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OtcModel item) {
                helper.getView();
                int account_type = item.getBankType();
                String contact_title = "";
                // Each row is reset before the switch because the adapter recycles views; without
                // the reset, a reused bank row would keep its bank section or QR button.
                helper.setVisible(R.id.ll_otc_pay_uaccount_erm, true);
                helper.setVisible(R.id.img_qr, false);
                helper.setVisible(R.id.llayout_bank, false);
                helper.setText(R.id.txt_bank_name, "");
                // Matches on the string form of the int type, so 1 becomes "1".
                switch (account_type + "") {
                    case "1":
                        contact_title = getString(R.string.otc_set_order_pay1);
                        helper.setImageResource(R.id.img, R.mipmap.otc_set_pay_unionpay_on);
                        helper.setVisible(R.id.llayout_bank, true);
                        helper.setText(R.id.hint_pay_name, getString(R.string.zbt_c2c_operation42));
                        helper.setText(R.id.txt_pay_name, item.getBankName());
                        helper.setText(R.id.txt_bank_name, item.getAccount());
                        break;
                    case "2":
                        contact_title = getString(R.string.otc_set_order_pay3);
                        helper.setImageResource(R.id.img, R.mipmap.otc_set_pay_alipay_on);
                        helper.setText(R.id.hint_pay_name, getString(R.string.zbt_c2c_operation43));
                        helper.setVisible(R.id.img_qr, true);
                        helper.setText(R.id.txt_pay_name, item.getAccount());
                        break;
                    case "3":
                        contact_title = getString(R.string.otc_set_order_pay2);
                        helper.setImageResource(R.id.img, R.mipmap.otc_set_pay_wepay_on);
                        helper.setVisible(R.id.img_qr, true);
                        helper.setText(R.id.hint_pay_name, getString(R.string.zbt_c2c_operation45));
                        helper.setText(R.id.txt_pay_name, item.getAccount());
                        break;
                }
                helper.setText(R.id.txt_pay, contact_title);
                helper.setText(R.id.txt_reall_name, item.getRealName());

                // Final copy so the click listener below can use the title chosen by the switch.
                final String finalContact_title = contact_title;
                helper.setOnClickListener(R.id.img_qr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getImg())) {
                            // Loads the full image URL into the shared popup with every cache
                            // layer and no transform; when a row has no image, the popup keeps
                            // whatever image was loaded last.
                            DrawableRequestBuilder<String> b = Glide.with(mContext).load(Tools.getCompleteFileUrl(item.getImg())).diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform();
                            b.into(contactDialog.getImg_otc_buysell_popup_ewm());
                        }
                        contactDialog.getTitleTextView().setText(finalContact_title);
                        contactDialog.show();
                    }
                });

                // Tapping the account name copies the account text through Tools.copy.
                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.copy(item.getAccount(), mContext);
                    }
                };

                helper.setOnClickListener(R.id.txt_pay_name, mOnClickListener);
            }
        };
        listPayType.setAdapter(adapter);
    }

    /**
     * Both timers' onFinish call cancel, and the receipt timer's also hides its text, so this
     * stops further ticks after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
        }
        if (mCountDownTimerReceipt != null) {
            mCountDownTimerReceipt.onFinish();
        }
    }

    /**
     * The null guard keeps a single poller. Long.MAX_VALUE makes the duration effectively endless,
     * so the poller fires a request about every second until cancelled.
     */
    private void startCountDownTimer() {
        if (mCountDownTimer != null) {
            return;
        }
        mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks already queued may still arrive after destruction; this check drops them.
                if (Tools.isActivityDestroyed(mContext)) {
                    return;
                }
                if (mOrderId > 0) {
                    getOrder(mOrderId, new WrapperResultModel.OnNextListener() {
                        @Override
                        public void onNext(WrapperResultModel resultMode) {
                            OtcModel model = resultMode.getData(OtcModel.class);

                            if (model != null) {
                                // Compared against the field that refreshUI updates, so repeated
                                // polls with the same status re-render nothing.
                                if (orderStatus != model.getStatus()) {
                                    mOrder = model;
                                    toRefreshData();
                                    refreshUI();
                                    toRefreshData(REFRESH_DATA_ORDER, model);
                                }
                                Tools.debugLog("order id=%s, status=%s|%s", mOrderId, mOrder.getOTCStatusName(), mOrder.getStatus());
                            }
                        }
                    });
                }
            }


            @Override
            public void onFinish() {
                this.cancel();
            }
        };
        mCountDownTimer.start();
    }


    private void refreshCountDownTimer() {
        if (mOrder != null && isCountDownTimer()) {
            getServerTime(new WrapperResultModel.OnNextListener() {
                @Override
                public void onNext(WrapperResultModel resultMode) {
                    // Server time "last" is in milliseconds and is divided to seconds before
                    // subtracting from the step deadline; a deadline of 5000 with last at
                    // 4,400,000 ms gives 4400 s and 600 s left. Zero or negative starts no timer.
                    long between = mOrder.getTimeOut1(marketName) - resultMode.get("last", 0L) / 1000;
                    if (between > 0) {
                        startCountDownTimerReceipt(between);
                    }
                }
            });
        } else {
            // Statuses without a deadline stop any running countdown, which also hides its text.
            if (mCountDownTimerReceipt != null) {
                mCountDownTimerReceipt.onFinish();
            }
        }
    }

    /**
     * Restarting first finishes the previous countdown so two timers never write to the same text
     * view.
     */
    private void startCountDownTimerReceipt(long between) {
        if (mCountDownTimerReceipt != null) {
            mCountDownTimerReceipt.onFinish();
        }
        mCountDownTimerReceipt = new CountDownTimer(between * 1000, 1000) {
            // Set in onFinish so ticks that were already queued do not redraw the text after it
            // was hidden.
            boolean isFinished;

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if (isFinished || Tools.isActivityDestroyed(mContext)) {
                        return;
                    }
                    if (isCountDownTimer()) {
                        txtCountDownTimer.setVisibility(View.VISIBLE);
                        // Copies the colours of the first status line, so the countdown matches
                        // the red or green chosen for the status.
                        txtCountDownTimer.setTextColor(txtStatus1.getTextColors());
                        // Milliseconds are cast to int, which holds up to about 24.8 days; 600 s
                        // left shows from 600000 ms downward.
                        txtCountDownTimer.setText(Tools.getTimeString((int) millisUntilFinished));
                    } else {
                        txtCountDownTimer.setVisibility(View.GONE);
                        txtCountDownTimer.setText("");
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }

            @Override
            public void onFinish() {
                this.cancel();
                isFinished = true;
                txtCountDownTimer.setVisibility(View.GONE);
                txtCountDownTimer.setText("");
            }
        };
        mCountDownTimerReceipt.start();
    }

    /**
     * Builds the popups and binds every view and click listener. initPayType runs last because it
     * needs listPayType, and refreshViewData relies on the adapter it creates.
     */
    protected void findView() {
        text_color_red = ZBColor.INSTANCE.getRed(mContext);
        text_color_gray = ZBColor.INSTANCE.getGray(mContext);
        text_color_green = ZBColor.INSTANCE.getGreen(mContext);

        contactDialog = new OtcContactPopup(mContext);
        contactDialog.setQRcode();

        confirmDialog = new OtcConfirmPopup(mContext);
        confirmDialog.getBtn_otc_commit().setOnClickListener(this);


        contactPopup = new OtcContactPopup(mContext);

        imgVip = (ImageView) findViewById(R.id.img_vip);
        txtTransStatus = (TextView) findViewById(R.id.txt_trans_status);
        txtId = (TextView) findViewById(R.id.txt_id);
        hintAmount = (TextView) findViewById(R.id.hint_amount);
        hintPrice = (TextView) findViewById(R.id.hint_price);
        hintMoney = (TextView) findViewById(R.id.hint_money);
        txtAmount = (TextView) findViewById(R.id.txt_amount);
        txtPrice = (TextView) findViewById(R.id.txt_price);
        txtMoney = (TextView) findViewById(R.id.txt_money);
        imgStatus = (ImageView) findViewById(R.id.img_status);

        txtStatus1 = (TextView) findViewById(R.id.txt_status1);
        txtStatus2 = (TextView) findViewById(R.id.txt_status2);
        txtCountDownTimer = (TextView) findViewById(R.id.txt_count_down_timer);
        txtMemo = (TextView) findViewById(R.id.txt_memo);

        txtRealName = (TextView) findViewById(R.id.txt_reall_name);

        llayoutStatus = (LinearLayout) findViewById(R.id.llayout_status);
        llayoutPayType = (LinearLayout) findViewById(R.id.llayout_pay_type);
        llayoutMemo = (LinearLayout) findViewById(R.id.llayout_memo);
        llayoutRealName = (LinearLayout) findViewById(R.id.llayout_real_name);
        llayoutContact = (LinearLayout) findViewById(R.id.llayout_contact);
        llayoutContact.setOnClickListener(this);
        llayoutCancle = findViewById(R.id.llayout_cancle);
        llayoutCancle.setOnClickListener(this);
        llayoutConfirm = (RelativeLayout) findViewById(R.id.llayout_confirm);
        llayoutConfirm.setOnClickListener(this);

        txtContact = (TextView) findViewById(R.id.txt_contact);
        txtCancel = (TextView) findViewById(R.id.txt_cancel);
        txtConfirm = (TextView) findViewById(R.id.txt_confirm);

        listPayType = (ListView) findViewById(R.id.list_pay_type);

        initPayType();
    }
}
