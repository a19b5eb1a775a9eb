/*
 * Lists the bill records of one market, fetched in pages of 20 through an adapter that also
 * supplies a header for each day. Records are requested by dataType. Loading starts at type 0 and
 * chains one request per page until a page comes back empty. It then restarts at page 1 with type
 * 1, whose pages are appended after the type-0 rows and fetched further by load-more.
 * Pull-to-refresh resets to type 0 page 1, and rows open a detail screen with amounts parsed from
 * the bill text.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.entity.LeveBillData;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;
import com.synerel.sibi.view.listview.sticky.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 杠杆帐单
 */

public class LeveBill extends SwipeBackActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private Activity context;
    private TextView tv_head_title, tv_head_back, tv_no_ts;
    private ListView listview;
    private SmartRefreshLayout mRefreshLayout;
    private QuickAdapter<LeveBillData> adapter_order;
    private SubscriberNextOrErrorListener2 searchBillOnNext;
    /**
     * Reused request argument list, rebuilt by leverBill before each call.
     */
    private List<String> list = new ArrayList<>();
    private String marketName = "", currencyType = "", exchangeType = "";
    private List<LeveBillData> list_order = new ArrayList<>();
    /**
     * pageIndex is the next page to request; it advances only after a non-empty page arrives.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * dataType is sent with each request and runs 0 first, then 1.
     */
    private int dataType = 0, sfjz = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_lever_bill);
        context = this;
        initData();
        initView();
        leverBill();
    }

    private void initView() {
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText(currencyType + "/" + exchangeType + getString(R.string.lever_asset_zc_ggzd));
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_no_ts = (TextView) findViewById(R.id.tv_no_ts);
        tv_no_ts.setText(getString(R.string.asset_lszd_hint));
        listview = (ListView) findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter_order = new MyQuickAdapter();
        listview.setAdapter(adapter_order);
        searchBillOnNext = new SubscriberNextOrErrorListener2<LeverResult>() {
            @Override
            public void onNext(LeverResult leverResult) {
                // Only a type-0 first page starts the list over; type-1 pages and later type-0
                // pages are appended to it.
                if (leverResult.getPageIndex() == 1 && dataType == 0) {
                    pageIndex = 1;
                    list_order.clear();
                }
                List<LeveBillData> billList = leverResult.getLeverBill();
                if (billList != null && billList.size() > 0)
                    list_order.addAll(billList);
                // During the type-0 pass an empty running list is not pushed to the adapter, so
                // the empty hint waits for the type-1 result.
                if (dataType == 1 || list_order.size() > 0) {
                    adapter_order.replaceAll(list_order);
                    if (adapter_order.getCount() > 0) {
                        tv_no_ts.setVisibility(View.GONE);
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        tv_no_ts.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // A load-more past page 1 that returns no rows shows a no-more-records toast.
                if (mRefreshLayout.isLoading() && pageIndex > 1 && billList != null && billList.size() < 1)
                    UIHelper.ToastMessage(context, R.string.trans_wgdsjl);
                if (dataType == 1 && billList != null && billList.size() > 0)
                    pageIndex++;
                // Example: type 0 page 1 returns 20 rows, so page 2 is requested at once; page 2
                // returns none, so the next block switches to type 1 page 1; that returns 5 rows,
                // giving 25 rows shown and pageIndex 2 for the next load-more.
                if (dataType == 0 && billList != null && billList.size() > 0) {
                    pageIndex++;
                    leverBill();
                }
                if (dataType == 0 && (billList == null || billList.size() == 0)) {
                    pageIndex = 1;
                    dataType = 1;
                    leverBill();
                }
                // Ends both animations after every response, including ones that have just chained
                // another request.
                finishLoad(true);
            }

            @Override
            public void onError(String error) {
                finishLoad(false);
            }
        };
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Needs a marketName extra and a matching pair in TransPairsDao; the pair's two coin types
        // form the page title.
        marketName = getIntent().getExtras().getString("marketName");
        TransPairs transPairs = TransPairsDao.getInstance().getTransPairs2(marketName);
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();
    }

    /**
     * Resets only the paging state; the old rows stay visible until the type-0 first page arrives
     * and clears them.
     */
    public void clearData() {
        dataType = 0;
        pageIndex = 1;
        leverBill();
    }

    /**
     * @Title: leverBill
     * @Description: 获取账单列表
     */
    private void leverBill() {
        // Arguments go as a positional list in this order: market, dataType, page, page size.
        list.clear();
        list.add(marketName);
        list.add("" + dataType);
        list.add("" + pageIndex);
        list.add("" + pageSize);
        HttpMethods.getInstanceVip().leverBill(new ProgressSubscriber2<>(searchBillOnNext, context, true, false), list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
        }
    }

    private void finishLoad(boolean isSuccessful) {
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);
    }

    /////////////////////////////////////////////////
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        clearData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests pageIndex as the last response left it, in the current dataType.
        leverBill();
    }

    protected class MyQuickAdapter extends QuickAdapter<LeveBillData> implements StickyListHeadersAdapter {
        private LayoutInflater mLayoutInflater;

        public MyQuickAdapter() {
            super(LeveBill.this, R.layout.zbt_layout_fund_bill_item);
            mLayoutInflater = getLayoutInflater();
        }

        @Override
        protected void convert(BaseAdapterHelper helper, LeveBillData item) {
            TransPairs transPairs = TransPairsDao.getInstance().getTransPairs2(item.getMarketName());
            final String coinName = transPairs.getCurrencyType();
            final String fcoinName = transPairs.getExchangeType();
            final String changeCoin = item.getShowCoin();
            final String coinBalance = item.getCoinBalance();
            final String fiatBalance = item.getFiatBalance();
            final String changeFiat = item.getShowFiat();
            // Formatted only for the detail screen; the row itself shows the time in another
            // format.
            final String date_time = StringUtils.dateFormat1("" + item.getDate());
            final String typeValue = item.getBillTypeValue();
            final String coinName_ls = item.getCoinName();
            // The other coin of the pair. Example: for a pair of A and B, a bill in A gets B and a
            // bill in B gets A.
            final String fcoinName_ls = coinName.equals(coinName_ls) ? fcoinName : coinName;
            String changeCoin_ls;
            try {
                // Keeps the text before the first '='. With no '=', indexOf returns -1, substring
                // throws and the whole string is used. Example: "2.5=x" shows 2.5.
                changeCoin_ls = changeCoin.substring(0, changeCoin.indexOf("="));
            } catch (Exception e) {
                changeCoin_ls = changeCoin;
            }
            String changeCoin_ls2 = changeCoin_ls;
            String changeFiat_ls = "";
            try {
                // Fiat text of 3 characters or fewer stays empty; longer text is cut at '=' and
                // followed by the other coin's name.
                if (changeFiat.length() > 3)
                    changeFiat_ls = changeFiat.substring(0, changeFiat.indexOf("=")) + " " + fcoinName_ls;
            } catch (Exception e) {
                changeFiat_ls = changeFiat;
            }
            helper.setText(R.id.tv_bill_name, typeValue);
            helper.setText(R.id.tv_bill_number, changeCoin_ls + " " + coinName_ls);
            helper.setText(R.id.tv_bill_number2, changeFiat_ls);
            helper.setText(R.id.tv_bill_tiem, Tools.formatNewsFlashTime(item.getDate()));
            helper.setOnClickListener(R.id.ll_asset_bill, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeValue", typeValue);
                    bundle.putString("coinName", coinName_ls);
                    bundle.putString("fcoinName", fcoinName_ls);
                    bundle.putString("changeCoin", changeCoin_ls2);
                    bundle.putString("coinBalance", coinBalance);
                    bundle.putString("fiatBalance", fiatBalance);
                    bundle.putString("time", date_time);
                    UIHelper.showLeveBillDetail((Activity) context, bundle);
                }
            });
        }

        //这个是每一个不一样的Header的view，所以在那个地方用Holder，这里执行方法前会先找找convertView是否为空，这样可以做到检查是否需要创建新View，而不是View需要是否为空
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            final TextView addTime;
            // Reuses a recycled header view and keeps its TextView in the tag, so findViewById
            // runs only when the view is first inflated.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.asset_item_sticky_header, parent, false);
                addTime = (TextView) convertView.findViewById(R.id.tv_addTime);
                convertView.setTag(addTime);
            } else {
                addTime = (TextView) convertView.getTag();
            }
            addTime.setText(Tools.formatNewsFlashDateTime(getItem(position).getDate()));
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // Rows that return the same day value share one header, and a new header starts
            // wherever this value changes.
            return Tools.getDayTime(getItem(position).getDate());
        }
    }
}
