/*
 * Shows the record list in a pull-to-refresh list and lets each row trigger a repayment by its id.
 * mDataList is shared with the adapter, and fetched pages are appended to it. Refresh and
 * repayment both empty it first and reset page to 1 before fetching again. onCreate calls initView
 * before initListeners, because the first fetch's callback uses the adapter and refresh layout
 * that initView sets up.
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
import com.fentera.zbt.adapter.JieDaiRecordAdapter;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class JieDaiRecordActivity extends BaseActivity {


    RecyclerView purchaseRecyclerView;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rl_back;

    private JieDaiRecordAdapter jieDaiRecordAdapter;


    private List<KuangJiDetailBean> mDataList;

    /**
     * In the shown code, page is reset to 1 on refresh and after a repayment, while limit goes up
     * by one on each load-more. isCanRefesh chooses between fetching again and showing the
     * no-more-data footer.
     */
    private int limit = 10;
    private int page = 1;
    private boolean isCanRefesh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybb_record);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView must come first, because initListeners starts the first fetch, and its callback
        // uses jieDaiRecordAdapter and refreshLayout.
        initView();
        initListeners();
    }

    private void initView() {
        mDataList = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The list is cleared first because the fetch callback appends rather than
                // replaces. Skipping this would duplicate every row on refresh.
                if (mDataList != null) {
                    mDataList.clear();
                }
                page = 1;
                getYbbRecordList();

                // This ends the refresh animation straight away, before the response arrives. The
                // callback also calls finishRefresh once data comes in.
                refreshLayout.finishRefresh();// 刷新完成取消动画

            }
        });
        // The load-more gesture is switched off, so the listener below only runs if load-more is
        // enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isCanRefesh) {
                    limit++;
                    getYbbRecordList();
                    refreshLayout.finishLoadMore();// 加载完成取消动画
                } else {// 上拉加载 没有数据了 不能再让它动了,最后关闭动画，提示好一点
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // The adapter receives mDataList itself, so appending to the list and calling
        // notifyDataSetChanged is enough to update the rows.
        jieDaiRecordAdapter = new JieDaiRecordAdapter(this, mDataList);
        purchaseRecyclerView.setHasFixedSize(true);
        // Adds a 10dp gap between rows, converted to pixels for this screen's density.
        purchaseRecyclerView.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(this, 10)));
        purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchaseRecyclerView.setAdapter(jieDaiRecordAdapter);

        jieDaiRecordAdapter.setOnItemClickListener(new JieDaiRecordAdapter.OnItemClickListener() {
            @Override
            public void onClick(YBBRecordBean item) {
                huankuan(item);
            }
        });
    }




    /**
     * Posts the record's id. Success is judged by getStatus equalling "200", ignoring case, and is
     * followed by clearing the list and reloading from page 1. Any other status shows getMessage
     * in a toast and leaves the list as it is.
     */
    private void huankuan(YBBRecordBean item) {
        Map<String, String> param = new HashMap();
        param.put("id", item.getId());

        SubscriberOnNextListener2<HttpResult> mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if ("200".equalsIgnoreCase(result.getStatus())) {
                    Toast.makeText(JieDaiRecordActivity.this, "还款成功", Toast.LENGTH_SHORT).show();

                    if (mDataList != null) {
                        mDataList.clear();
                    }
                    page = 1;
                    getYbbRecordList();
                } else {
                    Toast.makeText(JieDaiRecordActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HttpMethods.getInstanceYBB().huankuan(new ProgressSubscriber2(mOnNext, this, true, false), param);
    }


    private void initListeners() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getYbbRecordList();
    }

    /**
     * Sends an empty parameter map and appends whatever list comes back. A null list changes
     * nothing and skips the finishRefresh call.
     */
    private void getYbbRecordList() {
        Map<String, String> param = new HashMap();


        SubscriberOnNextListener2<List<KuangJiDetailBean>> mOnNext = new SubscriberOnNextListener2<List<KuangJiDetailBean>>() {
            @Override
            public void onNext(List<KuangJiDetailBean> list) {

                if (list != null) {
                    mDataList.addAll(list);

                    jieDaiRecordAdapter.notifyDataSetChanged();

                    // Ends any running refresh after a 1 ms delay and marks it as successful.
                    refreshLayout.finishRefresh(1, true);

                }
            }
        };

        HttpMethods.getInstanceYBB().getHuZhuanRecordList(new ProgressSubscriber2(mOnNext, this, false, true), param);
    }



}
