/*
 * Shows the repayment records of one loan, whose id comes in the launching intent. The list is
 * backed by live Realm results from FinancingDao. Their change listener re-renders the list, so
 * getList and pull-to-refresh only write fetched records into Realm and end the refresh animation.
 * Rows that have details open FinancingRepayDetailActivity.
 */
package com.synerel.sibi.activity.asset.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.FinancingDao;
import com.synerel.sibi.entity.FinancingRecord;
import com.synerel.sibi.entity.FinancingResult;
import com.synerel.sibi.http.FinancingHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 *
 * 借贷记录
 *
 */
public class FinancingDetailActivity extends SwipeBackActivity implements OnRefreshListener, View.OnClickListener {
    private ListView mListView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvNoData, tvHeadTitle;
    /**
     * These are live Realm results. They stay null when no loan id was passed, which onDestroy
     * guards against.
     */
    private RealmResults<FinancingRecord> mReamlResult;
    private QuickAdapter<FinancingRecord> mAdapter;
    /**
     * A value of 0 means the intent carried no "mLoanId" extra.
     */
    private int mFinancingId;

    private FinancingDao mFinancingDao = FinancingDao.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_financing_detail);
        findView();
        // The loan id must be read before initListView, which queries by it.
        initData();
        initListView();
    }

    /**
     * Reads the loan id, defaulting to 0 when the "mLoanId" extra is missing.
     */
    public void initData() {
        tvHeadTitle.setText(R.string.asset_financing_lcjl);
        //借贷记录传过来的Id
        mFinancingId = getIntent().getIntExtra("mLoanId", 0);

    }

    private void initListView() {

        // With no loan id nothing is queried, and only the no-data text is shown.
        if (mFinancingId == 0) {
            setVisibility(tvNoData);
            return;
        }

        //查询数据
        mReamlResult = mFinancingDao.getFinancingRecordList(mFinancingId);
        // Fires whenever the stored records change, including after getList saves server data,
        // keeping the list in step with the database.
        mReamlResult.addChangeListener(new RealmChangeListener<RealmResults<FinancingRecord>>() {
            @Override
            public void onChange(RealmResults<FinancingRecord> mRealmResults) {
                refreshList();
            }
        });

        mRefreshLayout.setOnRefreshListener(this);

        // Cached records are shown at once, before the server reply arrives.
        if (!mReamlResult.isEmpty()) {
            setVisibility(mRefreshLayout);
        }

        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);

        // Renders cached data first; the server request follows, and its saved result reaches the
        // screen through the change listener.
        refreshList();

        //获取数据
        getList();
    }

    /**
     * Chooses between the list and the no-data text based on whether the Realm results are empty,
     * then reloads the adapter from them.
     */
    private void refreshList() {
        if (mFinancingId == 0) {
            setVisibility(tvNoData);
            return;
        }
        if (!mReamlResult.isEmpty()) {
            setVisibility(mRefreshLayout);
        } else {
            setVisibility(tvNoData);
        }
        if (mAdapter != null) {
            mAdapter.replaceAll(mReamlResult);
        }
    }

    /**
     * 从服务器获取借贷列表
     */
    private void getList() {
        // The success path does not touch the adapter. Saving the records triggers the Realm
        // change listener, which refreshes the list.
        SubscriberNextOrErrorListener2 subscriberNextOrErrorListener = new SubscriberNextOrErrorListener2<FinancingResult>() {
            @Override
            public void onNext(FinancingResult mResult) {
                if (mResult != null && mResult.getRecordList() != null) {
                    mFinancingDao.addFinancingRecordList(mResult.getRecordList());
                }
                //结束刷新
                mRefreshLayout.finishRefresh();
            }

            // Passing false ends the pull-to-refresh animation as a failed refresh.
            @Override
            public void onError(String message) {
                //结束刷新
                mRefreshLayout.finishRefresh(false);
            }
        };
        FinancingHttpMethods.getFinancingRecordListByLoanId(this, subscriberNextOrErrorListener, mFinancingId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getList();
    }

    /**
     * Only tvNoData and mRefreshLayout are recognised. Either one makes the list view and the
     * no-data text mutually exclusive, and any other view changes nothing.
     */
    private void setVisibility(View view) {
        if (view == tvNoData) {
            tvNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else if (view == mRefreshLayout) {
            tvNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    private QuickAdapter<FinancingRecord> createAdapter() {
        // The adapter starts from the Realm results, and refreshList later replaces its contents
        // with the same results.
        return new QuickAdapter<FinancingRecord>(this, R.layout.asset_financing_record_list_item, mReamlResult) {
            @Override
            protected void convert(BaseAdapterHelper helper, final FinancingRecord item) {
                try {
                    helper.setText(R.id.tv_jksj, Tools.formatDate(item.getCreateTime())); //借款时间
                    helper.setText(R.id.tv_yzyh, item.getYZ_YH());                        //应收银贷
                    helper.setText(R.id.tv_hksj, Tools.formatDate(item.getRepayDate())); //还款时间
                    helper.setText(R.id.tv_ljls, item.getLJ_YH());                        //累计已偿
                    helper.setText(R.id.tv_ll,   item.getRateStr());                      //利率
                    helper.setText(R.id.tv_jfzdxj, item.getLoadedStr());                  //缴费最低限金
                    helper.setText(R.id.tv_zt, item.getStateStr());                       //状态

                    View ivEnd = helper.getView(R.id.iv_end);
                    TextView tvZt = (TextView)helper.getView(R.id.tv_zt);

                    tvZt.setTextColor(item.getStateColor());        //状态颜色

                    // Rows are recycled, so rows without details must clear the click listener and
                    // hide the arrow, or they would keep a previous row's.
                    if (item.hasDetail()) {
                        //点击跳转到还款明细界面
                        helper.setOnClickListener(R.id.rl_main, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(FinancingDetailActivity.this, FinancingRepayDetailActivity.class);
                                // The record id is passed under "mFinancingRecordId" for the
                                // repayment detail screen.
                                intent.putExtra("mFinancingRecordId", item.getId());
                                startActivity(intent);
                            }
                        });
                        ivEnd.setVisibility(View.VISIBLE);
                    } else {
                        helper.setOnClickListener(R.id.rl_main, null);
                        ivEnd.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    // A failing row is logged and left partly filled, and other rows still render.
                    Tools.printStackTrace(this, e);
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReamlResult != null) {
            // Stops Realm from calling refreshList on a destroyed activity.
            mReamlResult.removeAllChangeListeners();
        }
    }

    private void findView() {
        mListView = (ListView) findViewById(R.id.lv_frefresh_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tvNoData = (TextView) findViewById(R.id.tv_no_ts);
        tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);

        findViewById(R.id.tv_head_back).setOnClickListener(this);
    }
}
