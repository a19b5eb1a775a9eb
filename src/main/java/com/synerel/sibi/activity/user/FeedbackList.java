/*
 * Shows a paged list of the user's submitted feedback and any replies, fed by a network query and
 * driven by pull-to-refresh and load-more. onCreate binds views, then initView builds the response
 * listener and adapter, then the first query is sent. Each query sends a timestamp, pageIndex and
 * pageSize; the response callback resets the list when the page is 1, appends a non-empty page and
 * advances pageIndex, and shows the empty hint and switches load-more by whether that page had
 * items. Refresh resets pageIndex to 1, while load-more reuses whatever pageIndex the last
 * response left.
 */
package com.synerel.sibi.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.ListPageResult;
import com.synerel.sibi.entity.UserOpinion;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录列表
 */
public class FeedbackList extends SwipeBackActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private Activity context;

    TextView tv_head_title;
    TextView tv_head_back;

    TextView tv_no_ts;
    ListView listview;
    SmartRefreshLayout mRefreshLayout;
    private QuickAdapter<UserOpinion> adapter;

    /**
     * Next page to request; only a non-empty response advances it, so an empty or failed request
     * is repeated with the same index next time.
     */
    private int pageIndex = 1;//页数索引，从1开始
    private int pageSize = 20;//页面大小，默认20

    private SubscriberNextOrErrorListener2 queryUserOpinionOnNext;//查询反馈列表
    /**
     * Request parameter list, cleared and rebuilt before every query so values from an earlier
     * page never remain.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the same items added to the adapter, appended in step with it and cleared on page 1.
     */
    private List<UserOpinion> userOpinionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_fund_pay_record);
        context = this;
        ButterKnife.bind(this);
        initData();
        // initView must run before the query, because the query passes queryUserOpinionOnNext and
        // reads mRefreshLayout, both set up there.
        initView();
        queryUserOpinion();
    }

    private void initData() {
    }


    private void initView() {
        tv_head_title.setText(R.string.user_content_wdfk);
        tv_head_back.setOnClickListener(this);

        tv_no_ts.setText(getString(R.string.user_content_tips_hint));

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        queryUserOpinionOnNext = new SubscriberNextOrErrorListener2<ListPageResult>() {

            @Override
            public void onNext(ListPageResult httpResult) {
                List<UserOpinion> userOpinionResult = httpResult.getUserOpinions();
                // Page 1 means the first load or a refresh, so the old rows are dropped before the
                // new ones are added.
                if (pageIndex == 1) {
                    userOpinionList.clear();
                    adapter.clear();
                } else {
                    // Only an empty, non-null page after page 1 shows the toast; a null list shows
                    // nothing.
                    if (userOpinionResult != null && userOpinionResult.size() == 0) {
                        UIHelper.ToastMessage(context, R.string.trans_wgdsjl);
                    }
                }

                // With pageSize 20: page 1 returns 20 items, pageIndex goes 1 to 2 and they are
                // appended; load-more then asks for page 2, and if that returns 0 items pageIndex
                // stays 2.
                if (userOpinionResult != null && userOpinionResult.size() > 0) {
                    pageIndex++;
                    userOpinionList.addAll(userOpinionResult);
                    adapter.addAll(userOpinionResult);
                }
                // This checks only the page just received, so an empty page 2 makes tv_no_ts
                // visible and disables load-more while the page 1 rows remain listed.
                if (userOpinionResult != null && userOpinionResult.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Both indicators are finished whichever gesture started the request, since only
                // one of them will be active.
                finishLoad(true);
            }

            @Override
            public void onError(String error) {
                // pageIndex and the list are left as they were, so the next refresh or load-more
                // retries the same page.
                finishLoad(false);
            }
        };


        adapter = new QuickAdapter<UserOpinion>(context,
                R.layout.user_feedback_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserOpinion item) {
                helper.setText(R.id.tv_time1, StringUtils.dateFormat1(item.getSubmitDate()));

                helper.setText(R.id.tv_content1, item.getContent());
                // A reply that is null, empty or the literal text "null" counts as no reply and
                // hides the reply block.
                if (item.getReply() == null || "".equals(item.getReply()) || "null".equals(item.getReply())) {
                    helper.setVisible(R.id.ll_feedback_hf, false);
                } else {
                    helper.setVisible(R.id.ll_feedback_hf, true);
                    //设置回复内容
                    helper.setText(R.id.tv_content2, item.getReply());
                }
            }
        };
        listview.setAdapter(adapter);
    }

    /**
     * 查询反馈列表
     */
    private void queryUserOpinion() {
        list.clear();
        // Parameters are positional strings: current time in milliseconds, then page index, then
        // page size.
        list.add(System.currentTimeMillis() + "");
        list.add(pageIndex + "");
        list.add(pageSize + "");
        // The fourth subscriber argument is false while the refresh layout reports refreshing, and
        // true otherwise, such as on the first load.
        HttpMethods.getInstanceVip().queryUserOpinion(new ProgressSubscriber2<ListPageResult>(queryUserOpinionOnNext, context, true, !mRefreshLayout.isRefreshing()), list);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Resetting to 1 makes the response callback clear the old rows before showing the new
        // first page.
        pageIndex = 1;
        queryUserOpinion();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        clearData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex already points past the last non-empty page, so no increment is needed here.
        queryUserOpinion();
    }

    /**
     * The success flag is passed through to both finish calls of the refresh layout.
     */
    private void finishLoad(boolean isSuccessful) {
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);

    }
}
