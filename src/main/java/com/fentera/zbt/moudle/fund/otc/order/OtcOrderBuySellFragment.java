/*
 * Shows the signed-in user's OTC orders as a paged, pull-to-refresh list, with a row of status
 * filter radio buttons, per-row action buttons and unread chat counts. Every reload goes through
 * clearData, which resets to page 1 and calls getOrderList. That response replaces or extends
 * orderList and also fills the status badges. A repeating timer reloads page 1 on every fifth tick
 * and redraws rows in between so countdowns move; lazyLoad starts it, and hiding the fragment or
 * destroying its view stops it. A row button stores its order and action code in shared fields,
 * showConfirm opens the matching popup, and the popup's commit button leads through onClick to
 * postConfirm, which sends the request and reloads on success.
 */
package com.fentera.zbt.moudle.fund.otc.order;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.TransMarketDepth;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.UseNextListener;
import com.fentera.zbt.utils.RxTimerUtil;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.Utils;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.FundBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshLoadMoreListener so the SmartRefreshLayout drives onRefresh and onLoadMore.
 * The onClick override receives the confirm popup's commit button, which initView wires to this
 * fragment.
 */
public class OtcOrderBuySellFragment extends FundBaseFragment implements OnRefreshLoadMoreListener {

    /**
     * One popup serves every action, so showConfirm rewrites its title, text and password field
     * each time before showing it.
     */
    private OtcConfirmPopup otcConfirmPopup;

    private LinearLayout llayoutNewMsg;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView mNoData;
    private ListView listview;
    private QuickAdapter<OtcModel> adapter;
    /**
     * Holds every page loaded so far; after each page the adapter gets the whole list through
     * replaceAll, so the adapter's rows mirror this list.
     */
    private List<OtcModel> orderList = new ArrayList<>();
    /**
     * Filter entries of (status id, label) that addView turns into radio buttons; initData
     * rebuilds it in a fixed order.
     */
    private List<TransMarketDepth> order_type_data = new ArrayList<>();

    private UserInfo userInfo;

    /**
     * Maps a status id to the badge TextView of its filter button; addView fills it, showNewMsg
     * reads it, and onDestroyView clears it.
     */
    private HashMap<String, TextView> mNewMsgMap = new HashMap<>();
    private int text_color_red, text_color_green, text_color_gray;

    /**
     * isFirst1 guards the one-time rebuild in lazyLoad, isPrepared is set once the views exist,
     * and isVisible follows the user-visible hint.
     */
    private boolean isFirst = true;
    private boolean isFirst1 = true;
    private boolean isPrepared;
    private boolean isVisible;

    /**
     * The row whose button was tapped last; together with order_id, appeal_id, post_type and
     * process_status it describes the single pending action, and a later tap overwrites all of
     * them.
     */
    private OtcModel otcOrder = null;

    /**
     * Action code set by a row button: 1 accept, 2 reject, 3 paid, 4 confirm receipt, 5 cancel, 7
     * cancel appeal. Codes 0, 6 and 8 have no case in showConfirm or postConfirm.
     */
    private int post_type = 0;

    /**
     * Read from the arguments in onCreateView; in this class only addView uses it, to choose which
     * filter is clicked by default.
     */
    private int isMerchant = 0;//1商家

    /**
     * 1-based page number: clearData resets it to 1, and onLoadMore increments it before fetching.
     */
    private int pageIndex = 1;
    private int pageSize = 20;//条数
    private int sfjz = 0;
    /**
     * Status sent with every list request; the default 100 matches the first filter entry, and
     * only setQueryConditions changes it.
     */
    private int status = 100;
    private int process_status = 0;
    /**
     * Fund password taken from the popup in postConfirm for action 4; it keeps the last value
     * read.
     */
    private String safePwd = "";
    private String order_id = "", appeal_id = "";

    /**
     * Sent as adType with each list request; empty until setQueryConditions sets it.
     */
    private String adType = "";

