/*
 * Shows one OTC order, either placed or taken by the signed-in user, and lets them act on it
 * according to its status. initData reads the order from the Intent, works out the user's role and
 * the counterparty's id, and initViewData fills the fields before statusView chooses which panels
 * and action buttons are visible. statusView also starts a countdown in status 5 and a five-second
 * status poll; each poll result and each successful action goes back through getOtcOrderStatus and
 * then statusView. Button taps set post_type and open a confirm popup, and its commit button
 * routes that code to one HTTP action. Payment QR images are fetched through OssService, cached in
 * img_map and delivered to a popup through the main-thread Handler.
 */
package com.fentera.zbt.moudle.fund.otc.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.OtcOrder;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.OtcUser;
import com.synerel.sibi.entity.OtcUserAccount;
import com.synerel.sibi.entity.OtcUserContact;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.synerel.sibi.view.OtcContactPopup;
import com.fentera.zbt.moudle.fund.otc.OssService;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Order detail screen: almost all of its state sits in fields and is rewritten from server
 * results, so statusView must be safe to run again at any time.
 */
public class OtcOrderDetailsActivity2 extends OtcBaseActivity {
    /**
     * 确认弹框
     */
    private OtcConfirmPopup otcConfirmPopup;
    /**
     * TextViews
     */
    private TextView tv_otc_type1,tv_otc_type2,tv_otc_type3,tv_otc_order_30cj,tv_otc_order_30ss,tv_otc_order_30se;

    /**
     * RelativeLayout
     */
    private RelativeLayout ll_otc_type2,ll_otc_type3;

    /**
     * LinearLayout
     */
    private LinearLayout ll_otc_type1;

    private ImageView img_otc_nick_icon;
    private TextView tv_otc_nick_name;

    //头部
    private ImageView img_otc_head_close,img_otc_head_set;
    private TextView tv_head_back,tv_head_title;
    private TextView tv_otc_order_jyzt;
    // 单号
    private TextView tv_otc_order_ddh;
    // 金额
    private TextView tv_otc_order_jysl,tv_otc_order_jyjg,tv_otc_order_jyze;
    // 单位
    private TextView tv_otc_order_jysl_dw,tv_otc_order_jyjg_dw,tv_otc_order_jyze_dw;
    // 状态
    private ImageView img_otc_order_status;
    // 描述
    private TextView tv_otc_order_status1,tv_otc_order_status2;
    // 附言备注
    private TextView tv_otc_order_fhbz;
    // 真实姓名
    private TextView tv_otc_order_zsxm;

    /**
     * These three rows are hidden at the start of every statusView run, so each status case only
     * has to show the ones it needs.
     */
    private LinearLayout ll_otc_zffs,ll_otc_zfbz,ll_otc_zsxm;

    /**
     * ll_otc_ztxs is not reset by statusView; every status case sets it explicitly, except case 0
     * for the paying side, which hides it.
     */
    private LinearLayout ll_otc_merchant,ll_otc_ztxs,ll_otc_xsan;
    /**
     * Lists the counterparty's receiving accounts, filled by getOtcUserAccount and bound row by
     * row in the QuickAdapter set up in initView.
     */
    private QuickAdapter<OtcUserAccount> adapter;
    private ListView listview;

    //===========================================================================================
    private boolean isPrepared=false;
    /**
     * Taken from the order in initData and later replaced only by positive values from a status
     * poll.
     */
    private Long canAppealTime=0l;
    // 0未付款1已付款2已完成3已取消4申述中5倒计时6加价中7撤销加价
    private int order_status=0;

    //----------------------------------
    // 0 我下单 1 我接单
    private int isMerchant=0;
    // 倒计时剩余秒数
    private int order_timeOut = 0;
    /**
     * Copied from the order; combined with isMerchant in the repeated role test that picks labels,
     * actions and whether receiving accounts are loaded.
     */
    private int order_adType = 0;
    /**
     * 1 only when the signed-in user's id equals the order's appeal user id; it enables the
     * cancel-appeal button in status 4.
     */
    private int isAppeal = 0;
    /**
     * merchantUserId always holds the other party's id, whichever side of the order the user is
     * on; it keys the merchant, contact and account requests.
     */
    private String marketName = "",nickName="",merchantUserId="",order_id="",order_showStatus="";
    // 取消申述
    private String appeal_id="0";
    /**
     * payWay lists the pay types the order accepts, and getOtcUserAccount uses it to filter and
     * order the accounts shown.
     */
    private String payNote="",payWay="";
    // "申述中"标示
    private String hasAppeal = "";
    //===========================================================================================
    /** 倒计时 */
    private Disposable mdDisposable = null;
    /** 倒计时 2 */
    private Disposable mdDisposable2 = null;


    // 图片缓存
    private Map<String, Bitmap> img_map = new HashMap<>();

    /**
     * Runs on the main thread so that results from OssService and clicks inside adapter rows can
     * update the popup safely; any exception in handling is swallowed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {
                    // Delivers a fetched bitmap to the QR popup; the image is set whether or not
                    // the popup still shows the URL that was requested.
                    case 10087:
                        OtcOrderDetailsActivity2.this.contactPopup2.getImg_otc_buysell_popup_ewm().setImageBitmap((Bitmap) msg.obj);
                        break;
                    // Clears the old image first, then shows the popup titled with title_popup
                    // before the bitmap is known, so the QR appears when it arrives.
                    case 10086:
                        OtcOrderDetailsActivity2.this.contactPopup2.getImg_otc_buysell_popup_ewm().setImageBitmap(null);
                        OtcOrderDetailsActivity2.this.contactPopup2.getTitleTextView().setText(title_popup);
                        OtcOrderDetailsActivity2.this.contactPopup2.show();

                        // Cache hit only when a bitmap was stored under exactly the same key
                        // string as url_popup; otherwise an asynchronous fetch is started and its
                        // result comes back as the other message.
                        if(img_map.size()!=0 && img_map.get(url_popup)!=null){
                            OtcOrderDetailsActivity2.this.contactPopup2.getImg_otc_buysell_popup_ewm().setImageBitmap(img_map.get(url_popup));
                        }else{
                            ossService.asyncGetObject(url_popup);
                        }



                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Set by the QR click in an adapter row just before the handler message is sent; the handler
     * reads them, so a second click overwrites them.
     */
    private String title_popup="";
    private String url_popup="";

