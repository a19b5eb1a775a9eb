/*
 * Shows a list of records from the server; tapping a record opens AreaQueryDetailActivity with the
 * record's name as the title and its url. onCreate binds the views, initView sets up refresh,
 * load-more and the adapter, and initListeners sets up the back button and makes the first
 * request. The callback of getYbbRecordList appends each response to mDataList, which the adapter
 * shares, and sets isCanRefesh. That flag decides whether the next load-more fetches again or
 * shows that there is no more data. A refresh clears the list first, so its response replaces the
 * content.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.content.Intent;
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
import com.synerel.sibi.activity.AreaQueryDetailActivity;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.QuKuaiLiuLanQiAdapter;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class QuKuaiLiuLanQiActivity extends BaseActivity {

    RelativeLayout rl_back;

    private QuKuaiLiuLanQiAdapter yBBRecordAdapter;
    /**
     * Appended to by every non-null response and cleared only by a pull-to-refresh.
     */
    private List<YBBRecordBean> mDataList;

    RecyclerView purchaseRecyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Compared with the size of each response and raised by one on each load-more that fetches.
     */
    private int limit = 10;
    private int page = 1;
    private boolean isCanRefesh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qukuai_liulanqi);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
        initListeners();
    }


    private void initView() {
        mDataList = new ArrayList<>();
        // Clears the list and resets page before fetching, so the appending callback rebuilds the
        // list from empty.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mDataList != null) {
                    mDataList.clear();
                }
                page = 1;
                getYbbRecordList();
                refreshlayout.finishRefresh();
            }
        });
        // isCanRefesh is set by the previous response; when it is false, the footer shows that
        // there is no more data and no request is made.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isCanRefesh) {
                    limit++;
                    getYbbRecordList();
                    refreshlayout.finishLoadMore();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        yBBRecordAdapter = new QuKuaiLiuLanQiAdapter(this, mDataList);
        purchaseRecyclerView.setHasFixedSize(true);
        purchaseRecyclerView.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(this, 10)));
        purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchaseRecyclerView.setAdapter(yBBRecordAdapter);
        yBBRecordAdapter.setOnItemClickListener(new QuKuaiLiuLanQiAdapter.OnItemClickListener() {
            @Override
            public void onClick(YBBRecordBean item) {
                // Passes the tapped record's name as the "title" extra and its url as the "url"
                // extra.
                Intent intent = new Intent(QuKuaiLiuLanQiActivity.this, AreaQueryDetailActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("url", item.getUrl());
                startActivity(intent);
            }
        });

    }

    private void initListeners() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first request starts here, after initView has created yBBRecordAdapter, which the
        // callback uses.
        getYbbRecordList();
    }

    private void getYbbRecordList() {
        // No parameters are put in the map, so every request is built the same way.
        Map<String, String> param = new HashMap<>();

        SubscriberOnNextListener2<List<YBBRecordBean>> mOnNext =
                new SubscriberOnNextListener2<List<YBBRecordBean>>() {
                    @Override
                    public void onNext(List<YBBRecordBean> purchaseRecordData) {
                        if (purchaseRecordData != null) {
                            if (purchaseRecordData != null) {
                                // Example: a first response of 10 items with limit 10 sets the
                                // flag to true. Load-more raises limit to 11, so if the next
                                // response also has 10 items, 10 < 11 sets it to false and the
                                // following load-more shows that there is no more data.
                                if (purchaseRecordData.size() < limit) {
                                    isCanRefesh = false;
                                } else {
                                    isCanRefesh = true;
                                }
                            } else {
                                isCanRefesh = true;
                            }
                            // Nothing is cleared here, so a response from load-more is added after
                            // the items already shown.
                            mDataList.addAll(purchaseRecordData);

                            // When the list is still empty, the adapter is not updated, but the
                            // refresh header is still closed below.
                            if (mDataList.size() > 0) {
                                yBBRecordAdapter.setArrayList(mDataList);
                                yBBRecordAdapter.notifyDataSetChanged();
                            }
                            refreshLayout.finishRefresh(1, true);
                        }
                    }
                };
        HttpMethods.getInstanceYBB().getQuKuaiLiuLanQiList(
                new ProgressSubscriber2<>(mOnNext, this, false, true), param);
    }

}