    public static OtcOrderBuySellFragment getInstance(int isMerchant) {
        // The role flag goes into the arguments under otc_isMerchant for onCreateView to read
        // back; a fragment created without these arguments has null getArguments(), and
        // onCreateView then throws.
        OtcOrderBuySellFragment instance_ls = new OtcOrderBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("otc_isMerchant", isMerchant);
        instance_ls.setArguments(bundle);
        return instance_ls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.otc_order_buysell, container, false);
        isMerchant = getArguments().getInt("otc_isMerchant");//1商家
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views exist from here on, so the timer methods may act. The filters and list are
        // built here, and lazyLoad builds them once more on its first pass through isFirst1.
        isPrepared = true;
        initData();
        initView();
        lazyLoad();
    }

    /**
     * Runs after onActivityCreated and whenever the fragment becomes visible. The timer starts
     * before the isPrepared check, but rxTimerStart has its own check, so nothing happens before
     * the views exist. Once the fragment is prepared and visible it loads page 1; both isFirst
     * branches call clearData.
     */
    private void lazyLoad() {
        rxTimerStart();
        if (!isPrepared) {
            return;
        }
        if (isFirst1) {
            initData();
            initView();
            isFirst1 = false;
        }
        if (!isVisible) {
            return;
        }
        if (isFirst) {
            clearData();
            isFirst = false;
        } else {
            clearData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it; hiding the fragment stops the timer, so no
        // reloads run while it is out of view.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            rxTimerCancel();
        }
    }

    public void rxTimerCancel() {
        // Both timer methods check isPrepared because setUserVisibleHint can arrive before
        // onActivityCreated, when the adapter and views don't exist yet.
        if (isPrepared) {
            RxTimerUtil.cancel();
        }
    }

    public void rxTimerStart() {
        // Loads page 1 at once instead of waiting for the timer's first fifth tick.
        if (isPrepared) {
            flowableCountDown();
            clearData();
        }
    }

    protected void initData() {
        // Order matters: addView picks the default filter by index, and here index 1 is status 0
        // and index 2 is status 1.
        order_type_data = new ArrayList<>();
        order_type_data.add(new TransMarketDepth("100", getString(R.string.otc_set_order_zt_qb)));

        order_type_data.add(new TransMarketDepth("0", getString(R.string.otc_set_order_zt_5)));
        order_type_data.add(new TransMarketDepth("1", getString(R.string.otc_set_order_zt_0)));
        order_type_data.add(new TransMarketDepth("3", getString(R.string.otc_set_order_zt_1)));
        order_type_data.add(new TransMarketDepth("2", getString(R.string.otc_set_order_zt_2)));
        order_type_data.add(new TransMarketDepth("-1", getString(R.string.otc_set_order_zt_7)));
        order_type_data.add(new TransMarketDepth("4", getString(R.string.otc_set_order_zt_4)));
        order_type_data.add(new TransMarketDepth("8", getString(R.string.otc_set_order_zt_3)));

    }

    protected void initView() {
        // Must run before any response arrives, since getOrderList's callbacks use adapter,
        // smartRefreshLayout and mNoData.
        text_color_red = ZBColor.INSTANCE.getRed(mContext);
        text_color_gray = ZBColor.INSTANCE.getGray(mContext);
        text_color_green = ZBColor.INSTANCE.getGreen(mContext);
        otcConfirmPopup = new OtcConfirmPopup(mContext);
        // The shared popup's commit button reports to this fragment's onClick, which routes it to
        // postConfirm.
        otcConfirmPopup.getBtn_otc_commit().setOnClickListener(this);
        llayoutNewMsg = mView.findViewById(R.id.llayout_new_msg);
        // Builds the filter buttons, and the default filter's programmatic click already requests
        // page 1.
        addView();
        mNoData = mView.findViewById(R.id.tv_no_ts);
        listview = mView.findViewById(R.id.listview);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new QuickAdapter<OtcModel>(mContext, R.layout.otc_order_item2) {
            @Override
            protected void convert(BaseAdapterHelper helper, OtcModel item) {
                try {
                    helper.getView();

                    String orders_id = item.getId() + "";

                    int order_types = item.getTypes();

                    int order_status = item.getStatus();
                    Long order_timeOuts = item.getTimeOut();
                    int isAppeal = 0;
                    if ("".length() > 0 && userInfo.getUserId().equals("")) {
                        isAppeal = 1;
                    }
                    // This row's own role (1: the user owns the row's ad), not the fragment's.
                    int isMerchant = item.isMyMerchantAdvert() ? 1 : 0;
                    // For status 5 on the user's own ad, shows whole seconds until getTimeOut, a
                    // timestamp in milliseconds: 90,500 ms ahead gives out_time 90500 and the
                    // label 90. At or past the deadline the label shows 0 and page 1 is reloaded
                    // so the server's status replaces the row.
                    if (isMerchant == 1 && order_status == 5) {
                        Long out_time = order_timeOuts - System.currentTimeMillis();
                        int order_timeOut;
                        if (out_time <= 0) {
                            order_timeOut = 0;
                            clearData();
                        } else {
                            order_timeOut = (int) (out_time / 1000);
                        }
                        helper.setVisible(R.id.tv_otc_jdsx, true);
                        helper.setText(R.id.tv_otc_jdsx, String.format(getString(R.string.otc_set_order_jdsx), order_timeOut + ""));
                    } else {
                        helper.setVisible(R.id.tv_otc_jdsx, false);
                    }
                    //市场
                    helper.setText(R.id.tv_otc_market, item.getMarketName());
                    //订单类型
                    TextView orderType = helper.getView(R.id.tv_otc_order_type);
                    // isSellOrder uses the user's side of the trade, not the order type alone.
                    if (isSellOrder(item)) {//0买  1卖
                        orderType.setTextColor(getResources().getColor(R.color.text_title_color));
                        orderType.setText(R.string.trans_sell);
                    } else {
                        orderType.setTextColor(getResources().getColor(R.color.bnt_login_color));
                        orderType.setText(R.string.trans_buy);
                    }
                    helper.setText(R.id.tv_otc_order_ddsj, Utils.formatTime(item.getCreateTime()));//创建时间
                    helper.setText(R.id.tv_otc_order_ddzt, item.getOTCStatusName());//订单状态
                    helper.setTextColor(R.id.tv_otc_order_ddzt, mContext.getResources().getColor(R.color.bnt_color));//订单状态
                    // Statuses 2 and 8 override the default status color with the title color.
                    if (order_status == 2 || order_status == 8) {
                        helper.setTextColor(R.id.tv_otc_order_ddzt, mContext.getResources().getColor(R.color.text_title_color));//订单状态
                    }
                    // post_type1 goes to the gray button and post_type2 to the red one. The button
                    // bar is hidden first and each case shows only what it needs, because row
                    // views are reused and would otherwise keep another row's buttons.
                    int post_type1 = 0, post_type2 = 0;
                    helper.setVisible(R.id.ll_otc_order_btn, false);
                    switch (order_status) {
                        // Status 0: only the owner of the ad gets reject (2, gray) and accept (1,
                        // red).
                        case 0:
                            if (isMerchant == 1) {
                                post_type1 = 2;
                                post_type2 = 1;
                                helper.setVisible(R.id.ll_otc_order_btn, true);
                                helper.setVisible(R.id.btn_otc_order_gray, true);
                                helper.setText(R.id.btn_otc_order_gray, getString(R.string.otc_set_order_jj));
                                helper.setVisible(R.id.btn_otc_order_red, true);
                                helper.setText(R.id.btn_otc_order_red, getString(R.string.otc_set_order_jd));
                            } else {
                                post_type1 = 0;
                                post_type2 = 0;
                                helper.setVisible(R.id.ll_otc_order_btn, false);
                            }
                            break;
                        // Status 1: the seller gets code 6 (gray) and confirm receipt 4 (red); the
                        // buyer gets cancel 5 (gray) and paid 3 (red).
                        case 1:
                            helper.setVisible(R.id.ll_otc_order_btn, true);
                            helper.setVisible(R.id.btn_otc_order_red, true);
                            helper.setVisible(R.id.btn_otc_order_gray, true);
                            if (isSellOrder(item)) {//0买  1卖
                                post_type1 = 6;
                                post_type2 = 4;
                                helper.setText(R.id.btn_otc_order_gray, getString(R.string.otc_set_order_ssdd));
                                helper.setText(R.id.btn_otc_order_red, getString(R.string.otc_set_order_qrsk));
                            } else {
                                post_type1 = 5;
                                post_type2 = 3;
                                helper.setText(R.id.btn_otc_order_gray, getString(R.string.otc_set_order_qxdd));
                                helper.setText(R.id.btn_otc_order_red, getString(R.string.otc_set_order_wyfk));
                            }
                            break;
                        case 2:
                            if ("0".equals("1")) {
                                helper.setVisible(R.id.ll_otc_order_btn, true);
                                helper.setVisible(R.id.btn_otc_order_red, true);
                                helper.setVisible(R.id.btn_otc_order_gray, false);
                                helper.setText(R.id.btn_otc_order_red, getString(R.string.otc_set_order_ckss));
                                post_type2 = 8;
                            } else {
                                helper.setVisible(R.id.ll_otc_order_btn, false);
                            }
                            break;
                        case 8:
                            if ("0".equals("1")) {
                                helper.setVisible(R.id.ll_otc_order_btn, true);
                                helper.setVisible(R.id.btn_otc_order_red, true);
                                helper.setVisible(R.id.btn_otc_order_gray, false);
                                helper.setText(R.id.btn_otc_order_red, getString(R.string.otc_set_order_ckss));
                                post_type2 = 8;
                            } else {
                                helper.setVisible(R.id.ll_otc_order_btn, false);
                            }
                            break;
                        // Status 3: gray is code 6 for both sides, and only the seller also gets
                        // confirm receipt 4 on the red button.
                        case 3:
                            helper.setVisible(R.id.ll_otc_order_btn, true);
                            helper.setVisible(R.id.btn_otc_order_gray, true);
                            helper.setText(R.id.btn_otc_order_gray, getString(R.string.otc_set_order_ssdd));
                            post_type1 = 6;
                            if (isSellOrder(item)) {//0买  1卖
                                post_type2 = 4;
                                helper.setVisible(R.id.btn_otc_order_red, true);
                                helper.setText(R.id.btn_otc_order_red, getString(R.string.otc_set_order_qrsk));
                            } else {
                                post_type2 = 0;
                                helper.setVisible(R.id.btn_otc_order_red, false);
                            }
                            break;
                        // Status 4: red carries code 8, and the gray cancel-appeal button (7)
                        // shows only when isAppeal is 1.
                        case 4:
                            helper.setVisible(R.id.ll_otc_order_btn, true);
                            helper.setVisible(R.id.btn_otc_order_red, true);
                            helper.setText(R.id.btn_otc_order_red, getString(R.string.otc_set_order_ckss));
                            post_type2 = 8;
                            if (isAppeal == 1) {
                                post_type1 = 7;
                                helper.setVisible(R.id.btn_otc_order_gray, true);
                                helper.setText(R.id.btn_otc_order_gray, getString(R.string.otc_set_order_qxss));
                            } else {
                                post_type1 = 0;
                                helper.setVisible(R.id.btn_otc_order_gray, false);
                            }
                            break;
                        // Statuses 7 and 6 show no buttons; any other status keeps the bar hidden
                        // as set above.
                        case 7:
                            helper.setVisible(R.id.ll_otc_order_btn, false);
                            break;
                        case 6:
                            helper.setVisible(R.id.ll_otc_order_btn, false);
                            break;
                        default:
                            break;
                    }

                    // Amount and total labels carry the unit each item supplies.
                    helper.setText(R.id.tv_otc_order_sl_unit, getString(R.string.trans_sl) + "(" + item.getCurrencyShow() + ")");
                    helper.setText(R.id.tv_otc_order_sl, item.getAmount() + "");
                    helper.setText(R.id.tv_otc_order_zj_unit, getString(R.string.trans_total_money) + "(" + item.getExchangeShow() + ")");
                    helper.setText(R.id.tv_otc_order_zj, item.getMoney() + "");
                    // Tapping the row body opens the detail screen for this item.
                    helper.setOnClickListener(R.id.ll_otc_order_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BBOtcOrderDetailActivity.showOtcDetails(mContext, item);
                        }
                    });
                    // The counterpart's user id keys the chat conversation; its unread count fills
                    // the badge, which stays hidden when there is no conversation or the count is
                    // zero.
                    OtcModel simple = item.getUserOther().getSimple();
                    helper.setText(R.id.tv_order_nickname, simple.getNickName());
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(String.valueOf(simple.getUserId()));
                    if (conversation != null){
                        int unreadMsgCount = conversation.getUnreadMsgCount();
                        if (unreadMsgCount > 0){
                            helper.setVisible(R.id.tv_msg_count,true);
                            helper.setText(R.id.tv_msg_count, unreadMsgCount + "");
                        }else{
                            helper.setVisible(R.id.tv_msg_count,false);
                        }
                    }
                    else {
                        helper.setVisible(R.id.tv_msg_count,false);
                    }

                    // Copied into new locals because post_type1 and post_type2 are reassigned and
                    // so can't be captured; each row's listeners keep their own codes.
                    int gray_type = post_type1, red_type = post_type2;
                    //灰1
                    helper.setOnClickListener(R.id.btn_otc_order_gray, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores this row as the pending action with process_status 2 (reject,
                            // for processOrder) and asks for confirmation; nothing is sent until
                            // the popup's commit.
                            otcOrder = item;
                            process_status = 2;//1同意 2拒绝
                            order_id = orders_id;
                            appeal_id = "";
                            post_type = gray_type;
                            showConfirm();
                        }
                    });
                    //红2
                    helper.setOnClickListener(R.id.btn_otc_order_red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same as the gray button, but with process_status 1 (accept) and the
                            // red button's code.
                            otcOrder = item;
                            process_status = 1;//1同意 2拒绝
                            order_id = orders_id;
                            appeal_id = "";
                            post_type = red_type;
                            showConfirm();
                        }
                    });

                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        };

        listview.setAdapter(adapter);
    }

    private void addView() {
        // Clearing first lets the method run again without duplicating buttons. The set is local,
        // so a click unchecks only buttons built in this pass.
        llayoutNewMsg.removeAllViews();
        int index_n = 0;
        HashSet<RadioButton> mRadioButtonSet = new HashSet<>();
        LayoutInflater mLayoutInflater = mContext.getLayoutInflater();
        for (final TransMarketDepth transMarketDepth : order_type_data) {
            View view = mLayoutInflater.inflate(R.layout.zbt_layout_otc_order_radio, null);
            final RadioButton button = view.findViewById(R.id.rbtn);
            TextView txt = view.findViewById(R.id.txt_new_msg);

            button.setText(transMarketDepth.getName());
            // The tag holds the entry's status id.
            button.setTag(transMarketDepth.getId());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that leaves this button checked reloads page 1; every other button
                    // in the set is then unchecked by hand.
                    if (button.isChecked()) {
                        clearData();
                    }
                    for (RadioButton item : mRadioButtonSet) {
                        if (button != item) {
                            item.setChecked(false);
                        }
                    }
                }
            });
            mRadioButtonSet.add(button);
            // put replaces by id, so rebuilt buttons take over the badges of the old ones.
            mNewMsgMap.put(transMarketDepth.getId(), txt);
            llayoutNewMsg.addView(view);
            // The default filter is clicked programmatically, which also triggers a load: index 1
            // (status 0) for merchants, index 2 (status 1) for everyone else.
            if (isMerchant == 1) {
                if (index_n == 1) {
                    button.performClick();
                }
            } else {
                if (index_n == 2) {
                    button.performClick();
                }
            }
            index_n++;
        }
    }

    private void showNewMsg(WrapperResultModel result) {
        // Fills badges for five status ids from count fields in the list response; ids 100, 2 and
        // 8 get none. A null result changes nothing.
        if (result == null) {
            return;
        }
        Tools.showNewNoticeNumber(mNewMsgMap.get("0"), result.getInt("receipts"));//待回单
        Tools.showNewNoticeNumber(mNewMsgMap.get("1"), result.getInt("repays"));//待支付
        Tools.showNewNoticeNumber(mNewMsgMap.get("4"), result.getInt("appealTrans"));//经济申诉
        Tools.showNewNoticeNumber(mNewMsgMap.get("-1"), result.getInt("timeoutOrders"));//超时订单
        Tools.showNewNoticeNumber(mNewMsgMap.get("3"), result.getInt("confirms"));//待确认
    }

    //获取订单列表
    public void setQueryConditions(String adType, int status) {
        // autoRefresh fires onRefresh, which reloads from page 1 with the new values; initView
        // must already have run, or smartRefreshLayout is null.
        this.adType = adType;
        this.status = status;
        smartRefreshLayout.autoRefresh();
    }

    private void getOrderList() {
        // An expired token ends the call before any request is made, and the list is left
        // unchanged.
        if (isTokenOverdue()) {
            return;
        }
        // Captured when the request is sent, so the callback checks the page this response belongs
        // to even if pageIndex changed meanwhile.
        int pageNo = pageIndex;
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("adType", adType);//买卖
        // isMyself 1 and an empty market are fixed; status and adType come from
        // setQueryConditions.
        params.put("isMyself", 1);
        params.put("market", "");
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // A failed result leaves the list and badges as they were.
                if (result.isFailed()) {
                    return;
                }
                showNewMsg(result);
                List<OtcModel> mList = result.getList("orders", OtcModel.class);
                // Page 1 replaces everything and later pages append.
                if (pageNo == 1) {
                    orderList.clear();
                    adapter.clear();
                }
                // A short page, fewer than 20 rows, turns load-more off until onRefresh turns it
                // back on with setNoMoreData(false). With exactly 20 rows it stays on, and the
                // next, empty page turns it off.
                if (mList.size() < pageSize) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                if (!isEmpty(mList)) {
                    orderList.addAll(mList);
                    adapter.replaceAll(orderList);
                }

                if (isEmpty(orderList)) {
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                super.onFail(e);
                if (isEmpty(orderList)) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        };
        OTCSource.Companion.instance().getOrderList(params, onNext);
    }

    /**
     * Resets the shared popup first (password field hidden, default title), then sets the text for
     * post_type. Codes with no case, such as 0, 6 and 8, show nothing, so those buttons do
     * nothing.
     */
    private void showConfirm() {
        otcConfirmPopup.getEdUserSafePwd().setVisibility(View.GONE);
        otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_order_wxts);
        Bundle bundle = new Bundle();
        switch (post_type) {
            case 1://订单接单
                otcConfirmPopup.getContentTextView().setText(String.format(getString(R.string.otc_set_order_qdy), getString(R.string.otc_set_order_jd)));
                otcConfirmPopup.show();
                break;
            case 2://订单拒绝
                otcConfirmPopup.getContentTextView().setText(String.format(getString(R.string.otc_set_order_qdy), getString(R.string.otc_set_order_jj)));
                otcConfirmPopup.show();
                break;
            case 5://取消订单
                otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_order_qxdd);
                otcConfirmPopup.getContentTextView().setText(String.format(getString(R.string.otc_set_order_qdy), getString(R.string.otc_set_order_qxdd)));
                otcConfirmPopup.show();
                break;
            case 4://确认收款
                // Only confirm receipt may reveal the password field, as
                // Tools.setSecurePasswordVisibility decides; postConfirm checks the field's
                // visibility, not the code.
                Tools.setSecurePasswordVisibility(otcConfirmPopup.getEdUserSafePwd());
                otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_order_wyfk);
                otcConfirmPopup.getContentTextView().setText(R.string.otc_set_order_qrsk_hint);
                otcConfirmPopup.show();
                break;
            case 3://我已付款
                otcConfirmPopup.getContentTextView().setText(R.string.otc_set_order_wyfk_hint);
                otcConfirmPopup.show();
                break;
            case 7://取消申诉
                otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_order_qxss);
                otcConfirmPopup.getContentTextView().setText(String.format(getString(R.string.otc_set_order_qdy), getString(R.string.otc_set_order_qxss)));
                otcConfirmPopup.show();
                break;
        }
    }

    /**
     * Sends the request for the stored post_type using order_id and process_status from the row
     * tap. An empty password while the field is visible shows a toast and returns before dismiss,
     * so the popup stays open for another try; every other path dismisses it.
     */
    private void postConfirm() {
        switch (post_type) {
            case 1://订单确认
            case 2://订单拒绝
                processOrder();
                break;
            case 5://取消订单
                cancelOrder();
                break;
            case 4://确认收款
                if (otcConfirmPopup.getEdUserSafePwd().getVisibility() == View.VISIBLE) {
                    safePwd = getText(otcConfirmPopup.getEdUserSafePwd());
                    if (safePwd.equals("")) {
                        UIHelper.ToastMessage(mContext, getString(R.string.user_zjmm_hint));
                        return;
                    }
                }
                confirmReceive();
                break;
            case 3://我已付款
                confirmPay();
                break;
            case 7://取消申诉
                cancelAppeal();
                break;
        }
        if (otcConfirmPopup != null) {
            otcConfirmPopup.dismiss();
        }
    }

    /**
     * The item counts as a sell when its type is 1 on someone else's ad or 0 on the user's own ad;
     * the other two pairs count as buy. For example, getTypes() 0 with a matching ad owner returns
     * true.
     */
    private boolean isSellOrder(OtcModel item) {
        try {
            // The role comes from this item's ad owner; a missing user or ad ends in the catch and
            // returns false.
            int isMerchant = TextUtils.equals(UserDao.getUserIfon().getUserId(), item.getAd().getUserId() + "") ? 1 : 0;//1自己是商家
            Tools.debugLog("%s|%s", item.getTypes(), isMerchant);
            if (item.getTypes() == 1 && isMerchant == 0) {
                return true;
            } else if (item.getTypes() == 0 && isMerchant == 1) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the popup's commit button is handled here; other clicks go to the base class alone.
        if (v.getId() == R.id.btn_otc_confirm_commit) {
            postConfirm();
        }
    }

    /**
     * Shared reload path used by filters, the timer, the row countdown, refresh, EventBus and each
     * successful action: it resets paging, rereads the user from UserDao and requests page 1.
     */
    private void clearData() {
        sfjz = 0;
        pageIndex = 1;
        userInfo = UserDao.getInstance().getIfon();
        getOrderList();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Waits 1000 ms before reloading. finishRefresh runs as soon as the request is sent, not
        // when it returns, and setNoMoreData(false) re-enables load-more after a short page turned
        // it off.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearData();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // pageIndex rises before the check and the fetch; finishLoadMore runs as soon as the
        // request is sent.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                if (sfjz == 1) {
                    UIHelper.ToastMessage(mContext, R.string.trans_wgdsjl);
                    refreshLayout.finishLoadMore();
                } else {
                    getOrderList();
                    refreshLayout.finishLoadMore();
                }
            }
        }, 1000);
    }

    /**
     * Tick counter for flowableCountDown, reset to 1 on each start.
     */
    private int xhljc = 0;

    private void flowableCountDown() {
        // The counter starts at 1, so the first reload comes on the fifth tick, then the tenth,
        // and so on, and only while pageIndex is at most 1. On other ticks, or once more pages are
        // loaded, non-empty rows are only redrawn, so countdowns update without dropping the extra
        // pages.
        xhljc = 1;
        RxTimerUtil.cancel();
        RxTimerUtil.interval(1, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                boolean sfzxg = false;
                if (xhljc % 5 == 0 && pageIndex <= 1) {
                    //每5秒执行一次
                    sfzxg = true;
                    clearData();
                }
                if (!sfzxg && adapter != null && orderList.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
                xhljc++;
            }
        });
    }

    private void processOrder() {
        // Sends process_status 1 or 2 as set by the red or gray button. Each action method here
        // reloads page 1 in its onNext.
        OtcHttpMethods.processOrder(mContext, order_id, process_status + "", new UseNextListener() {
            @Override
            public void onNext() {
                clearData();
            }
        });
    }

    private void confirmReceive() {
        // Sends safePwd as it was last read; postConfirm updates it only while the password field
        // is visible.
        OtcHttpMethods.confirmReceive(mContext, order_id, safePwd, new UseNextListener() {
            @Override
            public void onNext() {
                clearData();
            }
        });
    }

    private void confirmPay() {
        OtcHttpMethods.confirmPay(mContext, order_id, new UseNextListener() {
            @Override
            public void onNext() {
                clearData();
            }
        });
    }

    private void cancelOrder() {
        OtcHttpMethods.cancelOtcOrder(mContext, order_id, new UseNextListener() {
            @Override
            public void onNext() {
                clearData();
            }
        });
    }

    private void cancelAppeal() {
        // Uses appeal_id rather than order_id.
        OtcHttpMethods.cancelAppeal(mContext, appeal_id, new UseNextListener() {
            @Override
            public void onNext() {
                clearData();
            }
        });
    }

    /**
     * EventBus subscriber for sticky Message events, delivered on the main thread. It does nothing
     * once the activity is destroyed, and reloads only when the host's isRefreshData accepts the
     * message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        if (Tools.isActivityDestroyed(mContext)) {
            return;
        }
        if (mContext.isRefreshData(msg)) {
            clearData();
        }
    }

    @Override
    public void onDestroyView() {
        // The timer stops before the views are torn down so no tick touches them, and the badge
        // map is cleared so it holds no old TextViews.
        rxTimerCancel();
        super.onDestroyView();
        mNewMsgMap.clear();
    }
}
