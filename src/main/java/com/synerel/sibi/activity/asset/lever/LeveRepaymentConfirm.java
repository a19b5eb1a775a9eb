/*
 * Shows one lever loan passed in through intent extras, lets the user repay all or part of it, and
 * lists the loan's past repayments. onCreate reads the extras and reads the lever account's
 * available amount for the loan coin from LeverDao. It then binds the views and callbacks, fills
 * them, and requests lever funds and the first page of repayment history. The fund response's
 * callback rereads LeverDao and updates the available amount, while the history callback appends
 * pages to the adapter. The full/partial toggle sets repayType and the state of the amount field,
 * and the commit button sends loanId, repayType and the amount, closing the page once the server
 * answers.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scrollablelayout.ScrollableLayout;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.LeverDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.LeverEntity;
import com.synerel.sibi.entity.LeverRepay;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.LeverHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

/**
 *杠杆：还款操作页面
 */
public class LeveRepaymentConfirm extends BaseActivity implements View.OnClickListener {

    private Activity context;
    private UserInfo userInfo;

    /**
     * Formatted available amount in the loan coin; it stays empty when no lever record exists for
     * the market.
     */
    private String available_str = "";//可用余额
    //杠杆界面传入参数
    String loanId = "";
    /**
     * Decides in initViewData whether the repayment controls are shown.
     */
    String status = "";
    String marketName = "";
    String coinName = "";
    String amount_jr = "";
    /**
     * Filled into the amount field when full repayment is chosen.
     */
    String amount_yg = "";
    String amount_wh = "";
    String arrearsLx_wh = "";
    String rate_lv = "";
    boolean investMark = false;
    String time_jk = "";
    String time_yh = "";
    //还款方式：0:全部还款；1：部分还款
    String repayType = "1";
    /**
     * Taken from the amount field on commit and sent as the third repay parameter.
     */
    String repayAmount = "";
    //历史还款数据
    private QuickAdapter<LeverRepay> adapter;
    private List<LeverRepay> list_data = new ArrayList<>();
    /**
     * Next history page to request; reset to 1 when a page-one response arrives and advanced after
     * each non-empty page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int sfjz = 0;

    //接口回调
    private SubscriberOnNextListener3 doRepayOnNext;
    private SubscriberOnNextListener2<LeverResult> loanListOnNext;
    private UseNextListener useNextListener;


    //View
    private TextView tv_head_back;
    private TextView tv_head_title;
    private TextView tv_lever_jrje,tv_lever_jrje_dw,tv_lever_whbj,tv_lever_whlx,tv_lever_ygze;//借入信息
    private DecimalEditText ed_lever_hksl;//还款数量
    private TextView tv_lever_qbhk,tv_lever_kysl,tv_lever_kydw,tv_lever_jksj,tv_lever_yhsj,tv_lever_lv,tv_lever_zdxj;//借款信息
    private Button bnt_commit;//确认还款
    private ListView listview_orders;
    private ScrollableLayout sv_trans;
    private TextView tv_trans_dqwt;//还款记录标题
    private TextView tv_trans_lswt;//历史委托
    private TextView tv_no_ts;//无提示
    private ImageView image_trans_refresh;//刷新按钮
    private LinearLayout ll_bfhkts,ll_lever_hkcz,ll_lever_qbhk;

    /**
     * Reused parameter lists for the repay and history requests, cleared before each fill.
     */
    private List<String> list = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_lever_repayment_confirm);
        context = this;
        // Order matters: the extras must be read before initData looks up the market, the views
        // must exist before the callbacks and initViewData use them, and both requests go out
        // last.
        initData1();
        initData();
        initView();
        initViewData();
        initViewData2();
        getLeverFunds();
        repayList();
    }

    private void initData1(){
        Bundle bundle = getIntent().getExtras();
        loanId = bundle.getString("loanId");
        status = bundle.getString("status");
        marketName = bundle.getString("marketName");
        coinName = bundle.getString("coinName");
        amount_jr = bundle.getString("amount_jr");
        amount_yg = bundle.getString("amount_yg");
        amount_wh = bundle.getString("amount_wh");
        arrearsLx_wh = bundle.getString("arrearsLx_wh");
        rate_lv = bundle.getString("rate_lv");
        time_jk = bundle.getString("time_jk");
        time_yh = bundle.getString("time_yh");
        investMark = bundle.getBoolean("investMark");
    }

    private void initData(){
        userInfo = UserDao.getInstance().getIfon();
        // Without a valid token the page is asked to close and the lever lookup is skipped.
        if (!is_token(userInfo)) {
            this.finish();
            return;
        }
        LeverEntity lever_ls = LeverDao.getInstance().getLeverIfon(userInfo.getUserId(),marketName);

        if (lever_ls != null){
            // The loan coin selects which side of the lever record to show: if coinName equals the
            // record's cEnName its cAvailable is used, otherwise fAvailable.
            if (coinName.equals(lever_ls.getcEnName())){//币名称
                available_str = deFormatNew(lever_ls.getcAvailable(),-8);
            }else {
                available_str = deFormatNew(lever_ls.getfAvailable(),-8);//基币
            }
        }
    }


    private void initView(){
        tv_head_back = findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.lever_asset_operat_title_wyhk);

        tv_lever_jrje = findViewById(R.id.tv_lever_jrje);
        tv_lever_jrje_dw = findViewById(R.id.tv_lever_jrje_dw);
        tv_lever_whbj = findViewById(R.id.tv_lever_whbj);
        tv_lever_whlx = findViewById(R.id.tv_lever_whlx);
        tv_lever_ygze = findViewById(R.id.tv_lever_ygze);
        ed_lever_hksl = findViewById(R.id.ed_lever_hksl);
        // Partial repayment, the starting mode, allows 4 decimal places; full repayment switches
        // to 8.
        ed_lever_hksl.setDecimalNumber(4);
        tv_lever_qbhk = findViewById(R.id.tv_lever_qbhk);
        ll_lever_hkcz = findViewById(R.id.ll_lever_hkcz);
        ll_lever_qbhk = findViewById(R.id.ll_lever_qbhk);
        ll_bfhkts = findViewById(R.id.ll_bfhkts);
        ll_lever_qbhk.setOnClickListener(this);
        tv_lever_kysl = findViewById(R.id.tv_lever_kysl);
        tv_lever_kydw = findViewById(R.id.tv_lever_kydw);
        tv_lever_jksj = findViewById(R.id.tv_lever_jksj);
        tv_lever_yhsj = findViewById(R.id.tv_lever_yhsj);
        tv_lever_lv = findViewById(R.id.tv_lever_lv);
        tv_lever_zdxj = findViewById(R.id.tv_lever_zdxj);
        bnt_commit = findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);
        listview_orders = findViewById(R.id.listview_orders);
        sv_trans = findViewById(R.id.sv_trans);
        // Lets the scrollable layout hand scrolling over to the history list.
        sv_trans.getHelper().setCurrentScrollableContainer(listview_orders);
        tv_trans_dqwt = findViewById(R.id.tv_trans_dqwt);
        tv_trans_dqwt.setText(R.string.lever_asset_borrow_hkjl);
        tv_trans_lswt = findViewById(R.id.tv_trans_lswt);
        // The second title and the refresh icon are hidden, which leaves only the repayment
        // history heading.
        tv_trans_lswt.setVisibility(View.INVISIBLE);
        tv_no_ts = findViewById(R.id.tv_no_ts);
        tv_no_ts.setText(R.string.lever_asset_borrow_hkjl_hint);
        image_trans_refresh = findViewById(R.id.image_trans_refresh);
        image_trans_refresh.setOnClickListener(this);
        image_trans_refresh.setVisibility(View.INVISIBLE);

        // Each history row shows principal and interest with the loan coin as unit, plus the
        // status text and the formatted repayment date.
        adapter = new QuickAdapter<LeverRepay>(context, R.layout.lever_repay_item, list_data) {
            @Override
            protected void convert(BaseAdapterHelper helper, LeverRepay item) {
                helper.setText(R.id.tv_lever_je,item.getBenJin());
                helper.setText(R.id.tv_lever_je_dw,coinName);
                helper.setText(R.id.tv_lever_lx,item.getLiXi());
                helper.setText(R.id.tv_lever_lx_dw,coinName);
                helper.setText(R.id.tv_lever_zt,item.getStatusShow());
                helper.setText(R.id.tv_lever_sj,StringUtils.dateFormat1(item.getActureDate()));
            }
        };

        listview_orders.setAdapter(adapter);

        // On a successful repay, refreshes lever funds, shows the server message and closes the
        // page.
        doRepayOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                getLeverFunds();
                UIHelper.ToastMessage(context,resMsg.getMessage());
                LeveRepaymentConfirm.this.finish();
            }
        };

        loanListOnNext = new SubscriberOnNextListener2<LeverResult>() {
            @Override
            public void onNext(LeverResult leverResult) {
                // A page-one response restarts the list, so reloading doesn't duplicate rows
                // already shown.
                if (leverResult.getPageIndex() == 1) {
                    pageIndex = 1;
                    list_data.clear();
                    adapter.clear();
                }
                List<LeverRepay> list_order = leverResult.getRepayList();
                // Counts empty pages that arrive after rows are already shown.
                if (list_order != null && list_order.size() < 1 && list_data.size() != 0) {
                    sfjz++;
                }
                if (list_order != null && list_order.size() > 0) {
                    list_data.addAll(list_order);
                    adapter.replaceAll(list_data);

                    // For later pages the list scrolls to the last row from before the append:
                    // with 20 rows shown and 20 new ones, the selection is 40 - 20 - 1 = 19.
                    if (pageIndex > 1 && listview_orders != null) {
                        listview_orders.setSelection(list_data.size() - list_order.size() - 1);
                    }
                    pageIndex++;
                    tv_no_ts.setVisibility(View.GONE);
                } else {
                    // An empty or null page shows the no-records hint.
                    tv_no_ts.setVisibility(View.VISIBLE);
                }
            }
        };

        // Runs after the lever fund request returns; it rereads LeverDao for the available amount
        // and shows it.
        useNextListener = new UseNextListener() {
            @Override
            public void onNext() {
                initData();
                initViewData2();
            }
        };
    }



    /**
     * 设置页面数据
     */
    private void initViewData(){
        tv_lever_jrje.setText(amount_jr);
        tv_lever_whbj.setText(amount_wh);
        tv_lever_whlx.setText(arrearsLx_wh);
        tv_lever_ygze.setText(amount_yg);

        tv_lever_jrje_dw.setText(coinName);
        tv_lever_kydw.setText(coinName);

        tv_lever_jksj.setText(time_jk);
        tv_lever_yhsj.setText(time_yh);
        tv_lever_lv.setText(rate_lv);
        if (investMark){
            tv_lever_zdxj.setText(R.string.lever_asset_borrow_sfzdxj_yes);
        }else {
            tv_lever_zdxj.setText(R.string.lever_asset_borrow_sfzdxj_no);
        }
        // Only loans with status "1" or "3" get the repay button and controls; any other value,
        // including null, hides them.
        if ("1".equals(status) || "3".equals(status)){
            bnt_commit.setVisibility(View.VISIBLE);
            ll_lever_hkcz.setVisibility(View.VISIBLE);
        }else {
            bnt_commit.setVisibility(View.GONE);
            ll_lever_hkcz.setVisibility(View.GONE);
        }

    }

    /**
     * 设置页面数据
     */
    private void initViewData2(){
        tv_lever_kysl.setText(available_str);
    }


    /**
     * 还款
     */
    private void doRepay() {
        // Parameters go in the order loan id, repay type, amount.
        list.clear();
        list.add(loanId);
        list.add(repayType);
        list.add(repayAmount);
        HttpMethods.getInstanceVip().doRepay(new ProgressSubscriber3(doRepayOnNext, context), list);
    }

    /**
     * 获取杠杆账户余额
     */
    private void getLeverFunds() {
        // Requests lever funds; useNextListener then updates the available amount shown.
        LeverHttpMethods.getLeverFunds(context, useNextListener);
    }

    /**
     * 杠杆：还款（历史）列表
     */
    private void repayList() {
        // Requests one page of this loan's repayments using the current pageIndex and a pageSize
        // of 20, both sent as strings.
        list2.clear();
        list2.add(loanId);
        list2.add("" + pageIndex);
        list2.add("" + pageSize);
        HttpMethods.getInstanceVip().repayList(new ProgressSubscriber2<LeverResult>(loanListOnNext, context), list2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.ll_lever_qbhk:
                // Toggles between partial ("1") and full ("0") repayment: full fills the field
                // with amount_yg, allows 8 decimals and locks the field, while partial clears and
                // unlocks it with 4 decimals and shows the partial hint again.
                if (repayType.equals("1")){
                    ll_bfhkts.setVisibility(View.INVISIBLE);
                    ed_lever_hksl.setDecimalNumber(8);
                    tv_lever_qbhk.setText(R.string.lever_asset_borrow_qbhk);
                    ed_lever_hksl.setText(amount_yg);
                    ed_lever_hksl.setEnabled(false);
                    repayType = "0";
                }else {
                    ll_bfhkts.setVisibility(View.VISIBLE);
                    ed_lever_hksl.setDecimalNumber(4);
                    tv_lever_qbhk.setText(R.string.lever_asset_borrow_bfhk);
                    ed_lever_hksl.setText("");
                    ed_lever_hksl.setEnabled(true);
                    repayType = "1";
                }
                break;
            case R.id.bnt_commit:
                repayAmount = getText(ed_lever_hksl);
                if (toDouble(repayAmount) <= 0){
                    UIHelper.ToastMessage(context,R.string.lever_asset_borrow_hksl_hint);
                    return;
                }
                doRepay();
                break;
        }
    }
}
