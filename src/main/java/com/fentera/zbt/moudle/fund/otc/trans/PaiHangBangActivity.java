/*
 * Shows a ranking list for one of four tabs, loaded from the server by the selected tab's type
 * code. onCreate binds the views, sets up the tabs and pull-to-refresh in initView, sets up the
 * back button, and then loads the default tab "0". Each tab click or refresh sets type, clears
 * mDataList and calls getPaiHangBangList. That method's callback refills mDataList from the
 * response and redraws the adapter, which holds the same list. The listeners and the callback
 * share the fields type, mDataList and isCanRefesh.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.PaiHangBangAdapter;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.bean.YbbListRecordData;
import com.fentera.zbt.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class PaiHangBangActivity extends BaseActivity {

    /**
     * Fields without an access modifier are assigned by PaiHangBangActivity_ViewBinding when
     * ButterKnife.bind runs, and they stay null until then.
     */
    RelativeLayout rl_back;

    private PaiHangBangAdapter paiHangBangAdapter;
    /**
     * The adapter receives this same list instance at construction and again through setArrayList,
     * so clearing it here also empties the data the adapter draws from.
     */
    private List<YBBRecordBean> mDataList;

    RecyclerView purchaseRecyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Size threshold for a response: a response with fewer items than this sets isCanRefesh to
     * false.
     */
    private int limit = 10;
    private int page = 1;
    /**
     * Recomputed from every non-null response by comparing its size with limit.
     */
    private boolean isCanRefesh = true;

    /**
     * Code sent as the "type" request parameter; "0" matches the tab that initView marks as
     * selected at start.
     */
    private String type = "0";

    LinearLayout ll_touziren;
    TextView tv_touziren;
    ImageView view_one;
    LinearLayout ll_chaojijiedian;
    TextView tv_chaojijiedian;
    ImageView view_two;
    LinearLayout ll_zuanshijiedian;
    TextView tv_zuanshijiedian;
    ImageView view_three;
    LinearLayout ll_huiyuanjiedian;
    TextView tv_huiyuanjiedian;
    ImageView view_four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paihangbang);
        // Must come after setContentView and before initView, because initView dereferences the
        // bound view fields.
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
        initListeners();
        getPaiHangBangList();

        // Starting text sizes match the initial selection: the selected label gets 18 and the
        // others get 16, the same sizes the tab handlers apply.
        tv_touziren.setTextSize(18);
        tv_chaojijiedian.setTextSize(16);
        tv_huiyuanjiedian.setTextSize(16);
        tv_zuanshijiedian.setTextSize(16);
    }


    private void initView() {
        mDataList = new ArrayList<>();
        // finishRefresh here closes the header as soon as the request is started, and the response
        // callback calls finishRefresh again when data arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mDataList != null) {
                    mDataList.clear();
                }
                getPaiHangBangList();
                refreshlayout.finishRefresh();
            }
        });
        paiHangBangAdapter = new PaiHangBangAdapter(this, mDataList);
        purchaseRecyclerView.setHasFixedSize(true);
        // Item spacing of 20dp, converted to pixels for the current screen density.
        purchaseRecyclerView.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(this, 20)));
        purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchaseRecyclerView.setAdapter(paiHangBangAdapter);
        // Taps on items are accepted but do nothing here.
        paiHangBangAdapter.setOnItemClickListener(new PaiHangBangAdapter.OnItemClickListener() {
            @Override
            public void onClick(YBBRecordBean item) {
            }
        });

        // Each tab handler follows the same steps: it selects its own label, shows its own
        // underline image, deselects the other three, sets its text to 18, stores its type code
        // and reloads from an emptied list.
        ll_touziren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_touziren.setSelected(true);
                view_one.setVisibility(View.VISIBLE);
                tv_chaojijiedian.setSelected(false);
                view_two.setVisibility(View.INVISIBLE);
                tv_zuanshijiedian.setSelected(false);
                view_three.setVisibility(View.INVISIBLE);
                tv_huiyuanjiedian.setSelected(false);
                view_four.setVisibility(View.INVISIBLE);
                tv_touziren.setTextSize(18);
                tv_chaojijiedian.setTextSize(16);
                tv_huiyuanjiedian.setTextSize(16);
                tv_zuanshijiedian.setTextSize(16);
                type = "0";
                if (mDataList != null) {
                    mDataList.clear();
                }
                getPaiHangBangList();
            }
        });

        ll_chaojijiedian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_touziren.setSelected(false);
                view_one.setVisibility(View.INVISIBLE);
                tv_chaojijiedian.setSelected(true);
                view_two.setVisibility(View.VISIBLE);
                tv_zuanshijiedian.setSelected(false);
                view_three.setVisibility(View.INVISIBLE);
                tv_huiyuanjiedian.setSelected(false);
                view_four.setVisibility(View.INVISIBLE);
                tv_touziren.setTextSize(16);
                tv_chaojijiedian.setTextSize(18);
                tv_huiyuanjiedian.setTextSize(16);
                tv_zuanshijiedian.setTextSize(16);
                // The codes are matched to tabs by these literals, not by the tab's position, so
                // this second handler sends "3".
                type = "3";
                if (mDataList != null) {
                    mDataList.clear();
                }
                getPaiHangBangList();
            }
        });

        ll_zuanshijiedian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_touziren.setSelected(false);
                view_one.setVisibility(View.INVISIBLE);
                tv_chaojijiedian.setSelected(false);
                view_two.setVisibility(View.INVISIBLE);
                tv_zuanshijiedian.setSelected(true);
                view_three.setVisibility(View.VISIBLE);
                tv_huiyuanjiedian.setSelected(false);
                view_four.setVisibility(View.INVISIBLE);
                tv_touziren.setTextSize(16);
                tv_chaojijiedian.setTextSize(16);
                tv_huiyuanjiedian.setTextSize(16);
                tv_zuanshijiedian.setTextSize(18);
                type = "2";
                if (mDataList != null) {
                    mDataList.clear();
                }
                getPaiHangBangList();
            }
        });

        ll_huiyuanjiedian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_touziren.setSelected(false);
                view_one.setVisibility(View.INVISIBLE);
                tv_chaojijiedian.setSelected(false);
                view_two.setVisibility(View.INVISIBLE);
                tv_zuanshijiedian.setSelected(false);
                view_three.setVisibility(View.INVISIBLE);
                tv_huiyuanjiedian.setSelected(true);
                view_four.setVisibility(View.VISIBLE);
                tv_touziren.setTextSize(16);
                tv_chaojijiedian.setTextSize(16);
                tv_huiyuanjiedian.setTextSize(18);
                tv_zuanshijiedian.setTextSize(16);
                type = "1";
                if (mDataList != null) {
                    mDataList.clear();
                }
                getPaiHangBangList();
            }
        });

        // Starting selection matches type "0", so the first screen and the first request agree.
        tv_touziren.setSelected(true);
        view_one.setVisibility(View.VISIBLE);
        tv_chaojijiedian.setSelected(false);
        view_two.setVisibility(View.INVISIBLE);
        tv_zuanshijiedian.setSelected(false);
        view_three.setVisibility(View.INVISIBLE);
        tv_huiyuanjiedian.setSelected(false);
        view_four.setVisibility(View.INVISIBLE);
    }

    private void initListeners() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * The map has a single entry, {"type": type}, read when the request is built. Each response is
     * applied when it arrives, and the callback does not compare it with the current tab.
     */
    private void getPaiHangBangList() {
        Map<String, String> param = new HashMap<>();
        param.put("type", type);

        SubscriberOnNextListener2<YbbListRecordData> mOnNext =
                new SubscriberOnNextListener2<YbbListRecordData>() {
                    @Override
                    public void onNext(YbbListRecordData purchaseRecordData) {
                        // A null response leaves the list, the adapter and the refresh header
                        // unchanged.
                        if (purchaseRecordData != null) {
                            if (purchaseRecordData.getList() != null) {
                                // Example: with limit 10, a list of 7 items sets isCanRefesh to
                                // false, a list of 10 sets it to true, and a null list also sets
                                // it to true.
                                if (purchaseRecordData.getList().size() < limit) {
                                    isCanRefesh = false;
                                } else {
                                    isCanRefesh = true;
                                }
                            } else {
                                isCanRefesh = true;
                            }

                            // Clearing again here makes each response replace the list contents
                            // rather than append to them.
                            if (mDataList != null) {
                                mDataList.clear();
                            }
                            List<YBBRecordBean> applyForPurchaseList = purchaseRecordData.getList();
                            mDataList.addAll(applyForPurchaseList);

                            paiHangBangAdapter.setArrayList(mDataList);
                            paiHangBangAdapter.notifyDataSetChanged();
                            // Closes the refresh header after a 1 ms delay and reports the refresh
                            // as successful.
                            refreshLayout.finishRefresh(1, true);
                        }
                    }
                };
        // The request goes through the YBB instance of HttpMethods, and ProgressSubscriber2 wraps
        // mOnNext to receive the result.
        HttpMethods.getInstanceYBB().getPaiHangBangList(
                new ProgressSubscriber2<>(mOnNext, this, false, true), param);
    }

}
