/*
 * Lets the user move an amount between a spot balance and the lever account for one trading pair,
 * typing it on a custom TransKeyBoard bound to the amount field. getInstance passes the pair
 * symbol in, and both onActivityCreated and setUserVisibleHint lead into lazyLoad, which builds
 * the pair data, views and listeners once per view and then requests lever balances each time the
 * page becomes visible. initViewData reads balances from local DAOs into the kyzr/kyzc fields, and
 * clearMntissa picks one of the four by currency and direction to show as the available amount and
 * set as the keyboard maximum. Submitting from the button or the keyboard's confirm key checks the
 * amount and posts it, and a success response reloads both spot and lever balances.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.LeverDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.LeverFund;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.LeverHttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.TransKeyBoard;

import java.util.ArrayList;
import java.util.List;

/**
 *杠杆：转出资产页面，IOnKeyboardListener键盘点击回调
 */
public class LeveOutAsset extends BaseFragment implements View.OnClickListener, TransKeyBoard.IOnKeyboardListener {

    /**
     * Set in onActivityCreated before lazyLoad runs, and used as the context for every request and
     * toast.
     */
    private Activity activity;
    private UserInfo userInfo;
    /**
     * Replaced in initData by the pair that TransPairsDao returns for symbol.
     */
    private TransPairs transPairs = new TransPairs();
    private TransKeyBoard transKeyBoard;//键盘
    /**
     * Read by initView for the confirm key label, by clearMntissa to choose an in or out balance
     * and by doTransfer to choose the request; "1" selects the transfer-in branch in each.
     */
    private String type = "0";//0：转出  1：转入

    //交易对
    private String marketName = "";//交易对名称
    private String currencyType = "";//货币类型
    private String exchangeType = "";//兑换货币类型
    /**
     * Pair symbol from the fragment arguments, read in onCreateView and used by initData to look
     * up the pair.
     */
    private String symbol = "";

    /**
     * Currency the amount is entered in; it starts as exchangeType in initData and the switch icon
     * swaps it with currencyType.
     */
    private String currency_ls = "";//当前模块使用的货币
    //余额
    private String kyzr_c = "0";
    /**
     * Spot available balance of exchangeType.
     */
    private String kyzr_e = "0";
    /**
     * Lever account coin amount that can be transferred out, from getCoinCanTransferOut.
     */
    private String kyzc_c = "0";
    /**
     * Lever account fiat amount that can be transferred out, from getFiatCanTransferOut.
     */
    private String kyzc_e = "0";

    /**
     * Text of the amount field, captured by doTransfer and sent as the first request parameter.
     */
    private String amount = "";
    //标记
    private boolean isPrepared;//准备加载
    private boolean isVisible;//可视化
    /**
     * Lets the first visible load skip initViewData, since the one-time setup block in lazyLoad
     * has already run it.
     */
    private boolean isFirst = true;//第一次加载
    /**
     * Reset in onCreateView so that a recreated view gets its views and listeners bound again in
     * lazyLoad.
     */
    private boolean isFirst1 = true;

    private View mView;
    private EditText ed_lever_zrzc;//转入数量
    private EditText ed_lever_zcye;//出资产余额
    private TextView tv_lever_zrzc;//转入数量单位
    private TextView tv_lever_zcye;//出资产余额单位
    private ImageView img_laver_switch;//币种切换
    private Button bnt_commit;//提交

    /**
     * Reused parameter lists for the transfer-in and transfer-out requests, cleared before each
     * fill.
     */
    private List<String> list = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();
    //接口回调
    private SubscriberOnNextListener3 doTransferOnNext;
    private UseNextListener useNextListener;

