/*
 * Shows the repayment entries of one loan record, found in local storage by the int extra
 * "mFinancingRecordId". Header fields are filled from that record, and the list is backed by a
 * live Realm query of its repayments that a change listener redraws. After the local data is
 * shown, a network fetch writes the server's repayments through FinancingDao, and the listener
 * then redraws the list. onCreate must run findView, initData and initListView in that order,
 * because each step uses what the previous one set.
 */
package com.synerel.sibi.activity.asset.financing;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.FinancingDao;
import com.synerel.sibi.entity.FinancingRecord;
import com.synerel.sibi.entity.FinancingRepay;
import com.synerel.sibi.entity.FinancingResult;
import com.synerel.sibi.http.FinancingHttpMethods;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 *  理财- 还款详情
 */
public class FinancingRepayDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Null when no local record matches. In that case no query, listener or fetch is set up.
     */
    private FinancingRecord mFinancingRecord;//融币记录
    private QuickAdapter<FinancingRepay> mAdapter;
    private RealmResults<FinancingRepay> mReamlResult;
    private ListView mListView;//listview
    private TextView tvNoData;//暂无数据

    private FinancingDao mFinancingDao = FinancingDao.getInstance();

    private TextView tvHeadTitle;//标题
    private TextView tvLjls;
    private TextView tvHksj;//还款时间
    private TextView tvLl;//利率
    private TextView tvJfzdxj;
    private TextView tvZt;//状态
    private View llRecord;//记录



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.asset_financing_repay_detail);
        findView();
        initData();
        initListView();
    }


    public void initData() {
        tvHeadTitle.setText(R.string.asset_financing_hkxj);//还款详情
        // A missing extra yields 0, and the lookup may return null, which the next block checks.
        int mFinancingRecordId = getIntent().getIntExtra("mFinancingRecordId", 0);
        mFinancingRecord = mFinancingDao.getFinancingRecord(mFinancingRecordId);

        // Any exception from a getter is logged and the whole header block is hidden.
        try {
            if (mFinancingRecord != null) {
                tvLjls.setText(mFinancingRecord.getLJ_YH());
                tvHksj.setText(Tools.formatDate(mFinancingRecord.getRepayDate()));
                tvLl.setText(mFinancingRecord.getRateStr());
                tvJfzdxj.setText(mFinancingRecord.getLoadedStr());
                tvZt.setText(mFinancingRecord.getStateStr());
                tvZt.setTextColor(mFinancingRecord.getStateColor());

                // Shown only after every field above was set without an exception.
                llRecord.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
            llRecord.setVisibility(View.GONE);
        }
    }


    private void initListView() {
        // This early return is what keeps refreshList, getList and the adapter from using a null
        // record or query later.
        if (mFinancingRecord == null) {
            setVisibility(tvNoData);
            return;
        }

        mReamlResult = mFinancingDao.getFinancingRepayList(mFinancingRecord.getId());//数据库查询

        //数据变化时通知更新
        mReamlResult.addChangeListener(new RealmChangeListener<RealmResults<FinancingRepay>>() {
            @Override
            public void onChange(RealmResults<FinancingRepay> mRealmResults) {
                refreshList();
            }
        });

        if (!mReamlResult.isEmpty()) {
            setVisibility(mListView);
        }

        // The adapter is built over the live results, then refreshList sets visibility and
        // contents before the network fetch starts.
        mAdapter = createAdapter();
        this.mListView.setAdapter(mAdapter);
        refreshList();
        // Results arrive asynchronously and reach the screen only through the change listener
        // above.
        getList();
    }


    /**
     * 刷新列表
     */
    private void refreshList() {
        // Repeats the null check because the change listener can call this method too.
        if (mFinancingRecord == null) {
            setVisibility(tvNoData);
            return;
        }

        if (!mReamlResult.isEmpty()) {
            setVisibility(mListView);
        } else {
            setVisibility(tvNoData);
        }

        if (mAdapter != null) {
            // Hands the live Realm results to the adapter each time, so it always shows the
            // current stored rows.
            mAdapter.replaceAll(mReamlResult);
        }
    }




    /**
     * 获取还款详情列表
     *
     */
    private void getList() {
        FinancingHttpMethods.getFinancingRepayListByRecordId(this, new SubscriberOnNextListener2<FinancingResult>() {
            @Override
            public void onNext(FinancingResult mResult) {
                // A null response or list writes nothing, and no error callback is given, so a
                // failed fetch leaves the stored rows displayed unchanged.
                if (mResult != null && mResult.getRepayList() != null) {
                    mFinancingDao.addFinancingRePayList(mFinancingRecord, mResult.getRepayList());
                }
            }
        }, mFinancingRecord.getId());

    }


    /**
     * Only the two known views are handled; any other argument is ignored.
     */
    private void setVisibility(View view) {
        if (view == tvNoData) {
            view.setVisibility(View.VISIBLE);
            this.mListView.setVisibility(View.GONE);
        } else if (view == mListView) {
            view.setVisibility(View.VISIBLE);
            this.tvNoData.setVisibility(View.GONE);
        }
    }


    private QuickAdapter<FinancingRepay> createAdapter() {
        return new QuickAdapter<FinancingRepay>(this, R.layout.asset_financing_repay_list_item, mReamlResult) {
            @Override
            protected void convert(BaseAdapterHelper helper, FinancingRepay item) {
                try {
                    // The currency comes from the parent record, because each repayment row is
                    // shown with that record's coin name.
                    String mCoinName = mFinancingRecord.getCoinName();//币种
                    helper.setText(R.id.tv_pj, String.format("%s %s", item.getBenJin(), mCoinName));
                    helper.setText(R.id.tv_hkzt, item.getStatusShow());
                    helper.setText(R.id.tv_hksj, Tools.formatDate(item.getActureDate()));
                    helper.setText(R.id.tv_ylx, String.format("%s %s", Tools.handleZeroString(item.getLiXi()), mCoinName));
                    helper.setText(R.id.tv_sflx, String.format("%s %s", Tools.handleZeroString(item.getLiXi()), mCoinName));
                    helper.setTextColor(R.id.tv_hkzt, item.getStateColor());
                } catch (Exception e) {
                    // A failing row is logged and left partly bound instead of breaking the list.
                    Tools.printStackTrace(this, e);
                }
            }
        };
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Realm listener from calling refreshList after the activity is gone.
        if (mReamlResult != null) {
            mReamlResult.removeAllChangeListeners();
        }
    }


    /**
     * Must run before initData, which writes into these views. It also wires the back button to
     * onClick.
     */
    private void findView() {
        mListView = findViewById(R.id.listView);
        tvNoData = findViewById(R.id.tv_no_ts);
        tvHeadTitle = findViewById(R.id.tv_head_title);
        tvLjls = findViewById(R.id.tv_ljls);
        tvHksj = findViewById(R.id.tv_hksj);
        tvJfzdxj = findViewById(R.id.tv_jfzdxj);
        tvLl = findViewById(R.id.tv_ll);
        tvZt = findViewById(R.id.tv_zt);
        llRecord = findViewById(R.id.ll_record);
        findViewById(R.id.tv_head_back).setOnClickListener(this);
    }



}
