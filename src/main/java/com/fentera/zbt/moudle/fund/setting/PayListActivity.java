/*
 * Shows the user's payment methods in a pull-to-refresh list backed by PayAdapter. The header's
 * right icon opens PayAddActivity to add a new one. getList fetches the list from OTCSource and
 * replaces mListData with the result. refreshList and setVisibility then switch between the list,
 * empty, progress and error views. A sticky Message event that passes isRefreshData starts the
 * same fetch again.
 */
package com.fentera.zbt.moudle.fund.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.ResultsModel;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayListActivity extends SetBaseActivity implements OnRefreshListener {

    /**
     * Holds the last list that loaded. It survives failed fetches, so the error view appears only
     * when nothing has loaded yet.
     */
    private ArrayList<C2cModel> mListData = new ArrayList<>();
    private PayAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private ListView mListView;
    private TextView txtNoData;
    private View mProgressbar;
    private View mErrorRetry;
    private UserInfoModel userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_c2c_pay_list);
    }

    @Override
    protected void initData() {
        userInfo = getUserInfo();
    }

    @Override
    protected void initView() {
        initToolBar();
        tv_header_title.setText(R.string.zbt_c2c_operation10);

        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.icon_pay_add);
        iv_right_icon.setOnClickListener(this);

        findView();
    }

    @Override
    protected void initViewData() {
        getList();
    }

    /**
     * Hides all five views and then shows the one passed in. The list and empty states also keep
     * the refresh layout visible so the user can pull again, but the error state hides it. Any
     * other argument leaves everything hidden.
     */
    private void setVisibility(View view) {
        mProgressbar.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        txtNoData.setVisibility(View.GONE);
        mErrorRetry.setVisibility(View.GONE);

        if (view == mProgressbar) {
            mProgressbar.setVisibility(View.VISIBLE);

        } else if (view == mListView) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);

        } else if (view == txtNoData) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.VISIBLE);

        } else if (view == mErrorRetry) {
            mErrorRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is created on the first result and reused after that, and replaceAll swaps in
     * the current mListData.
     */
    private void refreshList() {
        if (!mListData.isEmpty()) {
            setVisibility(mListView);
        } else {
            setVisibility(txtNoData);
        }

        if (mAdapter == null) {
            mAdapter = new PayAdapter(mContext);
            mListView.setAdapter(mAdapter);
        }
        mAdapter.replaceAll(mListData);
    }

    private void getList() {
        // Nothing is requested when isTokenOverdue returns true.
        if (isTokenOverdue()) {
            return;
        }

        MyObserver<ResultsModel> onNext = new MyObserver<ResultsModel>() {
            @Override
            public void onSuccess(ResultsModel t) {
                WrapperResultModel result = WrapperResultModel.Companion.newInstance(t);
                // A failed result stops the refresh indicator and shows the error view when there
                // is nothing to show.
                if (result.isFailed()) {
                    finishLoad(false);
                    if (isEmpty(mListData)) {
                        setVisibility(mErrorRetry);
                    }
                    return;
                }

                List<C2cModel> mList = result.getList(C2cModel.class);
                // An empty result clears mListData, shows the empty view and finishes the refresh.
                if (!isEmpty(mList)) {
                    mListData.clear();
                    mListData.addAll(mList);
                    refreshList();
                    finishLoad(true);
                } else {
                    // An empty or null list from the server clears the old entries, so the empty
                    // view replaces stale rows.
                    mListData.clear();
                    refreshList();
                    finishLoad(true);
                }
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                super.onFail(e);
                // A failed request keeps the rows already shown and only ends the refresh as
                // unsuccessful.
                finishLoad(false);
                if (isEmpty(mListData)) {
                    setVisibility(mErrorRetry);
                }
            }
        };

        OTCSource.Companion.instance().getBankCardList(onNext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_right_icon:
                startActivity(new Intent(mContext, PayAddActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getList();
    }

    /**
     * Ends both the refresh and the load-more state, even though load-more is turned off in
     * findView.
     */
    private void finishLoad(boolean isSuccessful) {
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before subscription still
     * reaches this method, and UI calls here are allowed. A destroyed activity ignores it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        if (Tools.isActivityDestroyed(this)) {
            return;
        }
        if (isRefreshData(msg)) {
            // onRefresh ignores its argument, so passing null just runs getList.
            onRefresh(null);
        }
    }

    private void findView() {
        mListView = (ListView) findViewById(R.id.list);

        txtNoData = (TextView) findViewById(R.id.tv_no_ts);
        mProgressbar = findViewById(R.id.progressbar);
        mErrorRetry = findViewById(R.id.llayout_error);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is used, and this activity receives its callbacks.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

}
