/*
 * Paged list of mining-machine records with pull-to-refresh, load-more and a per-record action.
 * initView wires the refresh layout and the adapter over the shared mDataList, initListeners loads
 * page 1, and getYbbRecordList appends each reply to mDataList and redraws. Refresh and a
 * successful huankuan request both clear mDataList and reset page to 1 before fetching again,
 * while load-more advances page. isCanRefesh, set from the size of the last reply, decides whether
 * load-more fetches at all.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.KuangJIRecordAdapter;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class KuangJiRecordActivity extends BaseActivity{
    RelativeLayout rl_back;

    RecyclerView purchaseRecyclerView;

    private List<YBBRecordBean> mDataList;

    SmartRefreshLayout refreshLayout;

    private KuangJIRecordAdapter yBBRecordAdapter;
    /**
     * Page size sent with every request; a reply shorter than this marks the last page.
     */
    private int limit = 10;
    private int page = 1;
    private boolean isCanRefesh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuangji_record);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initListeners();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        // Refresh clears the rows before the request goes out, so the list stays empty until the
        // first page returns.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mDataList != null) {
                    mDataList.clear();
                }
                page = 1;
                getYbbRecordList();
                // finishRefresh runs right after the request is issued, before any reply; onNext
                // later calls finishRefresh(1, true) again.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isCanRefesh comes from the previous reply. With limit 10, a page of 10 rows lets
                // the next swipe request the following page, while a page of 7 rows ends paging
                // with the no-more-data state.
                if (isCanRefesh) {
                    page++;
                    getYbbRecordList();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // mDataList must already exist here, since the adapter is built over it.
        yBBRecordAdapter = new KuangJIRecordAdapter(this, mDataList);
        purchaseRecyclerView.setHasFixedSize(true);
        purchaseRecyclerView.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(this, 10)));
        purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchaseRecyclerView.setAdapter(yBBRecordAdapter);
        yBBRecordAdapter.setOnItemClickListener(new KuangJIRecordAdapter.OnItemClickListener() {
            @Override
            public void onClick(YBBRecordBean item) {
                huankuan(item);
            }
        });
    }

    /**
     * Sends the record's id. On a reply whose status equals "200", compared ignoring case, it
     * shows a toast and reloads from page 1; otherwise it shows the server's message.
     */
    private void huankuan(YBBRecordBean item) {
        Map<String, String> param = new HashMap<>();
        param.put("id", item.getId());
        SubscriberOnNextListener2<HttpResult> mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if ("200".equalsIgnoreCase(httpResult.getStatus())) {
                    Toast.makeText(KuangJiRecordActivity.this, "还款成功", Toast.LENGTH_SHORT).show();
                    if (mDataList != null) {
                        mDataList.clear();
                    }
                    // Clearing and reloading from page 1 rebuilds the rows from the server instead
                    // of appending the changed record a second time.
                    page = 1;
                    getYbbRecordList();
                } else {
                    Toast.makeText(KuangJiRecordActivity.this, httpResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpMethods.getInstanceYBB().huankuan(new ProgressSubscriber2<HttpResult>(mOnNext, this, true, false), param);
    }

    private void initListeners() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first load runs after initView, because the reply's callback uses mDataList, the
        // adapter and refreshLayout, all set up there.
        getYbbRecordList();
    }

    //获取矿机记录列表
    private void getYbbRecordList() {
        Map<String, String> param = new HashMap<>();
        param.put("pageSize", String.valueOf(limit));
        param.put("pageNo", String.valueOf(page));
        SubscriberOnNextListener2<List<YBBRecordBean>> mOnNext = new SubscriberOnNextListener2<List<YBBRecordBean>>() {
            @Override
            public void onNext(List<YBBRecordBean> purchaseRecordData) {
                if (purchaseRecordData != null) {
                    // The size is compared with limit: 10 rows with limit 10 keep paging on, and 9
                    // rows turn it off. A null reply changes neither the flag nor the list.
                    if (purchaseRecordData != null && purchaseRecordData.size() < limit) {
                        isCanRefesh = false;
                    } else {
                        isCanRefesh = true;
                    }
                    mDataList.addAll(purchaseRecordData);
                    // An empty result still notifies the adapter, so rows cleared by a refresh
                    // are removed from the screen.
                    yBBRecordAdapter.notifyDataSetChanged();
                    // Ends the refresh animation with a 1 ms delay, marked as successful.
                    refreshLayout.finishRefresh(1, true);
                }
            }
        };
        // onNext only appends, so a caller that wants a fresh list must clear mDataList and reset
        // page first, as refresh and huankuan do.
        HttpMethods.getInstanceYBB().getKuangjiRecordList(new ProgressSubscriber2<List<YBBRecordBean>>(mOnNext, this, false, true), param);
    }
}
