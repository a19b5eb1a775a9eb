/*
 * Shows the advert management screen, with two OtcAdvertListFragment pages (types 1 and 2) under a
 * MagicIndicatorView and inside a refresh layout. The current market is read from the
 * "otc_advert_symbol" preference; if it cannot be found, the data handler's default market is used
 * and saved back. Pull-to-refresh and load-more are passed on to whichever page is visible. A
 * broadcast registered on attach rebuilds the pages and then sends a broadcast to the list pages
 * that tells them which side is selected. A market config request also rebuilds the pages when no
 * market was found at startup.
 */
package com.fentera.zbt.moudle.fund.otc.adevrt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.view.MagicIndicatorView;
import com.synerel.sibi.view.OtcGridView;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.moudle.fund.FundBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * C2C广告管理Fragment
 */
public class OtcAdvertFragment extends FundBaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Created and registered in onAttach, and released in onDetach.
     */
    private ReceiveBroadViewData receiveBroadViewData;
    private SimpleFragmentAdapter fragmentPagerAdapter;
    private TextView tv_head_back;
    private TextView tv_head_title;
    private ImageView img_head_title_r;
    private LinearLayout ll_otc_title;
    private RelativeLayout rl_otc_trans_publish;// 发布广告
    private OtcModel otcPairs;
    /**
     * A popup shown when the title row is tapped. It is replaced with a fresh instance when the
     * market config arrives and no market was found at startup.
     */
    private OtcGridView otcGridView;
    private String currencyType = "";
    private String marketName = "";

    private MagicIndicatorView magicIndicator;
    private ViewPager viewPager;
    private RefreshLayout mRefreshLayout;

    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> title_list = new ArrayList<>();

    private boolean isPrepared = false;
    /**
     * Set to true when a market with a non-empty symbol was found at startup. While it stays
     * false, the market config callback rebuilds the pages.
     */
    private boolean sfysj = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.zbt_fragment_otc_trans, container, false);
        return mView;
    }

    /**
     * The order matters: initView hands the lists filled by initData to the adapter and indicator,
     * and ininMethods then starts the network request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        initData();
        initView();
        ininMethods();
    }

    /**
     * Example: on a first run nothing is stored, so "BTC_CNY" is looked up. If that market is
     * missing or has an empty symbol, the default market is used and its name is stored, so the
     * next run finds it directly.
     */
    private void initDataPairs() {
        marketName = SharedPreUtils.getInstance().getString("otc_advert_symbol", "BTC_CNY");
        otcPairs = mDataHandle.getOtcMarket(marketName);
        if (otcPairs == null || isEmpty(otcPairs.getSymbol())) {
            otcPairs = mDataHandle.getOtcMarketDefault();
            SharedPreUtils.getInstance().putString("otc_advert_symbol", otcPairs.getMarket());
        }
        if (otcPairs != null) {
            marketName = otcPairs.getMarket();
            currencyType = otcPairs.getCurrencyShow();
        }
    }


    /**
     * Each call creates new page instances and refills the same two lists in place, so the adapter
     * and indicator, which hold these lists, see the new contents.
     */
    protected void initData() {
            initDataPairs();

            title_list.clear();
            title_list.add(getString(R.string.trans_mr));
            title_list.add(getString(R.string.trans_mc));
            listFragment.clear();
            listFragment.add(OtcAdvertListFragment.getInstance(1));
            listFragment.add(OtcAdvertListFragment.getInstance(2));
    }

    /**
     * Before initView runs, the adapter and indicator are null, so only the lists are rebuilt. Any
     * exception is logged and not rethrown.
     */
    private void notifyData() {
        try {
            initData();
            if (fragmentPagerAdapter == null || magicIndicator == null) {
                return;
            }
            fragmentPagerAdapter.setFragmentList(listFragment);
            fragmentPagerAdapter.notifyDataSetChanged();
            magicIndicator.notifyDataSetChanged();
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    private void initTitle() {
    }

    protected void initView() {
        otcGridView = new OtcGridView(mContext, DeviceUtil.dp2px(mContext, 45), 2);

        tv_head_back = mView.findViewById(R.id.tv_head_back);
        tv_head_back.setVisibility(View.GONE);
        tv_head_back.setOnClickListener(this);
        tv_head_title = mView.findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.otc_set_advert_gggl);
        ll_otc_title = mView.findViewById(R.id.ll_otc_title);
        ll_otc_title.setOnClickListener(this);
        img_head_title_r = mView.findViewById(R.id.img_head_title_r);
        img_head_title_r.setVisibility(View.VISIBLE);

        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        magicIndicator = mView.findViewById(R.id.magic_indicator);
        viewPager = mView.findViewById(R.id.viewpager);
        magicIndicator.setSelected_color(ZBColor.INSTANCE.getRed(mContext));
        magicIndicator.setText_selected_color(ZBColor.INSTANCE.getRed(mContext));

        fragmentPagerAdapter = new SimpleFragmentAdapter(getChildFragmentManager());
        fragmentPagerAdapter.setFragmentList(listFragment);

        // A limit of 2 keeps both pages in memory, so switching sides does not reload either list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fragmentPagerAdapter);
        magicIndicator.setTitle_list(title_list);
        magicIndicator.setmViewPager(viewPager);
        magicIndicator.initView();

    }

    /**
     * The market is resolved again here, after initData has already done so, to decide whether the
     * config callback has to rebuild the pages.
     */
    private void ininMethods() {
        initDataPairs();
        if (!isEmpty(otcPairs.getSymbol())) {
            sfysj = true;
            initTitle();
        }
        getOtcMarket();
    }

    private void getOtcMarket() {
        mContext.getMarketConfig(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                // The callback rebuilds the pages only when startup found no usable market.
                if(!sfysj) {
                    notifyData();
                    initTitle();
                    otcGridView = new OtcGridView(mContext, DeviceUtil.dp2px(mContext, 45), 2);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh is handled by the visible page, which owns the list data.
        OtcAdvertListFragment otcBuySell_ls = (OtcAdvertListFragment) listFragment.get(viewPager.getCurrentItem());
        if (otcBuySell_ls != null) {
            otcBuySell_ls.onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        OtcAdvertListFragment otcBuySell_ls = (OtcAdvertListFragment) listFragment.get(viewPager.getCurrentItem());
        if (otcBuySell_ls != null) {
            otcBuySell_ls.onLoadMore(refreshLayout);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_otc_title) {
            otcGridView.show();
        }
    }

    /**
     * Tells the list pages which side is selected: page 0 sends type_buy 1 and page 1 sends
     * type_buy 0. Any other position sends the broadcast with no extra.
     */
    private void mySendBroadcast() {
        try {
            int select_position = viewPager.getCurrentItem();
            Intent intent = new Intent();
            intent.setAction("com.synerel.zb.OtcAdvertListFragment");
            if (select_position == 0 || select_position == 1) {
                intent.putExtra("type_buy", select_position == 0 ? 1 : 0);
            }
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * The action resolves to "com.synerel.zb.OtcAdvertFragment". The receiver is registered here and
     * unregistered in onDetach, so each attach is paired with one detach.
     */
    @Override
    public void onAttach(Activity activity) {
        receiveBroadViewData = new ReceiveBroadViewData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.synerel.zb." + OtcAdvertFragment.class.getSimpleName());
        activity.registerReceiver(this.receiveBroadViewData, filter);
        super.onAttach(mContext);
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(receiveBroadViewData);
        super.onDetach();
    }


    /**
     * Broadcasts received before onActivityCreated sets isPrepared are ignored. Otherwise the
     * pages are rebuilt first, and the selection is then broadcast to them.
     */
    class ReceiveBroadViewData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isPrepared) {
                notifyData();
                initTitle();
                mySendBroadcast();
            }
        }
    }

}
