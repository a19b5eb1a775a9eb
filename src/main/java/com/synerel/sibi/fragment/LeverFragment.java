/*
 * Trading screen for lever pairs. It takes the current pair from the "lever_symbol" preference,
 * shows it in the header and hosts buy and sell pages in a ViewPager with a tab indicator. A
 * 5-second CountDownTimer, ticking every 10 ms, broadcasts progress to the pages on
 * "com.synerel.zb.LeverBuySell". At each cycle end it may also reload spot and lever funds. A
 * receiver on "com.synerel.zb.LeverFragment" reloads the pair and forces a refresh broadcast.
 * Dragging the pager, pausing or hiding the fragment stops the timer; idling, resuming or showing
 * it restarts the timer.
 */
package com.synerel.sibi.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.entity.ListVersionResult;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.fragment.lever.BuyFragment;
import com.synerel.sibi.fragment.lever.SellFragment;
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter;
import com.synerel.sibi.http.ConfigHttpMethods;
import com.synerel.sibi.http.LeverHttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.MagicIndicatorView;
import com.synerel.sibi.view.TranPairsGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeverFragment extends MianKotlinFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private View mView;
    private ReceiveBroadViewData receiveBroadViewData;


    private List<String> title_list = new ArrayList<String>();
    private MagicIndicatorView magicIndicator;
    private TextView tv_header_title;
    private TransPairs transPairs = new TransPairs();
    private String symbol, currencyType, exchangeType;
    private List<Fragment> listFragment = new ArrayList<>();
    private SimpleFragmentAdapter fragmentPagerAdapter;
    private TranPairsGridView transGridView;
    private ViewPager mViewPager;
    /**
     * isPrepared gates the receiver, hidden is kept for onResume, and sfysj records that the
     * stored pair resolved at start, which makes the network callback skip its rebuild.
     */
    private boolean isPrepared = false, hidden, sfysj = false;
    private Activity activity;
    /**
     * Starts at 0, so the first cycle end that sees a login fetches funds, then every third one
     * does, roughly 15 seconds apart.
     */
    private int jzzc = 0;//每15秒更新余额与资产

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_trans, null);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        // Set before ininMethods so a broadcast arriving from here on is processed.
        isPrepared = true;
        super.onActivityCreated(savedInstanceState);
        ininMethods();
    }

    /**
     * Falls back to the DAO's default lever pair when the stored symbol finds nothing, and saves
     * that symbol so the next read matches. It relies on the DAO returning an object whose symbol
     * is non-null.
     */
    private void initDataTransPairs() {
        symbol = SharedPreUtils.getInstance().getString("lever_symbol", "zbbtcusdt");//当前默认交易对
        transPairs = TransPairsDao.getInstance().getLeverPairs(symbol);
        if (transPairs.getSymbol().length() < 1) {
            transPairs = TransPairsDao.getInstance().getLeverPairs();
            SharedPreUtils.getInstance().putString("lever_symbol", transPairs.getSymbol());//当前默认交易对
        }
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();
    }


    @Override
    public void initData() {
        initDataTransPairs();
        // Titles and pages share one order, buy at 0 and sell at 1; mySendBroadcast maps the
        // current item by that order.
        title_list = new ArrayList<>(Arrays.asList(getStringWrapped(R.string.trans_mr), getStringWrapped(R.string.trans_mc)));
        // Cleared first so repeated calls keep exactly two pages.
        listFragment.clear();
        listFragment.add(new BuyFragment());
        listFragment.add(new SellFragment());
    }


    /**
     * Rebuilds the page list and pushes it into the adapter; failures are swallowed.
     */
    private void notifyData() {
        try {
            initData();
            if (fragmentPagerAdapter != null) {
                fragmentPagerAdapter.setFragmentList(listFragment);
                fragmentPagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    private void initTitle() {
        tv_header_title.setText(currencyType + "/" + exchangeType);
    }


    @Override
    public void initView() {
        setTransToolbar();
        transGridView = new TranPairsGridView(activity, DeviceUtil.dp2px(activity, 45), 1);
        tv_header_title = (TextView) mView.findViewById(R.id.tv_header_title);
        magicIndicator = (MagicIndicatorView) mView.findViewById(R.id.magicIndicator);
        mViewPager = (ViewPager) mView.findViewById(R.id.mTransViewPager);
        fragmentPagerAdapter = new SimpleFragmentAdapter(getChildFragmentManager());
        fragmentPagerAdapter.setFragmentList(listFragment);
        mViewPager.setOnPageChangeListener(this);
        // With only two pages, a limit of 2 keeps both pages created while the other is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(fragmentPagerAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setWidth_size(4);
        magicIndicator.setTitle_list(title_list);
        magicIndicator.setmViewPager(mViewPager);
        magicIndicator.initView();
    }

    private void ininMethods() {
        initDataTransPairs();
        // The check uses "> 1" while initDataTransPairs uses "< 1", so a one-character symbol
        // leaves sfysj false and the title waits for the network callback.
        if (transPairs.getSymbol().length() > 1) {
            sfysj = true;
            initTitle();
        }
        // The all-pairs request is sent whether or not the local pair resolved.
        getCurrencyData();
    }

    private void getCurrencyData() {
        ConfigHttpMethods.getNewAllPairs(activity, new SubscriberNextOrErrorListener2<ListVersionResult>() {
            @Override
            public void onNext(ListVersionResult listVersionResult) {
                // Only when the pair was not resolved at start are the pages, the title and the
                // pair grid rebuilt from the newly loaded data.
                if (!sfysj) {//第一次
                    notifyData();
                    initTitle();
                    transGridView = new TranPairsGridView(activity, DeviceUtil.dp2px(activity, 45), 1);  //重新建一个
                }
            }

            @Override
            public void onError(String msg) {
                // Retries after 1.5 seconds, without limit, while the fragment is still added.
                Tools.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) getCurrencyData();
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.legal_currency:
                transGridView.show();
                break;
            case R.id.img_ggk:
                UIHelper.showKDiagramActivity(activity, symbol);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging pauses the countdown; returning to idle restarts it from the full period,
        // resetting the progress the pages show.
        if (ViewPager.SCROLL_STATE_DRAGGING == state) {
            stopTimer();
        } else if (ViewPager.SCROLL_STATE_IDLE == state) {
            startTimer();
        }
    }

    /**
     * Counts only while logged in; with jzzc starting at 0, fetches happen on calls 1, 4, 7 and so
     * on. Both account funds and lever funds are requested.
     */
    private void getTopallAndFunds() {
        try {
            if (is_login()) {
                if (jzzc % 3 == 0) {
                    UseHttpMethods.getfunds(activity, null);
                    LeverHttpMethods.getLeverFunds(activity, null);
                }
                jzzc++;
            }
        } catch (Exception e) {

        }
    }


    /**
     * type 1 marks a cycle end or a forced refresh: it may fetch funds and sends type_progress 0.
     * Ticks send type_progress 1 with the elapsed milliseconds. type_buy is 1 for page 0 and 0 for
     * page 1. Any exception, such as a pager not set yet or a null activity after detach, drops
     * the broadcast silently.
     */
    private void mySendBroadcast(int type, int type_clear, int type_progress_val) {
        try {
            int select_position = mViewPager.getCurrentItem();  // 0 买入   1 卖出
            int type_progress = 0;
            if (type == 1) {
                if (select_position == 0 || select_position == 1) {
                    getTopallAndFunds();
                }
            } else {
                type_progress = 1;//载入 进度条不显示
            }
            Intent intent = new Intent();
            intent.setAction("com.synerel.zb.LeverBuySell");
            if (select_position == 0 || select_position == 1) {
                intent.putExtra("type_buy", select_position == 0 ? 1 : 0);
            }
            intent.putExtra("type_clear", type_clear);
            intent.putExtra("type_progress", type_progress);
            intent.putExtra("type_progress_val", type_progress_val);
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    private CountDownTimer timerTrans = new CountDownTimer(dataRefreshTime, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time within the cycle: with 4990 ms remaining, the value sent is 10.
            mySendBroadcast(0, 0, dataRefreshTime - (int) millisUntilFinished);
        }

        @Override
        public void onFinish() {
            mySendBroadcast(1, 0, 0);
            // Restarting from onFinish makes the countdown loop until stopTimer cancels it.
            timerTrans.start();
        }
    };

    private void startTimer() {
        if (timerTrans != null) {
            // Cancelling first means a second start restarts the countdown instead of overlapping
            // it.
            timerTrans.cancel();
            timerTrans.start();
        }
    }

    private void stopTimer() {
        if (timerTrans != null) {
            timerTrans.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            // type_clear 1 asks the pages to reset, and the call counts as a cycle end for the
            // funds counter.
            mySendBroadcast(1, 1, 0);
            startTimer();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        // The receiver lives from attach until detach; the two must stay paired or
        // unregister throws or the receiver leaks.
        receiveBroadViewData = new ReceiveBroadViewData();
        // 实例化过滤器
        IntentFilter intentFilter = new IntentFilter();
        // 添加action
        intentFilter.addAction("com.synerel.zb.LeverFragment");
        // Registered on the activity passed in, and unregistered through getActivity() in
        // onDetach.
        activity.registerReceiver(receiveBroadViewData, intentFilter);
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        // The grid view exists only once initView has run.
        if (transGridView != null) {
            transGridView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(receiveBroadViewData);
        super.onDetach();
    }


    class ReceiveBroadViewData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts that arrive between onAttach and onActivityCreated, or after the
            // fragment has been removed.
            if (isPrepared && isAdded()) {
                initDataTransPairs();
                initTitle();
                mySendBroadcast(1, 1, 0);
            }
        }
    }


}