    /**
     * Action code chosen by setBtnType2 or setBtnType3; showConfirm uses it to word the popup and
     * postConfirm uses it to pick the request. 0 is a reset value that matches no case.
     */
    private int post_type=0;
    /**
     * Sent as text with processOrder: 1 for the type3 action and 2 for the type2 action while the
     * order is in status 5.
     */
    private int status=0;
    /**
     * Filled only when the password field in the confirm popup is visible, then passed to
     * confirmReceive.
     */
    private String safePwd="";

    /**
     * Created once in initOss; the null check there keeps a second call from replacing the
     * listener.
     */
    private OssService ossService;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otc_order_details);

        // Lets onResume know that onCreate has finished, so the redraw in statusView is not run
        // before it.
        this.isPrepared=true;

        // The OSS listener must exist before any QR click can ask for an image.
        initOss();

        // 获取 商户信息
        getMerchantInfo();
    }

    /**
     * Resolved once in initView through ZBColor and reused by every statusView pass.
     */
    private int text_color_red,text_color_gray,text_color_green;

    /**
     * contactPopup lists contact details for the counterparty, while contactPopup2 is switched
     * into QR mode and shows payment codes.
     */
    private OtcContactPopup contactPopup,contactPopup2;

    private void initOss() {
        if(ossService==null) {
            ossService = new OssService(getApplicationContext());

            // Each fetched bitmap is cached under its object key and then posted to the handler,
            // because this callback is not guaranteed to run on the main thread.
            ossService.setOssGetObjectResult(new OssService.OssGetObjectResult() {
                @Override
                public void getObjectResult(String objectKey, Bitmap bm) {
                    img_map.put(objectKey, bm);

                    android.os.Message message = new android.os.Message();
                    message.what = 10087;
                    message.obj = bm;
                    handler.sendMessage(message);
                }
            });
        }

    }
    /**
     * Reads the parcelable order and derives the user's role; initViewData and statusView depend
     * on the fields set here.
     */
    @Override
    protected void initData() {

        otcOrder = getIntent().getParcelableExtra("otc_order_or_adever");

        // The user's id is compared with the order's ids to find which side of the order this user
        // is on.
        userInfo = UserDao.getInstance().getIfon();

        order_id = otcOrder.getId();
        order_adType = otcOrder.getAdType();
        order_status = otcOrder.getStatus();
        order_showStatus = otcOrder.getShowStatus();
        appeal_id=otcOrder.getAppealId();
        hasAppeal=otcOrder.getHasAppeal();
        marketName=otcOrder.getMarketName();
        payNote=otcOrder.getPayNote();
        payWay=otcOrder.getPayWay();

        // Reset to 0 first so that a null value from the order leaves a defined number rather than
        // the previous one.
        canAppealTime=0l;
        if(otcOrder.getCanAppealTime()!=null)
            canAppealTime=otcOrder.getCanAppealTime();

        // If the user placed the order, the counterparty is the merchant; otherwise the
        // counterparty is the order user. Either way merchantUserId and nickName describe the
        // other party.
        if(userInfo.getUserId().equals(otcOrder.getOrderUserId())){
            this.isMerchant = 0;
            this.merchantUserId = otcOrder.getMerchantUserId();
            this.nickName = otcOrder.getMerchantNickName();
        }else {
            this.isMerchant = 1;
            this.merchantUserId = otcOrder.getOrderUserId();
            this.nickName = otcOrder.getOrderNickName();
        }

        // Reset before the check; an empty appeal user id skips the comparison and leaves it at 0.
        isAppeal=0;
        if(otcOrder.getAppealUserId().length()>0){
			if(userInfo.getUserId().equals(otcOrder.getAppealUserId()))
				isAppeal=1;
		}

    }


    /**
     * Fills the static order fields once, then hands off to statusView for everything that depends
     * on status.
     */
    @Override
    protected void initViewData() {
        try {
            this.tv_otc_nick_name.setText(nickName);
            this.tv_otc_order_ddh.setText(order_id);

            this.tv_otc_order_jyze.setText(otcOrder.getMoney());
            this.tv_otc_order_jysl.setText(otcOrder.getAmount());
            this.tv_otc_order_jyjg.setText(otcOrder.getPrice());
            this.tv_otc_order_fhbz.setText(payNote);

            // marketName is split on "/": for "AAA/BBB" the amount unit is AAA, the price unit is
            // "BBB/AAA" and the total unit is BBB. Without a "/" the index throws, the catch skips
            // the rest of this block, and statusView still runs.
            this.tv_otc_order_jysl_dw.setText(marketName.split("/")[0]);
            this.tv_otc_order_jyjg_dw.setText(marketName.split("/")[1]+"/"+marketName.split("/")[0]);
            this.tv_otc_order_jyze_dw.setText(marketName.split("/")[1]);

            // Role test reused throughout: true for ad type 1 when the user placed the order, or
            // ad type 2 when the user took it. It chooses which contact label both the button and
            // contactPopup's title get.
            if (order_adType == 1 && isMerchant == 0 || order_adType == 2 && isMerchant == 1
                    ) {
                this.tv_otc_type1.setText(R.string.otc_set_order_lxmj);
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxmj);
            } else {
                this.tv_otc_type1.setText(R.string.otc_set_order_lxsj);
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxsj);
            }
        }catch(Exception e){
            Tools.printStackTrace(e);
        }

        statusView();
    }

    /**
     * Runs on first display, on each resume and after each status poll. It manages the timers
     * first, then loads missing data, then sets visibility and text for the current order_status.
     */
    private void statusView(){
        //-------------------------------启动定时器-------------------------------
        if(order_status==2 || order_status==3 || order_status==6 || order_status==7){
            if (mdDisposable != null) {
                mdDisposable.dispose();
            }
            if(mdDisposable2 != null){
                mdDisposable2.dispose();
            }

        }else {
            // The countdown is started only when none is held; onPause nulls the reference, so a
            // resume starts a new one from the remaining time.
            if(order_status==5){
                if(mdDisposable==null){
                    // Remaining time comes from the absolute timeout in milliseconds: with 90,500
                    // ms left, order_timeOut is 90 seconds; a past timeout gives 0.
                    Long out_time=otcOrder.getTimeOut()-System.currentTimeMillis();
                    if(out_time<=0)
                        order_timeOut=0;
                    else
                        order_timeOut=(int)(out_time/1000);

                    // 开启定时器
                    flowableCountDown(order_timeOut);
                }
            }else{
                // 时间关闭
                if( mdDisposable!=null){
                    mdDisposable.dispose();
                }
            }

            // The poller is started for every status except 2, 3, 6 and 7, and only when none is
            // held, so repeated statusView calls do not stack pollers.
            if(mdDisposable2==null){
                // 开启定时器
                flowableCountDown();
            }


        }



        //--------------------------------------------------------------
        // 扫码支付
        if((order_adType==1 && isMerchant==0) || (order_adType==2 && isMerchant==1)){

        }else{
            // Receiving accounts are loaded only for the paying side while the order is unpaid,
            // and only once, since a non-null list blocks any further request.
            if(order_status==0 && userAccountList==null) {
                getOtcUserAccount();
            }
        }

        //--------------------------------------------------------------
        // 获取联系方式
        if((order_status!=6 || order_status!=7 || order_status!=5) && userContact==null){
            getOtcUserContact();
        }



        //--------------------------------------------------------------
        // 设置订单描述
        tv_otc_order_jyzt.setText(order_showStatus);
        // Hide the three optional rows, then let the status case show what it needs.
        ll_otc_zffs.setVisibility(View.GONE);
        ll_otc_zfbz.setVisibility(View.GONE);
        ll_otc_zsxm.setVisibility(View.GONE);

        // Each case sets the status icon, both description texts, their colours and the three
        // action buttons; the buttons' labels here must agree with what setBtnType1, setBtnType2
        // and setBtnType3 do for the same status.
        switch (order_status) {
            case 0: // 未付款
                ll_otc_zfbz.setVisibility(View.VISIBLE);

                if (order_adType == 1 && isMerchant == 0 || order_adType == 2 && isMerchant == 1) {
                    ll_otc_zffs.setVisibility(View.GONE);
                    ll_otc_ztxs.setVisibility(View.VISIBLE);
                    ll_otc_zsxm.setVisibility(View.VISIBLE);
                    img_otc_order_status.setImageResource(R.mipmap.otc_set_paywait);
                    tv_otc_order_status1.setTextColor(text_color_red);
                    tv_otc_order_status1.setText(R.string.otc_set_order_ddwfk);
                    tv_otc_order_status2.setText(R.string.otc_set_order_ddmjfk);
                } else {
                    ll_otc_zffs.setVisibility(View.VISIBLE);
                    ll_otc_ztxs.setVisibility(View.GONE);
                    ll_otc_zsxm.setVisibility(View.GONE);
                }
                tv_otc_order_jyzt.setTextColor(text_color_red);

                ll_otc_type1.setVisibility(View.VISIBLE);
                ll_otc_type2.setVisibility(View.VISIBLE);
                ll_otc_type3.setVisibility(View.VISIBLE);

                if (order_adType == 1 && isMerchant == 0 || order_adType == 2 && isMerchant == 1) {
                    tv_otc_type2.setText(R.string.otc_set_order_ssdd);
                    tv_otc_type3.setText(R.string.otc_set_order_qrsk);
                } else {
                    tv_otc_type2.setText(R.string.otc_set_order_qxdd);
                    tv_otc_type3.setText(R.string.otc_set_order_wyfk);
                }
                break;
            case 1: //已付款
                ll_otc_zffs.setVisibility(View.GONE);
                ll_otc_ztxs.setVisibility(View.VISIBLE);
                ll_otc_zfbz.setVisibility(View.VISIBLE);
                ll_otc_zsxm.setVisibility(View.VISIBLE);

                tv_otc_order_jyzt.setTextColor(text_color_red);
                img_otc_order_status.setImageResource(R.mipmap.otc_set_paywait);
                tv_otc_order_status1.setTextColor(text_color_green);
                tv_otc_order_status1.setText(R.string.otc_set_order_ddyfk);
                tv_otc_order_status2.setText(R.string.otc_set_order_ddsjqr);

                if (order_adType == 1 && isMerchant == 0 || order_adType == 2 && isMerchant == 1) {
                    tv_otc_order_status2.setText(R.string.otc_set_order_mjyfk);
                } else {
                    tv_otc_order_status2.setText(R.string.otc_set_order_ddsjqr);
                }
                ll_otc_type1.setVisibility(View.VISIBLE);
                ll_otc_type2.setVisibility(View.VISIBLE);
                tv_otc_type2.setText(R.string.otc_set_order_ssdd);

                if (order_adType == 1 && isMerchant == 0 || order_adType == 2 && isMerchant == 1) {
                    ll_otc_type3.setVisibility(View.VISIBLE);
                    tv_otc_type3.setText(R.string.otc_set_order_qrsk);
                } else {
                    ll_otc_type3.setVisibility(View.GONE);
                }
                break;
            case 2:  //已完成

                ll_otc_zffs.setVisibility(View.GONE);
                ll_otc_ztxs.setVisibility(View.VISIBLE);

                tv_otc_order_jyzt.setTextColor(text_color_green);
                img_otc_order_status.setImageResource(R.mipmap.otc_set_payok);
                tv_otc_order_status1.setTextColor(text_color_green);
                tv_otc_order_status1.setText(R.string.otc_set_order_ddywc);
                tv_otc_order_status2.setText(R.string.zbt_c2c_operation61);

                ll_otc_type1.setVisibility(View.VISIBLE);
                if (hasAppeal.equals("1")) {
                    ll_otc_type2.setVisibility(View.GONE);
                    ll_otc_type3.setVisibility(View.VISIBLE);
                    tv_otc_type3.setText(R.string.otc_set_order_ckss);
                } else {
                    ll_otc_type2.setVisibility(View.VISIBLE);
                    ll_otc_type3.setVisibility(View.GONE);
                    tv_otc_type2.setText(R.string.otc_set_order_fhsy);
                }
                break;
            case 3: //已取消
                ll_otc_zffs.setVisibility(View.GONE);
                ll_otc_ztxs.setVisibility(View.VISIBLE);

                tv_otc_order_jyzt.setTextColor(text_color_gray);
                img_otc_order_status.setImageResource(R.mipmap.otc_set_cancel);
                tv_otc_order_status1.setTextColor(text_color_red);
                tv_otc_order_status1.setText(R.string.otc_set_order_ddyqx);
                tv_otc_order_status2.setText(R.string.zbt_c2c_operation61);

                ll_otc_type1.setVisibility(View.VISIBLE);
                if (hasAppeal.equals("1")) {
                    ll_otc_type2.setVisibility(View.GONE);
                    ll_otc_type3.setVisibility(View.VISIBLE);
                    tv_otc_type3.setText(R.string.otc_set_order_ckss);
                } else {
                    ll_otc_type2.setVisibility(View.VISIBLE);
                    ll_otc_type3.setVisibility(View.GONE);
                    tv_otc_type2.setText(R.string.otc_set_order_fhsy);
                }
                break;
            case 4: //申述中

                ll_otc_zffs.setVisibility(View.GONE);
                ll_otc_ztxs.setVisibility(View.VISIBLE);

                tv_otc_order_jyzt.setTextColor(text_color_gray);
                img_otc_order_status.setImageResource(R.mipmap.otc_set_appeal);
                tv_otc_order_status1.setTextColor(text_color_red);
                tv_otc_order_status1.setText(R.string.otc_set_order_ddssz);
                tv_otc_order_status2.setText(R.string.otc_set_order_ddczjf);

                ll_otc_type1.setVisibility(View.VISIBLE);
                ll_otc_type3.setVisibility(View.VISIBLE);
                tv_otc_type3.setText(R.string.otc_set_order_ckss);

                if (isAppeal == 1) {
                    ll_otc_type2.setVisibility(View.VISIBLE);
                    tv_otc_type2.setText(R.string.otc_set_order_qxss);

                } else {
                    ll_otc_type2.setVisibility(View.GONE);
                }
                break;
            // In status 5 the first description text is left unset here because the countdown
            // timer writes the remaining seconds into it each second.
            case 5: //倒计时
                ll_otc_zffs.setVisibility(View.GONE);
                ll_otc_ztxs.setVisibility(View.VISIBLE);

                tv_otc_order_jyzt.setTextColor(text_color_red);
                img_otc_order_status.setImageResource(R.mipmap.otc_set_time);
                tv_otc_order_status1.setTextColor(text_color_green);

                ll_otc_type1.setVisibility(View.GONE);
                ll_otc_type2.setVisibility(View.VISIBLE);

                // The user who placed the order can only leave, while the other party gets two
                // buttons whose taps send processOrder with status 2 or 1.
                if (isMerchant == 0) {
                    tv_otc_order_status2.setText(R.string.otc_set_order_ddjd);
                    tv_otc_type2.setText(R.string.otc_set_order_fhsy);

                    ll_otc_type3.setVisibility(View.GONE);

                } else {
                    tv_otc_order_status2.setText(R.string.otc_set_order_sfjd);
                    ll_otc_type2.setVisibility(View.VISIBLE);
                    ll_otc_type3.setVisibility(View.VISIBLE);

                    tv_otc_type2.setText(R.string.otc_set_order_jj);
                    tv_otc_type3.setText(R.string.otc_set_order_jd);
                }
                break;
            case 6: //广告加价中
                ll_otc_zffs.setVisibility(View.GONE);
                ll_otc_ztxs.setVisibility(View.VISIBLE);

                tv_otc_order_jyzt.setTextColor(text_color_gray);
                img_otc_order_status.setImageResource(R.mipmap.otc_set_cancel);
                tv_otc_order_status1.setTextColor(text_color_red);
                tv_otc_order_status1.setText(R.string.otc_set_order_zt_6);
                if (isMerchant == 0) {
                    tv_otc_order_status2.setText(R.string.otc_set_order_jjbjj);
                } else {
                    tv_otc_order_status2.setText(R.string.otc_set_order_jjgdd);
                }

                ll_otc_type1.setVisibility(View.GONE);
                ll_otc_type2.setVisibility(View.VISIBLE);

                ll_otc_type3.setVisibility(View.GONE);
                tv_otc_type2.setText(R.string.otc_set_order_fhsy);
                break;
            case 7:
                ll_otc_zffs.setVisibility(View.GONE);
                ll_otc_ztxs.setVisibility(View.VISIBLE);

                tv_otc_order_jyzt.setTextColor(text_color_gray);
                tv_otc_order_status1.setTextColor(text_color_green);
                img_otc_order_status.setImageResource(R.mipmap.otc_set_time);

                tv_otc_order_status1.setText(R.string.otc_set_order_zt_7);
                tv_otc_order_status2.setText(R.string.otc_set_order_jdcs);

                ll_otc_type1.setVisibility(View.GONE);
                ll_otc_type2.setVisibility(View.VISIBLE);
                ll_otc_type3.setVisibility(View.GONE);
                tv_otc_type2.setText(R.string.otc_set_order_fhsy);

                break;
        }
    }

    /**
     * Fills the counterparty's 30-day counts and real name once getMerchantInfo returns; the
     * exception guard covers a null merchantUser.
     */
    private void initViewData2() {
        try {
            this.tv_otc_order_30cj.setText(""+ merchantUser.getLast30dTradeTimes());
            this.tv_otc_order_30ss.setText(""+ merchantUser.getLast30dAppealTimes());
            this.tv_otc_order_30se.setText(""+ merchantUser.getLast30dWinOverTimes());

            this.tv_otc_order_zsxm.setText(merchantUser.getRealName());

            // The icon is shown for type 3 and never hidden again here, so it keeps its layout
            // default for other types.
            if(merchantUser.getType()==3)
                img_otc_nick_icon.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * The base class handles the click first; then the commit button of the confirm popup, the
     * merchant row, the three action buttons and back are routed here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            /** 确认提交 */
            case R.id.btn_otc_confirm_commit:
                postConfirm();
                break;
            /** 商户信息 */
            case R.id.ll_otc_merchant:
                Bundle bundle = new Bundle();
                bundle.putParcelable("otc_merchant",merchantUser);
                UIHelper.showOtcMerchantDetails(mContext,bundle);
                break;
            /** 控制栏类型1 */
            case R.id.ll_otc_type1:
                setBtnType1();
                break;
            /** 控制栏类型2 */
            case R.id.ll_otc_type2:
                setBtnType2();
                break;
            /** 控制栏类型3 */
            case R.id.ll_otc_type3:
                setBtnType3();
                break;
            //------------------------------------------------------------
            case R.id.tv_head_back: // 左上角返回
                finish();
                break;
        }
    }
    //=========================================================================================================
    /**
     * flowableCountDown 定时器
     *
     * @param time
     */
    private void flowableCountDown(int time) {
        // Emits the values 1 to time once a second starting at once, and shows time minus the
        // value: with time 90 the text reads 89 at once and 0 after 89 seconds. With time 0
        // nothing is emitted.
        mdDisposable = Flowable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        OtcOrderDetailsActivity2.this.tv_otc_order_status1.setText(String.format(getString(R.string.otc_set_order_djs),""+(time-aLong)));
                    }
                }).subscribe();
    }
    /**
     * Status poller: intervalRange(1, 600, 0, 5 s) fires at 0, 5, … 2995 seconds, so it polls
     * getOtcOrderStatus 600 times over roughly 50 minutes and then stops by itself.
     */
    private void flowableCountDown() {

        mdDisposable2 = Flowable.intervalRange(1, 600, 0, 5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getOtcOrderStatus();
                    }
                }).subscribe();
    }
    /**
     * Resolves colours, builds both contact popups and the confirm popup, finds the views and
     * wires clicks; it must have run before initViewData and statusView use these fields.
     */
    @Override
    protected void initView() {
        this.text_color_red= ZBColor.INSTANCE.getRed(mContext);
        this.text_color_gray= ZBColor.INSTANCE.getGray(mContext);
        this.text_color_green= ZBColor.INSTANCE.getGreen(mContext);

        // Put into QR mode so the handler can set its image view for payment codes.
        this.contactPopup2 =new OtcContactPopup(mContext);
        this.contactPopup2.setQRcode();
        /** 为提示框绑定监听 */

        this.otcConfirmPopup = new OtcConfirmPopup(mContext);
        // The popup's commit button is routed to this activity's onClick, which calls postConfirm.
        this.otcConfirmPopup.getBtn_otc_commit().setOnClickListener(this);

        this.contactPopup =new OtcContactPopup(mContext);

        //头部图片--------------------------------------------------------------------------------
        tv_head_back=(TextView)findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);

        tv_head_title=(TextView)findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.otc_set_order_ddxq);

        img_otc_head_close=(ImageView)findViewById(R.id.img_otc_head_close);
        img_otc_head_close.setOnClickListener(this);

        img_otc_head_set=(ImageView)findViewById(R.id.img_otc_head_set);
        img_otc_head_set.setOnClickListener(this);


        // 个人信息
        img_otc_nick_icon=(ImageView)findViewById(R.id.img_otc_nick_icon);
        // 昵称
        tv_otc_nick_name=(TextView)findViewById(R.id.tv_otc_nick_name);
        // 我的30天信息
        tv_otc_order_jyzt=(TextView)findViewById(R.id.txt_trans_status);
        tv_otc_order_30cj=(TextView)findViewById(R.id.tv_otc_order_30cj);
        tv_otc_order_30ss=(TextView)findViewById(R.id.tv_otc_order_30ss);
        tv_otc_order_30se=(TextView)findViewById(R.id.tv_otc_order_30se);

        // 交易信息
        // 单号
        tv_otc_order_ddh=(TextView)findViewById(R.id.txt_id);
        // 金额
        tv_otc_order_jysl=(TextView)findViewById(R.id.hint_amount);
        tv_otc_order_jyjg=(TextView)findViewById(R.id.hint_price);
        tv_otc_order_jyze=(TextView)findViewById(R.id.hint_money);
        // 单位
        tv_otc_order_jysl_dw=(TextView)findViewById(R.id.txt_amount);
        tv_otc_order_jyjg_dw=(TextView)findViewById(R.id.txt_price);
        tv_otc_order_jyze_dw=(TextView)findViewById(R.id.txt_money);
        // 状态
        img_otc_order_status=(ImageView)findViewById(R.id.img_status);
        // 描述
        tv_otc_order_status1=(TextView)findViewById(R.id.txt_status1);
        tv_otc_order_status2=(TextView)findViewById(R.id.txt_status2);
        // 附言备注
        tv_otc_order_fhbz=(TextView)findViewById(R.id.txt_memo);
        // 真实姓名
        tv_otc_order_zsxm=(TextView)findViewById(R.id.tv_otc_order_zsxm);

        ll_otc_ztxs=(LinearLayout)findViewById(R.id.llayout_status);
        ll_otc_xsan=(LinearLayout)findViewById(R.id.ll_otc_xsan);
        ll_otc_zffs=(LinearLayout)findViewById(R.id.llayout_pay_type);
        ll_otc_zfbz=(LinearLayout)findViewById(R.id.llayout_memo);
        ll_otc_zsxm=(LinearLayout)findViewById(R.id.llayout_real_name);

        ll_otc_type1=(LinearLayout)findViewById(R.id.ll_otc_type1);
        ll_otc_type1.setOnClickListener(this);
        ll_otc_type2=(RelativeLayout)findViewById(R.id.ll_otc_type2);
        ll_otc_type2.setOnClickListener(this);
        ll_otc_type3=(RelativeLayout)findViewById(R.id.ll_otc_type3);
        ll_otc_type3.setOnClickListener(this);

        ll_otc_merchant=(LinearLayout)findViewById(R.id.ll_otc_merchant);
        ll_otc_merchant.setOnClickListener(this);
        tv_otc_type1=(TextView)findViewById(R.id.tv_otc_type1);
        tv_otc_type2=(TextView)findViewById(R.id.tv_otc_type2);
        tv_otc_type3=(TextView)findViewById(R.id.tv_otc_type3);

        listview=(ListView)findViewById(R.id.listview);
        // Each row first hides all four payment sections and then shows the one that matches the
        // account type, so recycled rows do not keep the previous account's layout.
        adapter=new QuickAdapter<OtcUserAccount>(mContext,R.layout.otc_pay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, OtcUserAccount item) {
                helper.getView();

                /** 支付类型 */
                int account_type = item.getType();
                /** 付款二维码地址 */
                String account_qrcode = item.getPayQRCodeUrl();

                // 支付宝、微信
                helper.setVisible(R.id.img_otc_pay_qr, false);
                helper.setVisible(R.id.ll_otc_pay_uaccount_erm, false);
                // 银行卡
                helper.setVisible(R.id.ll_otc_pay_uaccount_cny, false);
                // OPAY
                helper.setVisible(R.id.ll_otc_pay_uaccount_usd, false);

                String contact_title_ls="";
                // Type 1 shows the bank-card section, 4 the section with the SWIFT field, 2 and 3
                // the shared section plus a QR button, and 5 to 8 the shared section without a QR
                // button. Other types show no section and an empty title.
                switch (account_type + "") {
                    case "1":
                        contact_title_ls=getString(R.string.otc_set_order_pay1);
                        TextView tv=(TextView)helper.getView(R.id.tv_pay_hint);
                        tv.setText(Html.fromHtml(Tools.getString(R.string.otc_set_order_pay1_hint, Tools.getRedString(getString(R.string.otc_set_yhzh)))));
                        helper.setImageResource(R.id.img_otc_pay_type1, R.mipmap.otc_set_pay_unionpay_on);
                        helper.setVisible(R.id.ll_otc_pay_uaccount_cny, true);
                        break;
                    case "2":
                        contact_title_ls=getString(R.string.otc_set_order_pay3);
                        helper.setImageResource(R.id.img_otc_pay_type3, R.mipmap.otc_set_pay_alipay_on);
                        helper.setVisible(R.id.ll_otc_pay_uaccount_erm, true);
                        helper.setVisible(R.id.img_otc_pay_qr, true);
                        break;
                    case "3":
                        contact_title_ls=getString(R.string.otc_set_order_pay2);
                        helper.setImageResource(R.id.img_otc_pay_type3, R.mipmap.otc_set_pay_wepay_on);
                        helper.setVisible(R.id.img_otc_pay_qr, true);
                        helper.setVisible(R.id.ll_otc_pay_uaccount_erm, true);
                        break;
                    case "4":
                        contact_title_ls=getString(R.string.otc_set_order_pay4);
                        helper.setImageResource(R.id.img_otc_pay_type2, R.mipmap.otc_set_pay_opay_on);
                        helper.setVisible(R.id.ll_otc_pay_uaccount_usd, true);
                        break;
                    case "5":
                        contact_title_ls=getString(R.string.otc_set_order_pay5);
                        helper.setImageResource(R.id.img_otc_pay_type3, R.mipmap.otc_set_pay_eur_on);
                        helper.setVisible(R.id.ll_otc_pay_uaccount_erm, true);
                        break;
                    case "6":
                        contact_title_ls=getString(R.string.otc_set_order_pay6);
                        helper.setImageResource(R.id.img_otc_pay_type3, R.mipmap.otc_set_pay_thb_on);
                        helper.setVisible(R.id.ll_otc_pay_uaccount_erm, true);
                        break;
                    case "7":
                        contact_title_ls=getString(R.string.otc_set_order_pay8);
                        helper.setImageResource(R.id.img_otc_pay_type3, R.mipmap.otc_set_pay_paypal_on);
                        helper.setVisible(R.id.ll_otc_pay_uaccount_erm, true);
                        break;
                    case "8":
                        contact_title_ls=getString(R.string.otc_set_order_pay7);
                        helper.setImageResource(R.id.img_otc_pay_type3, R.mipmap.otc_set_pay_epay_on);
                        helper.setVisible(R.id.ll_otc_pay_uaccount_erm, true);
                        break;
                }

                //--------------------------------------------------------------------------
                helper.setText(R.id.tv_pay_name1, contact_title_ls);
                helper.setText(R.id.tv_pay_name2, contact_title_ls);
                helper.setText(R.id.tv_pay_name3, contact_title_ls);

                // Copied into a final local so the click listener below can capture this row's
                // title.
                final String contact_title=contact_title_ls;

                // 支付宝、微信
                helper.setText(R.id.tv_pay_uname, item.getRealName());
                helper.setText(R.id.tv_pay_uaccount, item.getAccount());

                // 银行卡
                helper.setText(R.id.tv_pay_uaccount_cny_name, item.getRealName());
                helper.setText(R.id.tv_pay_uaccount_cny_aname, item.getAccount());
                helper.setText(R.id.tv_pay_uaccount_cny_bankname, item.getBankName());
                helper.setText(R.id.tv_pay_uaccount_cny_bankaddress, item.getAddress());

                // OPAY
                helper.setText(R.id.tv_pay_uaccount_usd_name, item.getRealName());
                helper.setText(R.id.tv_pay_uaccount_usd_aname, item.getAccount());
                helper.setText(R.id.tv_pay_uaccount_usd_bankname, item.getBankName());
                helper.setText(R.id.tv_pay_uaccount_usd_bankaddress, item.getAddress());
                helper.setText(R.id.tv_pay_uaccount_usd_swift, item.getSwftCode());

                // Stores this row's title and QR URL in the activity's fields, then posts to the
                // handler, which opens contactPopup2 on the main thread.
                helper.setOnClickListener(R.id.img_otc_pay_qr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title_popup=contact_title;
                        url_popup=account_qrcode;
                        android.os.Message message = new android.os.Message();

                        message.what = 10086;
                        message.obj = "";
                        handler.sendMessage(message);
                    }
                });
                // One listener shared by both account-number views and their copy buttons in the
                // bank-card and SWIFT sections; it copies the account number of this row.
                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.copy(item.getAccount(), context);
                    }
                };

                helper.setOnClickListener(R.id.tv_pay_uaccount_cny_aname, mOnClickListener);
                helper.setOnClickListener(R.id.tv_pay_uaccount_cny_aname_copy, mOnClickListener);

                helper.setOnClickListener(R.id.tv_pay_uaccount_usd_aname, mOnClickListener);
                helper.setOnClickListener(R.id.tv_pay_uaccount_usd_aname_copy, mOnClickListener);
            }
        };

        listview.setAdapter(adapter);
    }

    /**
     * 控制栏类型1
     */
    private void setBtnType1(){
        // When no contact is cached, the retry counter is reset so that a tap starts a fresh round
        // of up to six requests; the popup opens at once and fills in when the data arrives.
        if(userContact==null) {
            jzjcl_contact=0;
            getOtcUserContact();
        }
        contactPopup.show();
    }

    /**
     * 控制栏类型2
     */
    private void setBtnType2(){
        // Reset first so that a status with no action leaves no stale code for postConfirm.
        post_type=0;

        // Cases follow the buttons statusView shows: for statuses 2, 3, 6 and 7, and in status 5
        // for the user who placed the order, the button simply closes the screen.
        switch (this.order_status) {
            case 0: //未付款
                // The receiving side gets code 6, for which showConfirm opens no popup, so this
                // tap has no effect.
                if ((order_adType == 1 && isMerchant == 0) || (order_adType == 2 && isMerchant == 1)) {
                    post_type=6;
                } else {  //取消订单
                    post_type=5;
                }

                showConfirm();
                break;
            case 1: //已付款
                post_type=6;

                showConfirm();
                break;
            case 2: //已完成
            case 3: //已取消
            case 6: //广告加价中
            case 7: //撤销加价
                finish();
                break;
            case 4: //申述中
                if (isAppeal == 1) {  //取消申述
                    post_type=7;

                    showConfirm();
                }
                break;
            case 5: //倒计时
                // Only the user who took the order can send this request; status 2 is the value
                // then passed to processOrder.
                if (isMerchant == 1) {
                    post_type=2;
                    status=2;
                    showConfirm();
                } else {
                    finish();
                }
                break;
        }
    }


    /**
     * 控制栏类型3
     */
    private void setBtnType3(){
        // Cleared first, as in setBtnType2, so that an unhandled status cannot reuse an earlier
        // code.
        post_type=0;
        switch (this.order_status) {
            case 0: //未付款
                // Code 4 leads to confirmReceive and needs the password check; code 3 leads to
                // confirmPay.
                if ((order_adType == 1 && isMerchant == 0) || (order_adType == 2 && isMerchant == 1)) {  //确认收款
                    post_type=4;

                } else {   //我已付款

                    post_type=3;

                }

                showConfirm();

                break;
            case 1: //已付款
                if ((order_adType == 1 && isMerchant == 0) || (order_adType == 2 && isMerchant == 1)) {
                    post_type=4;
                    showConfirm();
                }


                break;
            case 2: //已完成
            case 3: //已取消
            case 4:  //申述中
                // Code 8 opens no popup in showConfirm and does nothing in postConfirm.
                post_type=8;

                showConfirm();
                break;
            case 5: //倒计时
                post_type=1;
                status=1;
                showConfirm();
                break;
        }
    }

    /**
     * Sets up and shows the confirm popup for post_type; codes 6 and 8 return without showing it.
     */
    private void showConfirm(){
        // The password field is hidden by default and only code 4 may make it visible again, so
        // another action never reuses a field left open.
        otcConfirmPopup.getEdUserSafePwd().setVisibility(View.GONE);

        otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_order_wxts);

        Bundle bundle = new Bundle();
        switch (post_type) {
            case 1:
                otcConfirmPopup.getContentTextView().setText(String.format(getString(R.string.otc_set_order_qdy),getString(R.string.otc_set_order_jd)));
                otcConfirmPopup.show();
                break;
            case 2:
                otcConfirmPopup.getContentTextView().setText(String.format(getString(R.string.otc_set_order_qdy),getString(R.string.otc_set_order_jj)));
                otcConfirmPopup.show();
                break;
            case 3:
                otcConfirmPopup.getContentTextView().setText(R.string.otc_set_order_wyfk_hint);
                otcConfirmPopup.show();
                break;
            case 4:
                // 是否需要交易密码
                Tools.setSecurePasswordVisibility(otcConfirmPopup.getEdUserSafePwd());
                // Changes the title after the default set above; Tools decides whether the
                // password field shows for this confirmation.
                otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_order_wyfk);
                otcConfirmPopup.getContentTextView().setText(R.string.otc_set_order_qrsk_hint);
                otcConfirmPopup.show();
                break;
            case 5:
                otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_order_qxdd);
                otcConfirmPopup.getContentTextView().setText(String.format(getString(R.string.otc_set_order_qdy),getString(R.string.otc_set_order_qxdd)));
                otcConfirmPopup.show();
                break;
            case 6:
                break;
            case 7:
                otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_order_qxss);
                otcConfirmPopup.getContentTextView().setText(String.format(getString(R.string.otc_set_order_qdy),getString(R.string.otc_set_order_qxss)));
                otcConfirmPopup.show();
                break;
            case 8:
                break;
        }
    }

    /**
     * Sends the request chosen by post_type and then closes the popup; each request refreshes the
     * status through getOtcOrderStatus when it succeeds.
     */
    private void postConfirm(){
        switch (post_type) {
            case 1:
                processOrder();
                break;
            case 2:
                processOrder();
                break;
            case 3:
                confirmPay();
                break;
            case 4:
                // 密码验证
                if (otcConfirmPopup.getEdUserSafePwd().getVisibility() == View.VISIBLE) {
                    /** 验证 */
                    safePwd = getText(otcConfirmPopup.getEdUserSafePwd());
                    // An empty password returns before the dismiss below, so the popup stays open
                    // for the user to type one.
                    if (safePwd.equals("")) {
                        UIHelper.ToastMessage(mContext,getString(R.string.user_zjmm_hint));
                        return;
                    }
                }
                confirmReceive();
                break;
            case 5:
                cancelOrder();
                break;
            case 6:

                break;
            case 7:
                cancelAppeal();
                break;
            case 8:

                break;
        }
        // Closes the popup for every code except the empty-password case.
        if (otcConfirmPopup != null){
            otcConfirmPopup.dismiss();
        }
    }
    //=========================================================================================================

    private OtcUser merchantUser;
    /**
     * Set from the Intent in initData; statusView reads its timeout in status 5.
     */
    private OtcOrder otcOrder;
    private UserInfo userInfo;
    /**
     * getMerchantInfo 获取 商户信息
     */
    private void getMerchantInfo() {
        // Requested once in onCreate for merchantUserId; a null result or an error leaves the
        // 30-day fields as they were.
        OtcHttpMethods.getMerchantInfo(mContext, merchantUserId, new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                if (otcResult != null) {
                    merchantUser = otcResult.getMerchantInfo();

                    initViewData2();
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * getOtcOrderStatus 获取 otc订单当前状态
     */
    private void getOtcOrderStatus() {
        // Common refresh after a poll tick or a successful action; the new status and display text
        // are applied and statusView is rerun.
        OtcHttpMethods.getOtcOrderStatus(mContext, order_id, new SubscriberOnNextListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                if(otcResult!=null) {
                    // A zero or negative appeal time from the server keeps the earlier value.
                    if(otcResult.getCanAppealTime()>0)
                        canAppealTime=otcResult.getCanAppealTime();

                    order_status = otcResult.getStatus();
                    order_showStatus = otcResult.getShowStatus();

                    statusView();
                }
            }
        });
    }

    /**
     * processOrder 处理订单
     */
    private void processOrder() {
        // Used for both status-5 actions, with status holding 1 or 2; on success the countdown is
        // stopped before the refresh.
        OtcHttpMethods.processOrder(mContext, order_id, status + "", new UseNextListener() {
            @Override
            public void onNext() {
                if (mdDisposable != null) {
                    mdDisposable.dispose();
                }
                getOtcOrderStatus();
            }
        });
    }
    /**
     * confirmReceive 确认收款
     */
    private void confirmReceive() {
        // On success the status poller is stopped and one last refresh is made.
        OtcHttpMethods.confirmReceive(mContext, order_id, safePwd, new UseNextListener() {
            @Override
            public void onNext() {
                if (mdDisposable2 != null) {
                    mdDisposable2.dispose();
                }
                getOtcOrderStatus();
            }
        });
    }
    /**
     * confirmPay 我已付款
     */
    private void confirmPay(){
        OtcHttpMethods.confirmPay(mContext, order_id, new UseNextListener() {
            @Override
            public void onNext() {
                getOtcOrderStatus();
            }
        });
    }
    /**
     * 取消订单
     */
    private void cancelOrder() {
        OtcHttpMethods.cancelOtcOrder(mContext, order_id, new UseNextListener() {
            @Override
            public void onNext() {
                getOtcOrderStatus();
            }
        });
    }
    /**
     * 撤销申述
     */
    private void cancelAppeal() {
        // Keyed by appeal_id from the order, not by order_id.
        OtcHttpMethods.cancelAppeal(mContext, appeal_id, new UseNextListener() {
            @Override
            public void onNext() {
                getOtcOrderStatus();
            }
        });
    }
    //==========================================2========================================================
    // 联系人 jzjcl
    private int jzjcl_contact=0;
    /**
     * Cached after the first success; setBtnType1 and statusView request it only while it is null.
     */
    private OtcUserContact userContact=null;

    /**
     * getOtcUserContact 获取 联系方式
     */
    private void getOtcUserContact() {
        // Each error retries at once and raises the counter; starting from 0, requests go out at
        // counts 0 to 5, so six attempts are made before it stops.
        if(jzjcl_contact>5)
            return;

        OtcHttpMethods.getOtcUserContact(mContext, merchantUserId, new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                userContact = otcResult.getUserContact();

                // 联系方式
                contactPopup.setAdapter(userContact);
            }

            @Override
            public void onError(String errorMessage) {
                jzjcl_contact++;
                // 获取 联系方式
                getOtcUserContact();
            }
        });
    }

    // 收款信息 jzjcl
    private  int jzjcl_accoun=0;
    /**
     * Stays null until the first successful load, which is what stops statusView from asking
     * again.
     */
    private List<OtcUserAccount> userAccountList=null;
    /**
     * getOtcUserAccount 获取 收款信息
     */
    private void getOtcUserAccount() {
        // Same limit as the contact request, six attempts, but this counter is never reset, so
        // after the sixth error no later request is made.
        if(jzjcl_accoun>5)
            return;

        OtcHttpMethods.getOtcUserAccount(mContext, merchantUserId, new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                userAccountList= new ArrayList<>();

                // Accounts are kept only when their type, as text, equals a token taken from
                // payWay, and they are added grouped by the sorted order of those tokens; an
                // account whose type is in no token is left out.
                List<String> pay_type = Arrays.asList(payWay.split("|"));
                Collections.sort(pay_type);

                for(String type_ls:pay_type){
                    for(OtcUserAccount otcAccount:otcResult.getUserAccount()){
                        if(type_ls.equals(otcAccount.getType()+"")){
                            userAccountList.add(otcAccount);
                        }
                    }
                }

                // Replaces the rows in the list even when no account matched, so the list can end
                // up empty.
                adapter.replaceAll(userAccountList);
            }

            @Override
            public void onError(String errorMessage) {
                jzjcl_accoun++;
                // 获取 收款信息
                getOtcUserAccount();
            }

        });
    }
    //===========2========================================================================================================

    @Override
    protected void onDestroy() {
        // Stops both timers so that neither updates views or sends requests after the screen is
        // gone.
        super.onDestroy();
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        if(mdDisposable2 != null){
            mdDisposable2.dispose();
        }
    }

    /**
     * 当当前界面处于不可见状态时。
     */
    @Override
    protected void onPause() {
        // Disposing and nulling both timers here lets statusView in onResume restart them, the
        // countdown from the time left.
        super.onPause();
        if(mdDisposable!=null){
            mdDisposable.dispose();
            mdDisposable=null;
        }
        if(mdDisposable2!=null){
            mdDisposable2.dispose();
            mdDisposable2=null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws and restarts the timers on return, using the status last stored in order_status.
        if(isPrepared){
            statusView();
        }
    }
}
