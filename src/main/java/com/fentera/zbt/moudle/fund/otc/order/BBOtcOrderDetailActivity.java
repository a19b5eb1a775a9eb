/*
 * Shows one OTC order and lets the current user act on it according to the order's status and
 * which side of the trade they are on. The order arrives serialized in the intent or is fetched by
 * id. refreshUI then fills the fields and views, picks the buttons and starts a deadline countdown
 * from server time. A one-second polling timer re-fetches the order and redraws only when its
 * status changes. Button taps go through confirm or cancle, which set post_type and open
 * confirmDialog; its button leads to commit, which posts the id and post_type as the new status.
 */
package com.fentera.zbt.moudle.fund.otc.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.OtcUserContact;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.synerel.sibi.view.OtcContactPopup;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;
import com.fentera.zbt.moudle.fund.otc.appeal.OtcAppealAddActivity;
import com.fentera.zbt.moudle.fund.otc.appeal.OtcAppealDetailsActivity;
import com.fentera.zbt.utils.BitmapUtils;
import com.fentera.zbt.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BBOtcOrderDetailActivity extends OtcBaseActivity {

    @BindView(R.id.ll_skm)
    LinearLayout llSkm;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.rl_select_payview)
    RelativeLayout rlSelectPayview;
    @BindView(R.id.tv_nick_title)
    TextView tvNickTitle;
    @BindView(R.id.tv_realname_title)
    TextView tvRealNameTitle;
    @BindView(R.id.tv_skr)
    TextView tvSkr;
    @BindView(R.id.ll_bankname_view)
    LinearLayout llBankNameView;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.iv_sell_realname)
    ImageView ivSellRealname;
    @BindView(R.id.tv_sell_realname)
    TextView tvSellRealname;
    @BindView(R.id.ll_bankInfo_view)
    LinearLayout llBankInfoView;
    @BindView(R.id.tv_order_operate)
    TextView tvOrderOperate;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_order_countdown)
    TextView tvOrderCountdown;
    @BindView(R.id.tv_order_totel_money)
    TextView tvOrderTotelMoney;
    @BindView(R.id.tv_order_totel_unit)
    TextView tvOrderTotelUnit;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.iv_skm)
    ImageView ivSkm;
    @BindView(R.id.iv_copy_orderNo)
    ImageView ivCopyOrderNo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_type_number_hint)
    TextView tvPayTypeNumberHint;
    @BindView(R.id.tv_bankNo)
    TextView tvBankNo;
    @BindView(R.id.iv_copy_bankNo)
    ImageView ivCopyBankNo;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.iv_copy_bankname)
    ImageView ivCopyBankname;
    @BindView(R.id.iv_copy_skr)
    ImageView ivCopySkr;
    @BindView(R.id.iv_copy_memo)
    ImageView ivCopyMemo;

    /**
     * Order being displayed; the polling timer replaces it only when the fetched status differs
     * from orderStatus.
     */
    private OtcModel mOrder;
    /**
     * Polling timer; created at most once per activity and stopped in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Deadline countdown that writes tvOrderCountdown; replaced whenever refreshCountDownTimer
     * gets a positive remaining time.
     */
    private CountDownTimer mCountDownTimerReceipt;
    private QuickAdapter<OtcModel> adapter;
    private OtcConfirmPopup confirmDialog;
    private OtcContactPopup contactDialog;
    private OtcContactPopup contactPopup;
    private UserInfo userInfo;
    private OtcModel myUser;
    private OtcModel otherUser;
    private String currency;
    private String exchange;
    /**
     * Stays -1 until refreshViewData runs; -1 matches no case in refreshVisibility, confirm or
     * isCountDownTimer.
     */
    private int orderStatus = -1;
    /**
     * 1 when the current user owns the order's ad, else 0; combined with orderType in isSellOrder.
     */
    private int isMerchant = 0;
    private int orderTimeOut = 0;
    private int orderType = -1;
    private int adverType = -1;
    private int isAppeal = 0;
    private String marketName = "";
    private String order_id = "";
    private String order_showStatus = "";
    private String appeal_id = "0";

    private String payNote = "";
    private String payWay = "";
    private String hasAppeal = "";
    private OtcModel mAdver;
    private int mOrderId = 0;
    /**
     * payMethodList and payTypeList are filled together, so index i in payTypeList names
     * payMethodList entry i; the picker index is used directly on payMethodList.
     */
    private List<OtcModel> payMethodList = new ArrayList<>();
    private List<String> payTypeList = new ArrayList<>();


    private OptionsPickerView bankOptions;
    /**
     * Status value commit sends; set by confirm or cancle just before the confirm dialog opens.
     */
    private int post_type = 0;
    private String safePwd = "";
    /**
     * Index into payMethodList chosen in the picker; 0 means the first method, which
     * refreshViewData shows by default.
     */
    private int selectPayMode = 0;
    /**
     * Payment QR image loaded by showSkmDialog and written by saveBitmap; cleared whenever another
     * payment method is shown.
     */
    private Bitmap qrBitmap = null;
    /**
     * Counterparty contact, cached after the first successful lookup in getOtcUserContact.
     */
    private OtcUserContact userContact = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and bindings come before initViews, and initViews before initDatas, because
        // refreshUI writes bound views and sets the title of contactPopup created in initViews.
        setContentView(R.layout.activity_bborder_detail);
        ButterKnife.bind(this);
        userInfo = UserDao.getUserIfon();
        initToolBar();
        initViews();
        initDatas();
    }

    public void initViews(){
        // The activity is the click listener for the dialog button, so its taps arrive in onClick.
        confirmDialog = new OtcConfirmPopup(mContext);
        confirmDialog.getBtn_otc_commit().setOnClickListener(this);

        tv_right_text.setBackgroundResource(R.mipmap.otc_phone_icon);
        tv_right_text.setOnClickListener(this);
        // contactPopup lists the counterparty's contact details; contactDialog is switched to QR
        // mode and reused by showSkmDialog for payment codes.
        contactPopup = new OtcContactPopup(mContext);
        contactDialog = new OtcContactPopup(mContext);
        contactDialog.setQRcode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the unread chat count each time the screen returns, for example after leaving
        // the chat room.
        getUnreadMsgCount();
    }

    //获取未读消息数
    public void getUnreadMsgCount() {
        // The chat conversation is keyed by the counterparty's user id as a string; if no
        // conversation exists yet, the badge is left as it was. A count of 3 shows "3", and 0
        // hides the badge.
        if( mOrder != null ) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(String.valueOf(mOrder.getUserOther().getSimple().getUserId()));
            if( conversation!= null ) {
                int count = conversation.getUnreadMsgCount();
                if( count > 0 ) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText(""+count);
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Passes the whole order under "mCtcModel"; initDatas prefers this extra over an id.
     */
    public static void showOtcDetails(Context context, OtcModel item) {
        context.startActivity(new Intent(context, BBOtcOrderDetailActivity.class).putExtra("mCtcModel", item));
    }

    /**
     * Passes only the id under "mOrderId"; the order is then fetched in initDatas.
     */
    public static void showOtcDetails(Context context, int mOrderId) {
        context.startActivity(new Intent(context, BBOtcOrderDetailActivity.class).putExtra("mOrderId", mOrderId));
    }

    protected void initDatas() {
        Intent intent = getIntent();
        // A serialized order wins, and its id overwrites the id extra. Without an order, an id
        // above 0 triggers a fetch, and anything else closes the screen. Polling starts only once
        // an order is available.
        mOrder = (OtcModel) intent.getSerializableExtra("mCtcModel");
        mOrderId = intent.getIntExtra("mOrderId", 0);
        if( mOrder != null ) {
            mOrderId = mOrder.getId();
            refreshUI();
            startCountDownTimer();
        } else {
            if( mOrderId > 0 ) {
                getOrder(mOrderId, new WrapperResultModel.OnNextListener() {
                    @Override
                    public void onNext(WrapperResultModel result) {
                        OtcModel data = result.getData(OtcModel.class);
                        if( data != null ) {
                            mOrder = data;
                            refreshUI();
                            startCountDownTimer();
                        }
                    }
                });
            } else finish();
        }
    }

    protected void refreshUI() {
        // Order matters: refreshViewData sets orderStatus and isMerchant, which
        // refreshCountDownTimer and refreshVisibility read through isCountDownTimer and
        // isSellOrder.
        getUnreadMsgCount();
        refreshViewData();
        refreshCountDownTimer();
        refreshVisibility();
    }

    private void refreshViewData() {
        // Any exception, such as a missing ad or user, is logged, and the remaining views keep
        // their earlier values.
        try {
            mAdver = mOrder.getAd();
            myUser = mOrder.getUserMy();
            otherUser = mOrder.getUserOther();

            order_id = String.valueOf(mOrder.getId());
            orderType = mOrder.getTypes();
            adverType = mAdver.getTypes();
            orderStatus = mOrder.getStatus();
            order_showStatus = mOrder.getOTCStatusName();

            appeal_id = ""+mOrder.getId();
            hasAppeal = "1";
            marketName = mAdver.getMarketName();
            payNote = mAdver.getMemo();
            currency = mOrder.getCurrencyShow();
            exchange = mOrder.getExchangeShow();

            // isMerchant must be set before isSellOrder is used further down in this method.
            if (isMyMerchantOrder() ){
                isMerchant = 1;
            } else {
                isMerchant = 0;
            }
            Tools.debugLog("orderType=%s, adverType=%s, orderStatus=%s, isMerchant=%s", orderType, adverType, orderStatus, isMerchant);

            // Keeps only the order's payments whose bank type, as a string, is contained in the
            // ad's repay types. For example, repay types containing "1" and "3" keep the bank card
            // and WeChat entries. When repay types are empty, the lists are not cleared and keep
            // earlier entries.
            if (!isEmpty( mAdver.getRepayTypes() )){
                payMethodList.clear();
                payTypeList.clear();

                List<OtcModel> otcModels = mOrder.getPayments();
                for (OtcModel model : otcModels) {
                    if (mAdver.getRepayTypes().contains(String.valueOf(model.getBankType()))){
                        payMethodList.add(model);
                        payTypeList.add(model.getBankName());
                    }
                }

                // The first matching method is displayed by default; with no match, the payment
                // views keep their previous content.
                if (!payMethodList.isEmpty()) {
                    OtcModel model = payMethodList.get(0);
                    updatePayInfo(model);
                }
            }

            tvOrderNo.setText("" + order_id);
            tvOrderTotelMoney.setText(mOrder.getMoney());
            tvOrderTotelUnit.setText(exchange);
            tvOrderPrice.setText(getString(R.string.otc_set_order_dj) + mOrder.getPrice() + " " + exchange);
            tvMemo.setText(order_id);
            tvOrderNumber.setText(getString(R.string.otc_set_order_sl) + mOrder.getAmount() + " " + currency);
            tvOrderStatus.setText(mOrder.getOTCStatusName());
            tvOrderTime.setText(Tools.formatDate(mOrder.getCreateTime()) );

            otherUser.getMerchant();
            // 买单：联系商家， 卖单：联系买家
            if (isSellOrder() == false) {
                tv_header_title.setText(getString(R.string.trans_buy) + currency.toUpperCase());
                tvNickTitle.setText(R.string.otc_seller_nickname);
                tvRealNameTitle.setText(R.string.otc_sell_real_name);
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxsj);
            } else {
                tvNickTitle.setText(R.string.otc_buy_nickname);
                tvRealNameTitle.setText(R.string.otc_buy_real_name);
                tv_header_title.setText(getString(R.string.trans_sell) + currency.toUpperCase());
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxmj);
            }


            tvSkr.setText(otherUser.getSimple().getRealName());
            tvNickName.setText(otherUser.getSimple().getNickName());
            tvSellRealname.setText(otherUser.getSimple().getRealName());
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    private void refreshVisibility() {
        try {
            // Bank details are hidden first and shown again only for status 1 when the user is
            // buying. Statuses without a case (0, 5 or -1) leave the buttons as they were.
            this.llBankInfoView.setVisibility(View.GONE);
            switch( orderStatus ) {
                case 1 :
                    if( !isSellOrder() ) {
                        this.llBankInfoView.setVisibility(View.VISIBLE);
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        tvOrderOperate.setVisibility(View.VISIBLE);
                        tvCancelOrder.setText(R.string.otc_set_order_qxdd);
                        tvOrderOperate.setText(R.string.otc_set_order_wyfk);
                    } else {
                        //确认收款
                        tvCancelOrder.setVisibility(View.GONE);
                        tvOrderOperate.setVisibility(View.VISIBLE);
                        tvOrderOperate.setText(R.string.otc_set_order_qrsk);
                    }
                    break;
                case 2 :
                    tvCancelOrder.setVisibility(View.GONE);
                    tvOrderOperate.setVisibility(View.GONE);
                    break;
                case 3 :
                    tvCancelOrder.setVisibility(View.GONE);
                    // Status 3 shows the operate button only to the seller; confirm maps that tap
                    // to post_type 2.
                    if( isSellOrder() ) {
                        tvOrderOperate.setVisibility(View.VISIBLE);
                        tvOrderOperate.setText(R.string.zbt_c2c_operation40);
                    } else {
                        tvOrderOperate.setVisibility(View.GONE);
                    }
                    break;
                case 4 :
                    //申诉
                    if( isSellOrder() ) {
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        tvOrderOperate.setVisibility(View.GONE);
                        tvCancelOrder.setText(R.string.otc_set_appeal_ssxq);
                        tvOrderOperate.setText(R.string.zbt_c2c_operation83);
                    } else {
                        tvCancelOrder.setVisibility(View.GONE);
                        tvOrderOperate.setVisibility(View.VISIBLE);
                        tvOrderOperate.setText(R.string.otc_set_appeal_ssxq);
                    }
                    break;
                case 6 :
                    tvCancelOrder.setVisibility(View.GONE);
                    tvOrderOperate.setVisibility(View.GONE);
                    break;
                case 7 :
                    // Status 7: the seller gets both buttons. Cancel leads to
                    // OtcAppealAddActivity, and operate leads to post_type 2 in confirm. The
                    // buyer's single operate button opens the appeal form.
                    tvOrderOperate.setVisibility(View.VISIBLE);
                    if( isSellOrder() ) {
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        tvCancelOrder.setText(R.string.zbt_c2c_operation82);
                        tvOrderOperate.setText(R.string.zbt_c2c_operation40);
                    } else {
                        tvCancelOrder.setVisibility(View.GONE);
                        tvOrderOperate.setText(R.string.zbt_c2c_operation82);
                    }
                    break;
                case 8 :
                    tvCancelOrder.setVisibility(View.GONE);
                    tvOrderOperate.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    @Override
    protected void commit() {
        // Sends the order id and post_type as the requested new status, so confirm or cancle must
        // have set post_type first.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mOrderId);
        params.put("status", post_type);

        // The fund password is required and sent only when the dialog shows its field. An empty
        // entry stops the request with a hint toast.
        if ( confirmDialog.getEdUserSafePwd().getVisibility() == View.VISIBLE ) {
            safePwd = getText(confirmDialog.getEdUserSafePwd());
            if ( safePwd.equals("") ){
                UIHelper.ToastMessage(mContext, getString(R.string.user_zjmm_hint) );
                return;
            }
            params.put("safePwd", safePwd);
        }

        putImgCode(params);
        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                result.toast();
                // After success the screen is redrawn from the current mOrder; the new status
                // itself arrives through the next poll, which redraws again when it differs.
                if( result.isSuccessful() ) {
                    tvOrderCountdown.setVisibility(View.GONE);
                    refreshUI();
                    FundBaseActivity.toRefreshData();

                    if( confirmDialog != null ) {
                        confirmDialog.dismiss();
                    }

                    refreshUserFund();
                }
            }
        };

        OTCSource.Companion.instance().doChangeOrderStatus(params, onNext);
    }

    public void selectPayMethod() {
        // Does nothing with no payment methods. The picker is built once, but its items are reset
        // on each show so they follow the latest payTypeList.
        if (payTypeList.size() > 0) {

            if (bankOptions == null) {
                bankOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The picked index is stored so showSkmDialog loads the QR of the same
                        // method.
                        OtcModel model = payMethodList.get(options1);
                        selectPayMode = options1;
                        updatePayInfo(model);
                    }
                }).setTitleText(getString(R.string.zbt_c2c_operation92)).build();
            }
            bankOptions.setPicker(payTypeList);
            bankOptions.show();
        }
    }

    public void updatePayInfo(OtcModel model) {
        // Clearing the bitmap keeps a QR loaded for a previous method from being saved for this
        // one.
        qrBitmap = null;
        int payType = model.getBankType();
        // 1：银行卡，2：支付宝，3：微信
        switch (payType) {
            case 1:
                llSkm.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_pay_unionpay);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPayType.setCompoundDrawables(drawable, null, null, null);
                tvPayType.setText(R.string.asset_wdyhk);
                tvPayTypeNumberHint.setText(R.string.zbt_c2c_operation4);
                tvBankNo.setText(model.getAccount());
                tvBankname.setText(model.getBankName());
                llBankNameView.setVisibility(View.VISIBLE);
                break;
            case 2:
                llSkm.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.mipmap.icon_pay_zhifu);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPayType.setCompoundDrawables(drawable, null, null, null);
                tvPayType.setText(R.string.otc_set_zfb);
                tvPayTypeNumberHint.setText(R.string.zbt_c2c_operation2);
                tvBankNo.setText(model.getAccount());
                llBankNameView.setVisibility(View.GONE);
                break;
            case 3:
                llSkm.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.mipmap.icon_pay_weixin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPayType.setCompoundDrawables(drawable, null, null, null);
                tvPayType.setText(R.string.otc_set_wepay);
                tvPayTypeNumberHint.setText(R.string.zbt_c2c_operation6);
                tvBankNo.setText(model.getAccount());
                llBankNameView.setVisibility(View.GONE);
                break;
        }
    }

    private void startCountDownTimer() {
        // Guards against a second polling timer when initDatas and a later fetch both reach here.
        if( mCountDownTimer != null ) return;

        // Long.MAX_VALUE milliseconds with a 1000 ms interval makes it tick every second until
        // stopped. Each tick fetches the order by id. Example: orderStatus is 1 and the server
        // returns 3, so mOrder is replaced, fund screens are told to refresh and the UI redraws; a
        // returned 1 only logs.
        mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long l) {
                if( Tools.isActivityDestroyed(mContext) ) return;

                if( mOrderId > 0 )
                getOrder(mOrderId, new WrapperResultModel.OnNextListener() {
                    @Override
                    public void onNext(WrapperResultModel result) {
                        OtcModel data = result.getData(OtcModel.class);
                        if( data != null ) {
                            if( orderStatus != data.getStatus() ) {
                                mOrder = data;
                                FundBaseActivity.toRefreshData();
                                refreshUI();
                                FundBaseActivity.toRefreshData(REFRESH_DATA_ORDER, data);
                            }
                            Tools.debugLog("order id=%s, status=%s|%s", mOrderId
                                    , mOrder.getOTCStatusName(), mOrder.getStatus());
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // onFinish cancels, so calling it from onDestroy stops the polling.
                cancel();
            }
        };

        mCountDownTimer.start();
    }

    private void refreshCountDownTimer() {
        // Only statuses with a deadline fetch server time; other statuses stop any running
        // countdown, whose onFinish hides the label.
        if( mOrder != null && isCountDownTimer() ) {
            getServerTime(new WrapperResultModel.OnNextListener() {
                @Override
                public void onNext(WrapperResultModel result) {
                    // "last" is server time in milliseconds, reduced to seconds before
                    // subtracting. Example: a deadline of 5000 and last of 4,400,000 ms give 5000
                    // - 4400 = 600, so a 600-second countdown starts. A result of zero or less
                    // starts nothing and leaves any running countdown alone.
                    long last = result.get("last", 0L);
                    long result_left = mOrder.getTimeOut1(marketName) - (last / 1000);
                    if( result_left > 0 ) startCountDownTimerReceipt(result_left);
                }
            });
        } else {
            if( mCountDownTimerReceipt != null ) mCountDownTimerReceipt.onFinish();
        }
    }

    private void startCountDownTimerReceipt(long _left) {
        // Finishing the old timer first means only one countdown writes the label.
        if( mCountDownTimerReceipt != null ) mCountDownTimerReceipt.onFinish();

        mCountDownTimerReceipt = new CountDownTimer(_left * 1000, 1000) {
            // Set in onFinish so that ticks arriving after it are ignored.
            boolean isFinished;
            @Override
            public void onTick(long l) {
                try {
                    if (isFinished) return;
                    if (Tools.isActivityDestroyed(mContext)) return;

                    // Checked each second, so when a poll moves the order out of a deadline status
                    // the label hides without cancelling this timer.
                    if( isCountDownTimer() ) {
                        tvOrderCountdown.setVisibility( View.VISIBLE );
                        tvOrderCountdown.setText(String.format(getString(R.string.zbt_c2c_operation65)
                                , Tools.getTimeString((int) l)));
                    } else {
                        tvOrderCountdown.setVisibility( View.GONE );
                        tvOrderCountdown.setText("");
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }

            @Override
            public void onFinish() {
                cancel();
                isFinished = true;
                tvOrderCountdown.setVisibility( View.GONE );
                tvOrderCountdown.setText("");
            }
        };
        mCountDownTimerReceipt.start();
    }

    private boolean isCountDownTimer() {
        try {
            // Statuses 0, 1, 3, 6 and 7 carry a deadline countdown; every other value, including
            // the initial -1, does not.
            return orderStatus == 0
                    || orderStatus==1
                    || orderStatus==3
                    || orderStatus==7
                    || orderStatus==6;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isMyMerchantOrder() {
        try {
            // Compares the logged-in user id with the ad owner's id as strings; a missing ad makes
            // the exception path return false.
            return TextUtils.equals( Tools.getUserId(), "" + mAdver.getUserId() );
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isSellOrder() {
        try {
            // The user sells when the order type is 1 and they are not the ad owner, or the type
            // is 0 and they own the ad. For example, an ad owner viewing a type 0 order is the
            // seller.
            return (orderType == 1 && isMerchant==0)
                    || (orderType==0 && isMerchant==1);
        } catch (Exception e) {
            return false;
        }
    }

    @OnClick({R.id.iv_copy_orderNo, R.id.tv_order_operate, R.id.tv_cancel_order, R.id.rl_select_payview,
            R.id.iv_copy_bankNo, R.id.iv_copy_bankname, R.id.iv_sell_realname, R.id.iv_copy_skr, R.id.iv_copy_memo, R.id.iv_skm})
    public void onViewClicked(View view) {
        // Copy icons copy the text currently displayed next to them. Operate and cancel taps go to
        // confirm and cancle, which decide the action from the status.
        switch (view.getId()) {
            case R.id.iv_copy_orderNo:
                Tools.copy(tvOrderNo.getText().toString());
                break;
            case R.id.iv_copy_bankNo:
                Tools.copy(tvBankNo.getText().toString());
                break;
            case R.id.iv_copy_bankname:
                Tools.copy(tvBankname.getText().toString());
                break;
            case R.id.iv_sell_realname:
                Tools.copy(tvSellRealname.getText().toString());
                break;
            case R.id.iv_copy_skr:
                Tools.copy(tvSkr.getText().toString());
                break;
            case R.id.iv_copy_memo:
                Tools.copy(tvMemo.getText().toString());
                break;
            case R.id.tv_order_operate:
                confirm();
                break;
            case R.id.tv_cancel_order:
                cancle();
                break;
            case R.id.rl_select_payview:
                selectPayMethod();
                break;
            case R.id.iv_skm:
                showSkmDialog();
                break;
        }
    }

    /**
     * 展示收款码
     */
    private void showSkmDialog(){
        // Requires an entry at selectPayMode; the icon is reached through the QR row that
        // updatePayInfo shows only for types 2 and 3.
        OtcModel model = payMethodList.get(selectPayMode);
        if (!TextUtils.isEmpty(model.getImg())) {

            // The image loads asynchronously, so qrBitmap stays null, and saving does nothing,
            // until Glide delivers it.
            Glide.with(this).load(Tools.getCompleteFileUrl(model.getImg())).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    qrBitmap = resource;
                    contactDialog.getImg_otc_buysell_popup_ewm().setImageBitmap(resource);
                }
            });
        }

        // The title is empty for any type other than 2 or 3.
        String title = "";
        if (model.getBankType() == 2) {
            title = getString(R.string.otc_zfb_skm);
        } else if (model.getBankType() == 3) {
            title = getString(R.string.otc_wechat_skm);
        }
        contactDialog.getTitleTextView().setText(title);
        // The dialog's button is relabeled "save QR code" and routed to this activity's onClick.
        contactDialog.getBtn_otc_commit().setText(getString(R.string.save_qrcode));
        contactDialog.getBtn_otc_commit().setOnClickListener(this);
        contactDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.btn_otc_confirm_commit:
                postConfirm();
                break;
            case R.id.tv_right_text:
                showContactDialog();
                break;
            // A logged-in chat client opens the chat with the counterparty right away; otherwise
            // loginIm logs in first and opens it on success.
            case R.id.img_msg:
                //将获取到的环信id  登录到环信聊天系统
                if (EMClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new Intent(this, ChatRoomActivity.class);
                    intent.putExtra("toChatUsername", String.valueOf(otherUser.getSimple().getUserId()));
                    intent.putExtra("toChatNickname", otherUser.getSimple().getNickName());
                    startActivity(intent);
                } else {
                    loginIm();
                }
                break;
            case R.id.btn_commit:
                verifyStoragePermissions();
                break;
            // Asks fund screens to refresh before leaving.
            case R.id.titleLeftButton:
                toRefreshData();
                finish();
                break;
        }
    }

    /**
     * Chat credentials are derived from the current user's id. On success, groups and
     * conversations are loaded before the chat opens, so history and unread counts are available
     * there.
     */
    public void loginIm() {
        //环信账号密码 为 ‘正式用户id+bbvip’
        EMClient.getInstance().login(String.valueOf(UserDataHandle.INSTANCE.getUserId()), UserDataHandle.INSTANCE.getUserId() + "bbvip", new EMCallBack() {//回调

            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                Intent intent = new Intent(BBOtcOrderDetailActivity.this, ChatRoomActivity.class);
                intent.putExtra("toChatUsername", String.valueOf(otherUser.getSimple().getUserId()));
                intent.putExtra("toChatNickname", otherUser.getSimple().getNickName());
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // The error toast is posted to the UI thread because the login callback may arrive
                // on another thread.
                BBOtcOrderDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.INSTANCE.toast(message);
                    }
                });
            }
        });
    }

    protected void verifyStoragePermissions() {
        // Check if we have write permission
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult checks; without permission,
            // saving is deferred to that callback.
            ActivityCompat.requestPermissions(
                    this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    1);
        } else {
            saveBitmap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result, write access, decides whether the QR is saved.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap();
            } else {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void saveBitmap() {
        // Nothing happens until a QR has loaded. A null file from the gallery helper shows the
        // failure toast; otherwise the saved path is appended to the success text.
        if (qrBitmap != null) {
            File file = BitmapUtils.saveImageToGallery(this, qrBitmap);
            if (file != null) {
                ToastUtils.INSTANCE.toast(getString(R.string.save_qr_success) + "-" + file.getAbsolutePath());
            } else {
                ToastUtils.INSTANCE.toast(getString(R.string.save_qr_failure));
            }
        }
    }



    private void showContactDialog() {

        // The contact is looked up only while not cached. The popup is shown even when the lookup
        // fails, and the next tap tries again.
        if (userContact == null) {
            getOtcUserContact();
        }
        contactPopup.show();
    }

    private void getOtcUserContact() {
        try {
            // A missing counterparty or profile throws, is logged and leaves userContact null.
            OtcModel mSimple = otherUser.getSimple();
            userContact = mSimple.getOtcUserContact();
            contactPopup.setAdapter(userContact);
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    private void postConfirm() {
        commit();
        if( confirmDialog != null ) confirmDialog.dismiss();
    }

    private void confirm() {
        // Reset to 0 so an unhandled status keeps no earlier value. Status 0 sets 1 but opens no
        // dialog. Status 1 sets 3 on both sides with side-specific wording. Seller taps in 3, 4, 6
        // and 7 set 2. A buyer in 4 views the appeal, and in 6 or 7 files one.
        post_type = 0;
        switch( orderStatus ) {
            case 0 :
                post_type = 1;
                break;
            case 1 :
                post_type = 3;
                if( isSellOrder() ) {
                    showConfirm(getString(R.string.otc_set_order_confim_sk)
                            , getString(R.string.otc_set_order_confim_sk_tips));
                } else {
                    showConfirm(getString(R.string.otc_set_order_qrfk)
                            , getString(R.string.otc_set_order_qrfk_tips));
                }
                break;
            case 3 :
                if( isSellOrder() ) {
                    post_type = 2;
                    showConfirm(getString(R.string.zbt_c2c_operation40)
                            , getString(R.string.otc_set_order_confim_fx_tips));
                }
                break;
            case 4 :
                if( isSellOrder() ) {
                    post_type = 2;
                    showConfirm(getString(R.string.otc_set_order_confim_sk)
                            , getString(R.string.otc_set_order_confim_sk_tips));
                } else {
                    OtcAppealDetailsActivity.startActivity(mContext, mOrder);
                }
                break;
            case 6 :
            case 7 :
                if( isSellOrder() ) {
                    post_type = 2;
                    showConfirm(getString(R.string.zbt_c2c_operation40)
                            , getString(R.string.otc_set_order_confim_fx_tips));
                } else {
                    OtcAppealAddActivity.startActivity(mContext, mOrder);
                }
                break;
        }
    }

    private void cancle() {
        // Statuses 0 and 1 request status 8 after confirmation. Status 3 does nothing, 4 shows the
        // appeal, 7 files an appeal, and any other status closes the screen.
        post_type = 0;
        switch( orderStatus ) {
            case 0 :
            case 1 :
                post_type = 8;
                showConfirm(getString(R.string.otc_set_order_qxdd)
                        , getString(R.string.otc_set_order_qxdd_tips));
                break;
            case 3 :
                break;
            case 4 :
                OtcAppealDetailsActivity.startActivity(mContext, mOrder);
                break;
            case 7 :
                OtcAppealAddActivity.startActivity(mContext, mOrder);
                break;
            default :
                finish();
                break;
        }
    }

    private void showConfirm(String title, String content) {
        // The password field starts hidden; only post_type 2 hands it to
        // setSecurePasswordVisibility, and commit sends a password only if the field ends up
        // visible.
        confirmDialog.getEdUserSafePwd().setVisibility(View.GONE);
        confirmDialog.getTitleTextView().setText(title);
        if(post_type==2){
            Tools.setSecurePasswordVisibility(confirmDialog.getEdUserSafePwd());
        }

        confirmDialog.getContentTextView().setText(content);
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called rather than cancel. For the deadline timer this also marks it
        // finished and clears the label.
        if( mCountDownTimer != null ) mCountDownTimer.onFinish();
        if( mCountDownTimerReceipt != null ) mCountDownTimerReceipt.onFinish();
    }



}
