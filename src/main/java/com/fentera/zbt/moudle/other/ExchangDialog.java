/*
 * Bottom-sheet version of the KLine trading panel for one market. It reads the symbol and buy/sell
 * flag from its arguments and loads that market's config from HttpDataHandle. It then embeds an
 * ExchangeFragment in its child fragment manager and gives the rate view the symbol and buy point.
 * After that, a timer refreshes the market list and requests depth data every 3 seconds while the
 * dialog is attached. onDestroy releases the rate view and stops the timer.
 */
package com.fentera.zbt.moudle.other;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.RateLinearView;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.bean.MarketSetModel;
import com.fentera.zbt.moudle.exchange.ExchangeFragment;
import com.fentera.zbt.utils.EventBusUtils;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * KLine落地页
 *
 */
public class ExchangDialog extends BottomSheetDialogFragment implements ISupportFragment {

    /**
     * Placeholder defaults; initData overwrites both this and currencyType with the market's
     * upper-cased coin names.
     */
    private String exchangeType = "USDT";
    private String symbol;
    private String currencyType = "BTC";

    private RateLinearView linear_rate;

    /**
     * Stays true when the argument is absent; true opens ExchangeFragment page 0, false page 1.
     */
    private boolean isBuy = true;
    private MarketSetModel platformSet;

    /**
     * Child fragment currently added, so a repeated initViewData removes it before adding a new
     * one.
     */
    private Fragment mFragment;
    /**
     * Null until the first start; the null check in startCountDownTimer keeps at most one timer
     * per dialog.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Stores symbol and isBuy in the argument bundle under the keys initData reads, so they
     * survive fragment recreation.
     */
    public static ExchangDialog newInstance(Activity mContext,String symbol,boolean isBuy) {
        Bundle args = new Bundle();
        args.putString("symbol",symbol);
        args.putBoolean("isBuy",isBuy);
        ExchangDialog fragment = new ExchangDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.zbt_layout_kline_exchange, container, false);
        linear_rate = view.findViewById(R.id.linear_rate);
        // initData must run first: initViewData reads symbol and platformSet, which only initData
        // sets.
        initData();
        initViewData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected  void initData(){
        symbol=getArguments().getString("symbol");
        isBuy=getArguments().getBoolean("isBuy",isBuy);
        platformSet= HttpDataHandle.INSTANCE.getMarketConfigInfo(symbol);
        // Sell coin becomes currencyType and buy coin exchangeType, each upper-cased, e.g. "btc"
        // becomes "BTC".
        currencyType=platformSet.getSellCoinName().toUpperCase();
        exchangeType=platformSet.getBuyCoinName().toUpperCase();
    }

    protected void initViewData(){
        // fragment
        Fragment mFragment = ExchangeFragment.Companion.newInstance(isBuy ? 0 : 1);
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        if (this.mFragment != null) {
            ft.remove(this.mFragment);
        }
        ft.add(R.id.fragment_container, mFragment);
        // Allows the commit even after state was saved; the transaction may then be lost if the
        // dialog is restored.
        ft.commitAllowingStateLoss();
        this.mFragment = mFragment;
        //设置币种
        linear_rate.setSymbol(symbol,platformSet.getBuyPoint());
        //深度图
        startCountDownTimer();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a dialog destroyed before onCreateView ran.
        if(linear_rate!=null){
            linear_rate.onDestroy();
        }
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }

    //倒计时
    private void startCountDownTimer(){
        if(mCountDownTimer!=null) return;
        // With a Long.MAX_VALUE duration the timer in practice never finishes, so onTick fires
        // every 3000 ms until cancelled in onDestroy.
        mCountDownTimer=new CountDownTimer(Long.MAX_VALUE, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer keeps running after detach; this check stops ticks from touching the
                // view or requesting data once the dialog is no longer added or its activity is
                // gone.
                if(isAdded()&&!Tools.isActivityDestroyed(getActivity())) {
                    linear_rate.marketlist();
                    EventBusUtils.INSTANCE.getDepthData();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return null;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return null;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {

    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void onSupportInvisible() {

    }

    @Override
    public boolean isSupportVisible() {
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return null;
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {

    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {

    }

    @Override
    public void onNewBundle(Bundle args) {

    }

    @Override
    public void putNewBundle(Bundle newBundle) {

    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void enqueueAction(Runnable runnable) {

    }

    @Override
    public void post(Runnable runnable) {

    }
}