    /**
     * Stores the pair symbol under "lever_symbol" so that onCreateView can read it back, including
     * after the fragment is recreated from its arguments.
     */
    public static LeveOutAsset getInstance(String symbol_ls) {
        LeveOutAsset instance_ls = new LeveOutAsset();
        Bundle bundle = new Bundle();
        bundle.putString("lever_symbol", symbol_ls);
        instance_ls.setArguments(bundle);
        return instance_ls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.asset_lever_out_asset, container, false);
        isFirst1 = true;
        symbol = getArguments().getString("lever_symbol");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Marks the view ready before lazyLoad, so a visibility hint that arrived earlier now
        // takes effect.
        isPrepared = true;
        lazyLoad();
    }

    private void lazyLoad() {
        if (!isPrepared) {
            return;
        }
        // Builds the keyboard, views and callbacks on the first prepared call for each new view, even when the page
        // is not yet visible, so later refreshes have views and useNextListener to work with.
        if (isFirst1){
            initData();
            initView();
            initViewData();
            isFirst1 = false;
        }
        if (!isVisible) {
            return;
        }
        // The first visible pass only requests lever balances because setup already filled the
        // views; later passes reload from the DAOs first, and the response's callback refreshes
        // the views again.
        if (isFirst) {
            getLeverFunds();
            isFirst = false;
        } else {
            initViewData();
            getLeverFunds();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility for lazyLoad; becoming visible triggers a load, which lazyLoad
        // ignores until onActivityCreated has run.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * 获取杠杆账户余额
     */
    private void getLeverFunds() {
        // Requests the latest lever fund for marketName; useNextListener then reruns initViewData
        // to reload the balances.
        LeverHttpMethods.getLatestLeverFund(activity, marketName, useNextListener);
    }

    /**
     * 获取币币账户余额
     */
    private void getfunds() {
        // Requests spot balances; the same useNextListener reruns initViewData afterwards.
        UseHttpMethods.getfunds(activity, useNextListener);
    }

    private void initData() {
        // Must run before initView and initViewData, which rely on marketName and both currency
        // types set here.
        transPairs = TransPairsDao.getInstance().getLeverPairs(symbol);
        //获取交易对
        marketName = transPairs.getMarketName();
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();
        // Amounts start in the pair's exchange currency until the switch icon flips them to
        // currencyType.
        currency_ls = exchangeType;
    }

    private void initView() {
        //键盘
        transKeyBoard = new TransKeyBoard(activity);
        //转入/出，设置键盘右下确认键文字
        if (type.equals("1")){
            transKeyBoard.setConfirmKey(getString(R.string.lever_asset_operat_key_zr));
        }else {
            transKeyBoard.setConfirmKey(getString(R.string.lever_asset_operat_key_zc));
        }
        transKeyBoard.setmOnKeyboardListener(this);
        ed_lever_zrzc = mView.findViewById(R.id.ed_lever_zrzc);
        ed_lever_zrzc.setTag("1");
        ed_lever_zcye = mView.findViewById(R.id.ed_lever_zcye);
        tv_lever_zrzc = mView.findViewById(R.id.tv_lever_zrzc);
        tv_lever_zcye = mView.findViewById(R.id.tv_lever_zcye);
        img_laver_switch = mView.findViewById(R.id.img_laver_switch);
        img_laver_switch.setOnClickListener(this);
        bnt_commit = mView.findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);
        // Binds the amount field to the keyboard, so the views must be found above first.
        clearEditText();
        //输入框点击后，弹起键盘
        ed_lever_zrzc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    // The keyboard opens when the finger lifts; returning false lets the field
                    // still handle the touch itself.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        transKeyBoard.show();
                    }
                } catch (Exception e) {

                }
                return false;
            }
        });
        // After a transfer succeeds, shows the server message and reloads both spot and lever
        // balances, each of which ends in initViewData.
        doTransferOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                UIHelper.ToastMessage(activity, resMsg.getMessage());
                getfunds();//更新币币账户余额
                getLeverFunds();
            }
        };
        // Shared by both balance requests, so each response redraws the balance, the units and the
        // keyboard maximum.
        useNextListener = new UseNextListener() {
            @Override
            public void onNext() {
                initViewData();
            }
        };
    }

    /**
     * 获取余额详情
     */
    private void initViewData() {
        userInfo = UserDao.getInstance().getIfon();
        // Without a valid token the four balances keep their previous values, but setCurrency
        // still resets the field and labels.
        if (is_token(userInfo)) {
            LeverFund lever_ls = LeverDao.getInstance().getAvailableFund(userInfo.getUserId(), marketName);
            //币币账户余额
            AssetsBalance exchangeType_ab = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(), exchangeType);
            AssetsBalance currencyType_ab = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(), currencyType);

            if (exchangeType_ab != null&&exchangeType_ab.getAvailable()!=null){
                kyzr_e = exchangeType_ab.getAvailable();
            }
            if (currencyType_ab != null&&currencyType_ab.getAvailable()!=null){
                kyzr_c = currencyType_ab.getAvailable();
            }
            //杠杆账户余额
            if (lever_ls != null&&lever_ls.getFiatCanTransferOut()!=null){
                kyzc_e = lever_ls.getFiatCanTransferOut();
            }
            if (lever_ls != null&&lever_ls.getCoinCanTransferOut()!=null){
                kyzc_c = lever_ls.getCoinCanTransferOut();
            }
        }
        // Runs on both paths, so the input is cleared and the maximum reapplied after every
        // reload.
        setCurrency();
    }

    private void setCurrency(){
        // Clears any typed amount because the currency or the allowed maximum may have just
        // changed.
        ed_lever_zrzc.setText("");
        tv_lever_zrzc.setText(currency_ls);
        tv_lever_zcye.setText(currency_ls);
        clearMntissa();
    }

    /**
     * 将输入框绑定到键盘
     */
    private void clearEditText() {
        transKeyBoard.clearEditText();
        transKeyBoard.setEditTextAdd(ed_lever_zrzc);
    }

    /**
     * 按当前币种和转入/转出设置最大值
     */
    private void clearMntissa(){
        // Picks one of the four balances by currency and direction: for example, with type "0" and
        // currency_ls equal to exchangeType it uses kyzc_e, the lever fiat amount that can be
        // transferred out.
        transKeyBoard.clearMntissaList();
        String zc_ls = "";
        int bixDian_ls = 8;//数量的小数位
        if (currency_ls.equals(currencyType)){
            //交易币
            if (type.equals("1")){
                //转入，转入资产
                zc_ls = kyzr_c;
            }else {
                //转出，出资产
                zc_ls = kyzc_c;
            }
        }else {
            //基币
            if (type.equals("1")){
                //转入，转入资产
                zc_ls = kyzr_e;
            }else {
                //转出，出资产
                zc_ls = kyzc_e;
            }
        }
        // Amounts are limited to 8 decimal places, and the same formatted balance is both shown
        // and set as the keyboard maximum.
        transKeyBoard.setMntissaList(bixDian_ls);
        //设置转出资产余额，并展示数量
        ed_lever_zcye.setText(deFormatNew(zc_ls, bixDian_ls));
        transKeyBoard.setMaxValue(deFormatNew(zc_ls, bixDian_ls));
    }

    /**
     * 转入
     */
    private void doTransferInLever() {
        // Parameters go in the order amount, market, currency; clearing first keeps a repeated
        // submit from appending to the previous values.
        list.clear();
        list.add(amount);
        list.add(marketName);
        list.add(currency_ls);
        HttpMethods.getInstanceVip().doTransferInLever(new ProgressSubscriber3(doTransferOnNext, activity), list);
    }

    /**
     * 转出
     */
    private void doTransferOutLever() {
        list2.clear();
        list2.add(amount);
        list2.add(marketName);
        list2.add(currency_ls);
        HttpMethods.getInstanceVip().doTransferOutLever(new ProgressSubscriber3(doTransferOnNext, activity), list2);
    }



    private void doTransfer(){
        amount = getText(ed_lever_zrzc);
        if (type.equals("1")){
            if (toDouble(amount) == 0){
                UIHelper.ToastMessage(activity, R.string.lever_asset_operat_zr_hint);
                return;
            }
            //键盘消失
            transKeyBoard.dismiss();
            doTransferInLever();
        }else {
            if (toDouble(amount) == 0){
                UIHelper.ToastMessage(activity, R.string.lever_asset_operat_zc_hint);
                return;
            }
            //键盘消失
            transKeyBoard.dismiss();
            doTransferOutLever();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //币种切换
            case R.id.img_laver_switch:
                // Toggles the entry currency: exchangeType becomes currencyType and any other
                // value becomes exchangeType, then initViewData redraws the balance, units and
                // maximum for it.
                currency_ls = exchangeType.equals(currency_ls) ? currencyType : exchangeType;
                initViewData();
                break;
            case R.id.bnt_commit:
                doTransfer();
                break;
        }
    }

    @Override
    public void onConfirmKeyEvent() {
        // The keyboard's confirm key goes through the same check and request as the commit button.
        doTransfer();
    }
}
