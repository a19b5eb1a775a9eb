/*
 * Shows one coin's available, frozen and RMB balances from a UserFundModel passed in the intent,
 * above a paged list of bill records loaded through FundSource. initView reads currencyType and
 * userFundModel, which initData sets, so initData must run first. Pages of 24 are fetched from the
 * current records (isBak 0); when a later page comes back empty, paging switches to isBak 1 and
 * restarts at page 1, so load-more continues into the second record set. Refresh resets both
 * counters, and finishLoad stops whichever spinner started the request.
 */
package com.synerel.sibi.activity.asset;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.FundJson;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.UserFundModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillActivity extends FundBaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tv_no_ts)
    TextView mNoData;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_assets_type)
    TextView tvAssetsType;
    @BindView(R.id.tv_assets_ky)
    TextView tvAssetsKy;
    @BindView(R.id.tv_assets_dj)
    TextView tvAssetsDj;
    @BindView(R.id.tv_assets_jr)
    TextView tvAssetsJr;
    @BindView(R.id.ll_asset_cz)
    LinearLayout llAssetCz;
    @BindView(R.id.ll_asset_tx)
    LinearLayout llAssetTx;
    @BindView(R.id.listview)
    RecyclerView listview;

    private String currencyType;
    private MyQuickAdapter mAdapter;
    /**
     * Next page to request; it advances only when a page returns rows.
     */
    private int pageIndex = 1;
    private List<FundJson> mListData = new ArrayList<>();
    /**
     * 0 while reading the current record set and 1 after switching to the second set; the list is
     * cleared only on a page-1 response while this is 0.
     */
    private int isBak = 0;
    UserFundModel userFundModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_list_sr_sticky);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolBar();
        tv_header_title.setText(R.string.my_assets);
        setText(R.id.tv_no_ts, R.string.asset_lszd_hint);
        tvAssetsKy.setText(userFundModel.getAvailable());
        tvAssetsDj.setText(userFundModel.get_Freeze());
        tvAssetsJr.setText(userFundModel.getAvailableRmb());
        tvAssetsType.setText(currencyType.toUpperCase());

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Vertical scrolling is turned off so the RecyclerView does not scroll on its own and
        // leaves scrolling to the enclosing layout.
        listview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new MyQuickAdapter(mListData);
        listview.setAdapter(mAdapter);
    }


    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The extras must carry both keys, because initView calls toUpperCase and getters on these
        // values.
        currencyType = bundle.getString("currencyType");
        userFundModel = (UserFundModel) bundle.getSerializable("UserFundModel");

    }

    @Override
    protected void initViewData() {
        getBill();
    }

    /**
     * Resets paging to the first page of the current set; old rows stay visible until the response
     * clears them.
     */
    public void clearData() {
        isBak = 0;
        pageIndex = 1;
        getBill();
    }

    private void getBill() {
        // Returns before any request when isTokenOverdue reports true, so no spinner is finished
        // in that case.
        if (isTokenOverdue()) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("isBak", isBak);
        params.put("group", 0);
        params.put("coinName", currencyType);
        params.put("pageNo", pageIndex);
        // The same page number is sent under both the pageNo and the pageIndex keys.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 24);
        MyObserver onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // A failed result stops the spinners and leaves the list and paging state
                // unchanged.
                if (result.isFailed()) {
                    finishLoad(false);
                    return;
                }
                List<FundJson> mList = result.getList("bills", FundJson.class);

                if (pageIndex == 1 && isBak == 0) {
                    //清空列表
                    mListData.clear();
                }
                if (!isEmpty(mList)) {
                    ++pageIndex;
                    mListData.addAll(mList);
                }
                // Trace: page 1 returns 24 rows, so pageIndex becomes 2; page 2 returns none, so
                // this switches to isBak 1, page 1. An empty first page leaves pageIndex at 1 and
                // causes no switch; an empty later page of set 1 shows the no-more-records toast.
                if (pageIndex > 1 && isEmpty(mList)) {
                    if (isBak == 0) {
                        isBak = 1;
                        pageIndex = 1;
                    } else
                        UIHelper.ToastMessage(mContext, R.string.trans_wgdsjl);
                }
                // Load-more is enabled only while some rows are shown.
                if (!isEmpty(mListData)) {
                    mNoData.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mAdapter.notifyDataSetChanged();
                finishLoad(true);
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                super.onFail(e);
                finishLoad(false);
                // On a failure, existing rows stay; the empty hint appears only when nothing was
                // loaded.
                if (isEmpty(mListData)) {
                    mNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        };
        FundSource.Companion.instance().getBill(params, onNext);
    }




    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        clearData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getBill();
    }

    /**
     * Finishes both refresh and load-more, because the shared callback cannot tell which gesture
     * started the request.
     */
    private void finishLoad(boolean isSuccessful) {
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);
    }




    @OnClick({R.id.ll_asset_cz, R.id.ll_asset_tx})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_asset_cz://充值
                // Deposit and withdraw open only when the coin info allows them; otherwise a
                // confirm dialog explains that the action is closed.
                if (userFundModel.getCoinInfo().isPayIn()) {
                    bundle = new Bundle();
                    bundle.putString("currencyType", userFundModel.getName());
                    UIHelper.showPayIn(this, bundle);
                } else
                    Tools.showConfirmDialog(this, R.string.asset_czwkf);

                break;
            case R.id.ll_asset_tx://提现
                if (userFundModel.getCoinInfo().isPayOut()) {
                    bundle = new Bundle();
                    bundle.putString("currencyType", userFundModel.getName());
                    UIHelper.showPayOut(this, bundle);
                } else
                    Tools.showConfirmDialog(this, R.string.asset_txwkf);

                break;
        }

    }


    protected class MyQuickAdapter extends BaseQuickAdapter<FundJson, BaseViewHolder> {
        private LayoutInflater mLayoutInflater;

        public MyQuickAdapter( @NonNull List<FundJson> data) {
            super(R.layout.zbt_layout_fund_bill_item, data);
            mLayoutInflater = getLayoutInflater();
        }


        @Override
        protected void convert(BaseViewHolder helper, FundJson item) {
            // The balance is formatted by deFormat and suffixed with the uppercased coin name; the
            // same strings are reused in the click bundle.
            String coin = item.getCoinName().toUpperCase();
            String showBalance = deFormat( item.getBalance()) + " " + coin;
            final String typeName = item.getBillType();
            final String date_time = StringUtils.dateFormat1(String.valueOf(item.getCreateTime()));
            helper.setText(R.id.tv_bill_name,item.getBillType());
            helper.setText(R.id.tv_bill_number,item.getChangeNumber());
            helper.setText(R.id.tv_bill_number2,showBalance);
            helper.setText(R.id.tv_bill_tiem, date_time);


            TextView bill_name=helper.getView(R.id.tv_bill_name);
            // Rows of type 7 use bnt_color for the name, and all other types use bnt_color2.
            if (item.getType()==7){
                bill_name.setTextColor(ContextCompat.getColor(BillActivity.this, R.color.bnt_color));
            }else {
                bill_name.setTextColor(ContextCompat.getColor(BillActivity.this, R.color.bnt_color2));
            }
            helper.setOnClickListener(R.id.ll_asset_bill, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("typeName", typeName);
                        bundle.putString("showChang", item.getChangeNumber() + " " + coin);
                        bundle.putString("showBalance", showBalance);
                        bundle.putString("time", date_time);
                        // An empty fee is passed as "0.00"; status is always passed as 7 for every
                        // row.
                        bundle.putString("fee", TextUtils.isEmpty(item.getFee())?"0.00":item.getFee());
                        bundle.putString("refInfo", item.getRefInfo());
                        bundle.putString("coin", coin);
                        bundle.putInt("status",7);
                        UIHelper.showBillDetail(BillActivity.this, bundle);
                }

            });
        }
    }
}
