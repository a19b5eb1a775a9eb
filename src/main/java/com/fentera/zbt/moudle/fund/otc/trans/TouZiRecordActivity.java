/*
 * Shows a paged list of records fetched from the server, with pull-to-refresh and load-more. Every
 * request goes through getTouziRecordList, which sends the current limit and page. It appends the
 * result to mDataList, the same list the adapter displays. Refresh clears that list and goes back
 * to page 1. Load-more raises limit by one and requests again while isCanRefesh is set. Each
 * response sets isCanRefesh by comparing its size with limit.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.TouZiRecordAdapter;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.bean.YbbListRecordData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申购记录
 */
public class TouZiRecordActivity extends BaseActivity {

    RelativeLayout rl_back;

    RecyclerView purchaseRecyclerView;

    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    private TouZiRecordAdapter yBBRecordAdapter;
    /**
     * Sent as the page size. Each load-more raises it by one.
     */
    private int limit = 10; //放大每次查询的数量记录
    private int page = 1;
    /**
     * Cleared when a response returns fewer items than limit. The next load-more then reports that
     * there is no more data.
     */
    private boolean isCanRefesh = true;
    private List<YBBRecordBean> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touzi_record);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
        initListeners();
    }

    private void initView() {
        //滑动刷新
        mDataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared before the request, so the response is not appended to the old rows.
                if (mDataList != null) {
                    mDataList.clear();
                }
                page = 1;
                getTouziRecordList();
                // Ends the refresh animation at once, not when the response arrives.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isCanRefesh) {
                    // page stays the same here, so the next request asks for the same page with
                    // one more item.
                    limit = limit + 1;
                    getTouziRecordList();
                    refreshlayout.finishLoadMore();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // The adapter gets mDataList itself, so the appends in onNext change what it shows.
        yBBRecordAdapter = new TouZiRecordAdapter(this, mDataList);
        purchaseRecyclerView.setHasFixedSize(true);
        purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchaseRecyclerView.setAdapter(yBBRecordAdapter);
    }

    private void initListeners() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first load runs after initView, which created mDataList and the adapter that onNext
        // uses.
        getTouziRecordList();
    }

    private void getTouziRecordList() {
        Map<String, String> param = new HashMap<>();
        param.put("limit", String.valueOf(limit));
        param.put("page", String.valueOf(page));
        SubscriberOnNextListener2<YbbListRecordData> mOnNext = new SubscriberOnNextListener2<YbbListRecordData>() {
            @Override
            public void onNext(YbbListRecordData purchaseRecordData) {
                if (purchaseRecordData != null) {

                    // With limit 10, a response of 7 items clears the flag, and a full 10 sets it
                    // again.
                    if (purchaseRecordData.getList() != null && purchaseRecordData.getList().size() < limit) {
                        isCanRefesh = false;
                    } else {
                        isCanRefesh = true;
                    }

                    List<YBBRecordBean> applyForPurchaseList = purchaseRecordData.getList();
                    mDataList.addAll(applyForPurchaseList);
                    // The adapter is refreshed only when there is at least one row.
                    if (mDataList.size() > 0) {
                        yBBRecordAdapter.setArrayList(mDataList);
                        yBBRecordAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh(1, true);
                }
            }
        };
        HttpMethods.getInstanceYBB().getTouZiRecordList(
                new ProgressSubscriber2<>(mOnNext, this, false, true), param);
    }

}
