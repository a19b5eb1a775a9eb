/*
 * Builds and submits the form for posting or editing an OTC buy or sell advert. It is created
 * through one of two factories, either for a trade side and market or around an existing advert.
 * On first load it reads the market config, the user's balance and bound payment cards, then
 * inflates and fills the widgets. While the fragment is visible, a repeating timer fetches the
 * market average price, and the floating-rate field turns that price into a live quote. The commit
 * button checks each field, rebuilds the payment string and sends everything to publishEntrust; on
 * success it refreshes the data and closes the host activity.
 */
package com.fentera.zbt.moudle.fund.otc.adevrt;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.SelectorModel;
import com.synerel.sibi.entity.UserInfo;
import com.fentera.zbt.utils.RxTimerUtil;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.DecimalEditText;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.synerel.sibi.view.OtcContactPopup;
import com.synerel.sibi.view.SelectorListView;
import com.synerel.sibi.view.bubble.BubbleLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.UserFundModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.fund.FundBaseFragment;
import com.fentera.zbt.moudle.fund.setting.PayListActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * otc_set_advert_buysell
 */

public class OtcAdvertAddFragment extends FundBaseFragment {
    private LinearLayout ll_otc_advert;
    private LinearLayout ll_otc_advert_xzjybz;
    private LinearLayout ll_otc_advert_jg, ll_otc_advert_dqbj, ll_otc_advert_zdj, ll_otc_advert_zgj, ll_otc_advert_kysl, ll_otc_advert_scckj,
            ll_otc_advert_fdjg, ll_otc_advert_yjsz;
    private TextView tv_otc_advert_xzjybz, tv_otc_advert_scckj, tv_otc_advert_scckj_dw, tv_otc_advert_dqbj, tv_otc_advert_kysl;
    private DecimalEditText ed_otc_set_advert_jysl, ed_otc_set_advert_jg, ed_otc_set_advert_zdj, ed_otc_set_advert_zgj, ed_otc_set_advert_zxcje,
            ed_otc_set_advert_zdcje;
    private EditText ed_otc_set_advert_bz, ed_otc_set_advert_zjmm, ed_otc_set_advert_fdjg;
    private TextView tv_otc_set_advert_jg_dw, tv_otc_set_advert_jysl_dw, tv_otc_set_advert_zdj_dw, tv_otc_set_advert_zgj_dw,
            tv_otc_set_advert_dqbj_dw, tv_otc_advert_kysl_dw, tv_otc_set_advert_yjsz_sub, tv_otc_set_advert_yjsz_add,
            tv_otc_set_advert_zysx, tv_otc_set_advert_zxcje_dw, tv_otc_set_advert_zdcje_dw;

    private CheckBox cbStatus;
    public TextView tv_tip;
    BubbleLayout bl_tip;
    private OtcConfirmPopup otcConfirmPopup;
    private OtcContactPopup otcMarketDialog;
    private SelectorListView mSelectorListView1;
    private IndicatorSeekBar sb_otc_set_advert_yjsz;
    private Resources mRes;
    private OptionsPickerView pvOptions;
    /**
     * Config of the selected market, reloaded by initData whenever the market changes; the later
     * setup steps read its decimals, units and float-price flag.
     */
    private OtcModel otcConfig = null;
    /**
     * Trade side: 1 means buy and 2 means sell; commit turns it into the server's 1/0 types value.
     */
    private int otc_type;
    private String market = "", marketName = "";
    /**
     * Mirrors setUserVisibleHint so that lazyLoad only starts network work while the page is
     * shown.
     */
    private boolean isVisible;
    private Button btnCommit;
    /**
     * Becomes true in onActivityCreated; before that lazyLoad and the timer helpers return at
     * once, because no views exist yet.
     */
    private boolean isPrepared;
    /**
     * Chooses the pricing mode: false means a fixed price field, true means a floating percentage
     * with a side-specific limit price.
     */
    private boolean isOpenFloatPrice = false;
    /**
     * Non-null only when editing an existing advert; it switches the form to prefilled values and
     * adds the id to the commit request.
     */
    private OtcModel mAdvert;
    private String advert_id = "";
    private String safePwd = "";//安全密码

    private String currencyType = "", exchangeType = "";
    private String available = "";


    private int numberBixDian = 2;
    private int exchangeBixDian = 2;
    List<OtcModel> otcMarketList = new ArrayList<>();
    List<String> marketListArr = new ArrayList<>();
    /**
     * isFirst1 gates the one-time view setup in lazyLoad; isFirst gates the first payment-list
     * refresh and stays true until the page has been visible once.
     */
    private boolean isFirst = true, isFirst1 = true;
    private String remark = "";
    private String price = "", amount = "", minTradeAmount = "", maxTradeAmount = "";
    private String maxPrcie = "", minPrice = "";
    /**
     * payWay holds the selected payment type ids joined with "|", and floatPer holds the floating
     * rate text; both are rebuilt during commit validation.
     */
    private String payWay = "", floatPer = "";
    private List<OtcModel> myBankCardList = new ArrayList();
    /**
     * Bank types of the cards with status 1, kept as strings such as "1", "2" or "3"; they decide
     * which payment options are offered and allowed.
     */
    private List<String> payTypeLis = new ArrayList();

    /**
     * Last non-empty market average price; it starts as "0.00" so the BigDecimal math in the
     * float-rate watcher always has a number to parse.
     */
    private String avgPrice = "0.00";

    private UserInfo userInfo;

    /**
     * Factory for a new advert; the market name is normalised for lookup, so "BTC/CNY" is stored
     * as "btc_cny".
     */
    public static OtcAdvertAddFragment getInstance(int otc_type, String marketName) {
        OtcAdvertAddFragment instance_ls = new OtcAdvertAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("otc_type", otc_type);
        bundle.putString("market", marketName.replace("/", "_").toLowerCase());
        instance_ls.setArguments(bundle);
        return instance_ls;
    }

    /**
     * Factory for editing; only the advert is stored, and onCreateView derives the side and market
     * from it.
     */
    public static OtcAdvertAddFragment getInstance(OtcModel item) {
        OtcAdvertAddFragment instance_ls = new OtcAdvertAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mCtcModel", item);
        instance_ls.setArguments(bundle);
        return instance_ls;
    }

    /**
     * Inflates the layout and reads the arguments; for an edited advert it overrides the side and
     * market, and it keeps the advert's values as strings for the later view setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.zbt_fragment_otc_advert_add_buysell, container, false);
        otc_type = getArguments().getInt("otc_type");//1买入/2出售
        market = getArguments().getString("market");
        mAdvert = (OtcModel) getArguments().getSerializable("mCtcModel");
        if (mAdvert != null) {
            // Any advert type other than 1 is treated as sell (2).
            otc_type = mAdvert.getTypes() == 1 ? 1 : 2;
            market = mAdvert.getMarket();
            advert_id = String.valueOf(mAdvert.getId());
            // These strings are form defaults for editing. initData keeps minTradeAmount and
            // maxTradeAmount from the advert rather than the market config values.
            amount = String.valueOf(mAdvert.getAmount());
            minTradeAmount = String.valueOf(mAdvert.getMinTradeAmount());
            maxTradeAmount = String.valueOf(mAdvert.getMaxTradeAmount());
            floatPer = String.valueOf(mAdvert.getFloatRate());
            payWay = mAdvert.getRepayTypes();
            remark = mAdvert.getMemo();
        }
        return mView;
    }

    /**
     * Marks the fragment ready and runs lazyLoad, which covers the case where the visibility hint
     * arrived before the views existed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRes = getResources();
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Setup runs in a fixed order: initData must fill payTypeLis and the config before initView
     * builds the payment selector, and initDataView needs the widgets that initView binds.
     */
    private void lazyLoad() {
        if (!isPrepared) {
            return;
        }
        if (isFirst1) {
            initData();
            initView();
            initDataView();
            initDataView2();
            isFirst1 = false;
        }
        // The views are built even while hidden, but the payment refresh and the price timer wait
        // until the page is visible.
        if (!isVisible) {
            return;
        }
        if (isFirst) {
            // isFirst is cleared before userAccountStart because that method, like rxTimerStart,
            // returns early while isFirst is still true.
            isFirst = false;
            userAccountStart();
        }
        rxTimerStart();
    }

    // 在这里实现Fragment数据的缓加载.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Shown pages resume loading through lazyLoad, and hidden pages stop the shared price
        // timer so no polling runs in the background.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            rxTimerCancel();
        }
    }

    /**
     * 数据加载
     */
    protected void initData() {
        //交易市场列表
        otcMarketList.clear();
        // Rebuilds both market lists from CommonDataHandle; marketListArr holds only the market
        // codes and uses the same indexes as otcMarketList, which the picker relies on.
        marketListArr.clear();
        otcMarketList.addAll(CommonDataHandle.getInstance().getOtcMarketList());

        for (OtcModel model : otcMarketList) {
            marketListArr.add(model.getMarket());
        }

        // The config for the chosen market sets the coin and price decimals, the units, the
        // default trade limits, and whether the floating price mode is used. An unknown or empty
        // market falls back to the first one, which is then the market posted in.
        otcConfig = mDataHandle.getOtcMarket(market);
        market = otcConfig.getMarket();
        marketName = otcConfig.getMarketName();
        currencyType = otcConfig.getCurrencyShow();
        exchangeType = otcConfig.getExchangeShow();
        numberBixDian = otcConfig.getCoinDecimal();
        exchangeBixDian = otcConfig.getPriceDecimal();
        // Only a new advert takes its trade limits from the config; an edited one keeps the values
        // copied in onCreateView.
        if (mAdvert == null) {
            minTradeAmount = String.valueOf(otcConfig.getMinTradeAmount());
            maxTradeAmount = String.valueOf(otcConfig.getMaxTradeAmount());
        }
        // The config flag value 1 turns on floating price mode for this market.
        isOpenFloatPrice = otcConfig.getIsAcceptFloatPrice() == 1;
        userInfo = UserDao.getInstance().getIfon();
        // The available balance comes from the user's fund in the market's coin; initDataView
        // shows it only on the sell side.
        UserFundModel fund = FundDataHandle.INSTANCE.getUserCoinFund(currencyType);
        available = fund.getAvailable();
        initBankCardList();
    }

    private int xhljc = 0;

    /**
     * 获取市场均价
     */
    private void getMarketAvgPrice() {
        // Skips the request once the fragment can no longer be used, since the timer may still be
        // firing.
        if (!isUsable()) {
            return;
        }

        mContext.getPrices(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                // The price map is keyed by the market code; an empty or missing value leaves the
                // previous avgPrice in place.
                String price = result.get(market, "");
                if (isEmpty(price)) return;
                avgPrice = price;
                marketAvgPriceData();
            }
        });
    }


    /**
     * 发布广告
     */
    @Override
    protected void commit() {
        // Sends the fields gathered in onClick; in the shown code it is called only after that
        // validation, so payWay is non-empty and ends with "|".
        HashMap<String, Object> params = new HashMap<>();
        // The server's types value is 1 for buy and 0 for sell, for example otc_type 2 becomes 0.
        params.put("types", otc_type == 1 ? 1 : 0);//1买入，0出售
        params.put("market", market);
        params.put("price", price);
        params.put("amount", amount);
        params.put("minTradeAmount", minTradeAmount);
        params.put("maxTradeAmount", maxTradeAmount);
        params.put("memo", remark);
        // Drops the trailing separator that onClick adds, so "1|3|" is sent as "1|3".
        String payWay_ls = payWay.substring(0, payWay.length() - 1);
        params.put("repayTypes", payWay_ls);
        params.put("floatRate", floatPer);
        params.put("isAcceptAuto", cbStatus.isChecked() ? 1 : 0);
        if (mAdvert != null) {
            params.put("id", mAdvert.getId());
        }
        // A buy advert sends the maximum price as its limit and a sell advert the minimum; in
        // fixed-price mode both are emptied before this point.
        if (otc_type == 1) {
            params.put("limitPrice", maxPrcie);
        } else {
            params.put("limitPrice", minPrice);
        }
        params.put("safePwd", safePwd);
        putImgCode(params);
        MyObserver<WrapperResultModel> onNext = new MyObserver2<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // The server message is toasted in both outcomes, and only a successful result
                // triggers the global refresh and closes the host activity.
                result.toast();
                if (result.isSuccessful()) {
                    FundBaseActivity.toRefreshData();
                    mContext.finish();
                }
                Tools.dismissLoadingProgress();
            }
        };
        OTCSource.Companion.instance().publishEntrust(params, onNext);
    }

    /**
     * 支付方式是否添加
     */
    private boolean inPaytype(String paytype) {
            // Linear search of the bound payment types; an empty list means nothing is bound, so
            // every type is refused.
            if (isEmpty(payTypeLis)) {
                return false;
            }
            for (String str_type : payTypeLis) {
                if (str_type.equals(paytype)) {
                    return true;
                }
            }
            return false;
    }

    /**
     * Keeps only cards with status 1 and records their bank types; the Tools.equals check skips
     * the rebuild when the fetched list matches the cached one. Any exception is logged and
     * swallowed, which leaves the previous lists in place.
     */
    private void initBankCardList() {
        try {
            List<OtcModel> mList = mDataHandle.getBankCardList();
            if (isEmpty(mList)) return;
            if (Tools.equals(mList, myBankCardList)) {
                return;
            }
            myBankCardList.clear();
            payTypeLis.clear();
            for (OtcModel item : mList) {
                if (item.getStatus() == 1) {
                    myBankCardList.add(item);
                    payTypeLis.add("" + item.getBankType());
                }
            }

            initBankCardListView();
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * 获取支付方式
     */
    private void getBankCardList() {
        // Asks the host activity to reload the card list, then rereads it from the data handle in
        // the callback.
        mContext.getBankCardList(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                initBankCardList();
            }
        });
    }

    /**
     * 界面单击事件
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then covers submit, market choice,
        // the rate step buttons, adding a payment method and the confirm popup.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnt_commit:// 发布广告
                // Fixed mode clears every float field and requires a positive price.
                if (!isOpenFloatPrice) {
                    minPrice = "";
                    maxPrcie = "";
                    floatPer = "";
                    price = getText(ed_otc_set_advert_jg);
                    if (toDouble(price) <= 0) {
                        UIHelper.ToastMessage(mContext, getString(R.string.otc_set_advert_jg_hint));
                        return;
                    }
                } else {
                    // Float mode clears the fixed price and takes the limit price from the field
                    // that matches the side. Of these fields, only the rate must be non-empty.
                    price = "";
                    if (otc_type == 1) {
                        minPrice = "";
                        maxPrcie = getText(ed_otc_set_advert_zgj);
                    } else {
                        maxPrcie = "";
                        minPrice = getText(ed_otc_set_advert_zdj);
                    }
                    floatPer = getText(ed_otc_set_advert_fdjg);
                    if (floatPer.equals("")) {
                        UIHelper.ToastMessage(mContext, getString(R.string.otc_set_advert_fdjg_hint));
                        return;
                    }
                }

                // Amount, minimum and maximum must each parse above zero, and each failure stops
                // with its own hint. The remark is optional.
                amount = getText(ed_otc_set_advert_jysl);
                if (toDouble(amount) <= 0) {
                    UIHelper.ToastMessage(mContext, getString(R.string.otc_set_advert_jysl_hint));
                    return;
                }

                minTradeAmount = getText(ed_otc_set_advert_zxcje);
                if (toDouble(minTradeAmount) <= 0) {
                    UIHelper.ToastMessage(mContext, getString(R.string.otc_set_advert_zxcje_hint));
                    return;
                }

                maxTradeAmount = getText(ed_otc_set_advert_zdcje);
                if (toDouble(maxTradeAmount) <= 0) {
                    UIHelper.ToastMessage(mContext, getString(R.string.otc_set_advert_zdcje_hint));
                    return;
                }

                remark = getText(ed_otc_set_advert_bz);

                if (payWay.length() < 1) {
                    UIHelper.ToastMessage(mContext, getString(R.string.otc_set_advert_jyfs_hint));
                    return;
                }

                // Normalises payWay by removing every "|" and writing each remaining character
                // followed by "|", so "1|3" becomes "13" and then "1|3|". Each payment id
                // therefore has to be a single character.
                String str_payWay = payWay.replace("|", "").toString().trim();
                if (!TextUtils.isEmpty(str_payWay)) {
                    payWay = "";
                    for (int i = 0; i < str_payWay.toCharArray().length; i++) {
                        payWay += str_payWay.toCharArray()[i] + "|";
                    }
                } else {
                    UIHelper.ToastMessage(mContext, getString(R.string.otc_set_advert_jyfs_hint));
                    return;
                }

                // The security password is required only when its row is visible, which
                // Tools.setSecurePasswordVisibility decides in initView.
                if (mView.findViewById(R.id.llayout_zjmm).getVisibility() == View.VISIBLE) {
                    safePwd = getText(ed_otc_set_advert_zjmm);
                    if (safePwd.length() < 1) {
                        UIHelper.ToastMessage(mContext, getString(R.string.user_zjmm_hint));
                        return;
                    }
                }


                // Checked after validation so that a quick second tap cannot send the advert
                // twice.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                commit();
                break;
            case R.id.ll_otc_advert_xzjybz:// 选择交易币种
                selectTransMarket();
                break;
            // The step buttons move the floating-rate seek bar by one percent within its range of
            // -15 to 15.
            case R.id.tv_otc_set_advert_yjsz_add:
                sb_otc_set_advert_yjsz.setProgress(sb_otc_set_advert_yjsz.getProgress() + 1);
                break;
            case R.id.tv_otc_set_advert_yjsz_sub:
                sb_otc_set_advert_yjsz.setProgress(sb_otc_set_advert_yjsz.getProgress() - 1);
                break;
            case R.id.btn_pay_add:
                // Opens the payment method list and closes this form, so any unsaved input is
                // dropped.
                mContext.startActivity(new Intent(mContext, PayListActivity.class));
                mContext.finish();
                break;
            case R.id.btn_otc_confirm_commit:
                otcConfirmPopup.dismiss();
                // confirmPopup_type is set to 1 by setPayType when the user picks a payment type
                // that is not bound; confirming then leads to the payment setup screen.
                if (confirmPopup_type == 1) {
                    UIHelper.showOtcSetPay(mContext, "1");
                }
                break;
        }
    }

    /**
     * 市场均价设置
     */
    private void marketAvgPriceData() {
        tv_otc_advert_scckj.setText(avgPrice);
        // Rewriting the rate field with its own text fires its TextWatcher, which recomputes the
        // current quote from the new average price.
        ed_otc_set_advert_fdjg.setText(getText(ed_otc_set_advert_fdjg));
    }

    /**
     * Applies the market config to the form; it runs on first load and again after every market
     * change.
     */
    private void initDataView() {
        tv_otc_advert_scckj.setText("0.00");
        tv_otc_advert_dqbj.setText("0.00");
        // Price, limit and trade-limit fields use the price decimals, while the amount field uses
        // the coin decimals.
        ed_otc_set_advert_jg.setDecimalNumber(exchangeBixDian);
        ed_otc_set_advert_jysl.setDecimalNumber(numberBixDian);

        ed_otc_set_advert_zdj.setDecimalNumber(exchangeBixDian);
        ed_otc_set_advert_zgj.setDecimalNumber(exchangeBixDian);
        ed_otc_set_advert_zxcje.setDecimalNumber(exchangeBixDian);
        ed_otc_set_advert_zdcje.setDecimalNumber(exchangeBixDian);

        tv_otc_advert_xzjybz.setText(marketName);
        tv_otc_set_advert_jysl_dw.setText(currencyType);
        tv_otc_set_advert_jg_dw.setText(exchangeType);
        tv_otc_set_advert_zdj_dw.setText(exchangeType);
        tv_otc_set_advert_zgj_dw.setText(exchangeType);
        tv_otc_set_advert_zxcje_dw.setText(currencyType);
        tv_otc_set_advert_zdcje_dw.setText(currencyType);
        tv_otc_advert_scckj_dw.setText(exchangeType);
        tv_otc_set_advert_dqbj_dw.setText(exchangeType);
        tv_otc_advert_kysl_dw.setText(currencyType);

        // Shows the trade limits: the advert's values when editing, otherwise the config defaults
        // set in initData.
        ed_otc_set_advert_zxcje.setText(minTradeAmount);
        ed_otc_set_advert_zdcje.setText(maxTradeAmount);

        // When editing, the saved limit price goes into the maximum field for a buy and the
        // minimum field for a sell, matching what commit sends.
        if (mAdvert != null) {
            if (otc_type == 1) {
                ed_otc_set_advert_zgj.setText(String.valueOf(mAdvert.getLimitPrice()));
            } else {
                ed_otc_set_advert_zdj.setText(String.valueOf(mAdvert.getLimitPrice()));
            }
            ed_otc_set_advert_fdjg.setText(floatPer);
            cbStatus.setChecked(mAdvert.getIsAcceptAuto() == 1);
        }

        // The available balance row is shown only for sell adverts.
        if (otc_type == 2) {
            ll_otc_advert_kysl.setVisibility(View.VISIBLE);
        } else {
            ll_otc_advert_kysl.setVisibility(View.GONE);
        }

        // Fixed mode shows the single price row. Float mode shows the current quote, the rate
        // input and the seek bar, plus only the limit row for this side.
        if (!isOpenFloatPrice) {
            ll_otc_advert_jg.setVisibility(View.VISIBLE);
            ll_otc_advert_dqbj.setVisibility(View.GONE);
            ll_otc_advert_zdj.setVisibility(View.GONE);
            ll_otc_advert_zgj.setVisibility(View.GONE);
            ll_otc_advert_fdjg.setVisibility(View.GONE);
            ll_otc_advert_yjsz.setVisibility(View.GONE);
            tv_otc_set_advert_zysx.setText(R.string.otc_set_advert_zysx_hint2);
        } else {
            ll_otc_advert_jg.setVisibility(View.GONE);
            ll_otc_advert_dqbj.setVisibility(View.VISIBLE);
            ll_otc_advert_fdjg.setVisibility(View.VISIBLE);
            ll_otc_advert_yjsz.setVisibility(View.VISIBLE);
            tv_otc_set_advert_zysx.setText(R.string.otc_set_advert_zysx_hint2);
            if (otc_type == 2) {
                ll_otc_advert_zdj.setVisibility(View.VISIBLE);
                ll_otc_advert_zgj.setVisibility(View.GONE);
            } else {
                ll_otc_advert_zgj.setVisibility(View.VISIBLE);
                ll_otc_advert_zdj.setVisibility(View.GONE);
            }
        }

        tv_otc_advert_kysl.setText(SystemConfig.deFormat(available, -8));

        initBankCardListView();
    }

    /**
     * 支付方式列表
     */
    private void initBankCardListView() {
        int pay_index;
        if ("CNY".equals(exchangeType)) {
            pay_index = -1;
            if (pay_index != -1) {
                SelectorModel model = mSelectorListView1.getSelectorModelByIndex(pay_index);
                if (model != null) {
                    mSelectorListView1.getPosList().add(model);
                    mSelectorListView1.notifyDataSetChanged();
                    setPayType(pay_index, mSelectorListView1, model);
                }
            }
        }
    }

    /**
     * Runs once, and only in edit mode: it hides ll_otc_advert, fills the amount and memo, and
     * relabels the commit button.
     */
    private void initDataView2() {
        if (mAdvert != null) {
            ll_otc_advert.setVisibility(View.GONE);
            ed_otc_set_advert_jysl.setText(amount);
            ed_otc_set_advert_bz.setText(remark);
            btnCommit.setText(R.string.otc_set_advert_xgsj);
        }
    }

    private int confirmPopup_type = 0;

    /**
     * 支付方式
     *
     * @param pay_type       1，银行卡，2，支付宝，3，微信
     * @param mSelectorList2
     * @param model
     */
    private void setPayType(int pay_type, SelectorListView mSelectorList2, SelectorModel model) {
        // A type the user has not bound opens the confirm popup, removes the item from the
        // selector's selection and leaves payWay unchanged.
        if (!inPaytype("" + pay_type)) {
            confirmPopup_type = 1;
            otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_advert_jyfs);
            otcConfirmPopup.getContentTextView().setText(R.string.otc_set_advert_jyfs_hint2);
            otcConfirmPopup.show();
            mSelectorList2.getPosList().remove(model);
            mSelectorList2.notifyDataSetChanged();
            return;
        }

        // Each piece equal to pay_type marks it as found and is skipped, and the other non-empty
        // pieces are joined back with "|".
        String[] payWay_arr = payWay.split("|");
        String payWay_ls = "";
        boolean sfcz = false;
        for (String str : payWay_arr) {
            if (str.equals("" + pay_type)) {
                sfcz = true;
            } else if (str.length() > 0) {
                if (payWay_ls.length() > 0) {
                    payWay_ls += "|" + str;
                } else {
                    payWay_ls += str;
                }
            }
        }
        // When pay_type was not found it is appended, so choosing the same type again removes it.
        if (!sfcz) {
            if (payWay_ls.length() > 0) {
                payWay_ls += "|" + pay_type;
            } else {
                payWay_ls += pay_type;
            }
        }
        payWay = payWay_ls;

    }

    /**
     * RxTimerUtil is cancelled through static calls, so this stops whatever interval it is
     * running.
     */
    public void rxTimerCancel() {
        if (isPrepared) {
            RxTimerUtil.cancel();
        }
    }

    /**
     * The timer starts only after the first visible load has cleared isFirst.
     */
    public void rxTimerStart() {
        if (!isPrepared) {
            return;
        }
        if (isFirst) {
            return;
        }

        flowableCountDown();
    }


    /**
     * 刷新支付方式列表
     */
    public void userAccountStart() {
        // Resets the tick counter, then refreshes the bound payment cards once the fragment is
        // prepared and has been shown.
        xhljc = 0;
        if (!isPrepared) {
            return;
        }
        if (isFirst) {
            return;
        }
        getBankCardList();
    }

    /**
     * Cancels any running interval before starting a new one, so a market change never leaves two
     * pollers running. The counter resets, so the first tick fetches right away.
     */
    private void flowableCountDown() {
        xhljc = 0;
        RxTimerUtil.cancel();
        RxTimerUtil.interval(1, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Fetches the price on ticks 0, 10, 20 and so on, which is one request every ten
                // intervals.
                if (xhljc % 10 == 0) {
                    getMarketAvgPrice();//市场均价
                }
                xhljc += 1;
            }
        });
    }

    /**
     * 选择交易市场
     */
    public void selectTransMarket() {
        // Does nothing when no markets are loaded. The picker is built once and gets the current
        // list on every open.
        if (marketListArr.size() > 0) {
            if (pvOptions == null) {
                pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        OtcModel model = otcMarketList.get(options1);
                        // Picking the current market is ignored. Any other market reloads the
                        // config and views and restarts the timer so the new price is fetched at
                        // once.
                        if (market.equals(model.getMarket())) {
                            return;
                        }
                        market = model.getMarket();
                        initData();
                        initDataView();
                        flowableCountDown();
                    }
                }).setTitleText(getString(R.string.otc_set_advert_xzjybz))
                        .build();
            }
            pvOptions.setPicker(marketListArr);
            pvOptions.show();
        }
    }

    /**
     * 初始化界面控件
     */
    protected void initView() {
        // Binds widgets and listeners; lazyLoad runs it once, after initData.
        otcConfirmPopup = new OtcConfirmPopup(mContext);
        otcConfirmPopup.getBtn_otc_commit().setOnClickListener(this);

        otcMarketDialog = new OtcContactPopup(mContext);
        otcMarketDialog.setGridview();
        otcMarketDialog.getTitleTextView().setText(R.string.otc_set_advert_xzjybz);
        otcMarketDialog.setAdvertType1();
        otcMarketDialog.setAdvertType1OnClickListener(new OtcContactPopup.AdvertType1OnClickListener() {
            @Override
            public void onClickListener(OtcModel item) {
                // Same market-switch flow as the picker: an unchanged market is ignored, otherwise
                // the config is reloaded, the views refreshed and the timer restarted.
                if (market.equals(item.getMarket())) {
                    return;
                }
                market = item.getMarket();
                initData();
                initDataView();
                flowableCountDown();
            }
        });

        btnCommit = (Button) mView.findViewById(R.id.bnt_commit);
        btnCommit.setOnClickListener(this);
        setOnClickListener(R.id.btn_pay_add);
        ll_otc_advert = (LinearLayout) mView.findViewById(R.id.ll_otc_advert);
        ll_otc_advert_xzjybz = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_xzjybz);
        ll_otc_advert_xzjybz.setOnClickListener(this);
        ll_otc_advert_jg = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_jg);
        ll_otc_advert_dqbj = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_dqbj);
        ll_otc_advert_zdj = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_zdj);
        ll_otc_advert_zgj = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_zgj);
        ll_otc_advert_kysl = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_kysl);
        ll_otc_advert_scckj = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_scckj);
        ll_otc_advert_fdjg = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_fdjg);
        ll_otc_advert_yjsz = (LinearLayout) mView.findViewById(R.id.ll_otc_advert_yjsz);
        tv_otc_advert_xzjybz = (TextView) mView.findViewById(R.id.tv_otc_advert_xzjybz);
        tv_otc_advert_scckj = (TextView) mView.findViewById(R.id.tv_otc_advert_scckj);
        tv_otc_advert_scckj_dw = (TextView) mView.findViewById(R.id.tv_otc_advert_scckj_dw);
        ed_otc_set_advert_jg = (DecimalEditText) mView.findViewById(R.id.ed_otc_set_advert_jg);

        ed_otc_set_advert_zdj = (DecimalEditText) mView.findViewById(R.id.ed_otc_set_advert_zdj);
        ed_otc_set_advert_zgj = (DecimalEditText) mView.findViewById(R.id.ed_otc_set_advert_zgj);
        ed_otc_set_advert_jysl = (DecimalEditText) mView.findViewById(R.id.ed_otc_set_advert_jysl);
        tv_otc_set_advert_jg_dw = (TextView) mView.findViewById(R.id.tv_otc_set_advert_jg_dw);
        tv_otc_set_advert_zdj_dw = (TextView) mView.findViewById(R.id.tv_otc_set_advert_zdj_dw);
        tv_otc_set_advert_zgj_dw = (TextView) mView.findViewById(R.id.tv_otc_set_advert_zgj_dw);
        tv_otc_set_advert_jysl_dw = (TextView) mView.findViewById(R.id.tv_otc_set_advert_jysl_dw);

        ed_otc_set_advert_zxcje = (DecimalEditText) mView.findViewById(R.id.ed_otc_set_advert_zxcje);
        ed_otc_set_advert_zdcje = (DecimalEditText) mView.findViewById(R.id.ed_otc_set_advert_zdcje);
        tv_otc_set_advert_zxcje_dw = (TextView) mView.findViewById(R.id.tv_otc_set_advert_zxcje_dw);
        tv_otc_set_advert_zdcje_dw = (TextView) mView.findViewById(R.id.tv_otc_set_advert_zdcje_dw);

        tv_otc_advert_dqbj = (TextView) mView.findViewById(R.id.tv_otc_advert_dqbj);
        tv_otc_advert_kysl = (TextView) mView.findViewById(R.id.tv_otc_advert_kysl);
        tv_otc_set_advert_dqbj_dw = (TextView) mView.findViewById(R.id.tv_otc_set_advert_dqbj_dw);
        tv_otc_advert_kysl_dw = (TextView) mView.findViewById(R.id.tv_otc_set_advert_kysl_dw);

        tv_otc_set_advert_yjsz_add = (TextView) mView.findViewById(R.id.tv_otc_set_advert_yjsz_add);
        tv_otc_set_advert_yjsz_sub = (TextView) mView.findViewById(R.id.tv_otc_set_advert_yjsz_sub);
        tv_otc_set_advert_yjsz_add.setOnClickListener(this);
        tv_otc_set_advert_yjsz_sub.setOnClickListener(this);

        cbStatus = (CheckBox) mView.findViewById(R.id.cb_status);

        bl_tip = (BubbleLayout) mView.findViewById(R.id.bl_tip);
        tv_tip = (TextView) mView.findViewById(R.id.tv_tip);
        bl_tip.setVisibility(View.GONE);
        // The shared tip bubble is visible only while a limit price field has focus, and each
        // field sets its own hint text first.
        ed_otc_set_advert_zdj.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tv_tip.setText(getString(R.string.otc_set_advert_dyscj_hint));
                if (b) {
                    bl_tip.setVisibility(View.VISIBLE);
                } else {
                    bl_tip.setVisibility(View.GONE);
                }
            }
        });
        ed_otc_set_advert_zgj.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tv_tip.setText(getString(R.string.otc_set_advert_gyscj_hint));
                if (b) {
                    bl_tip.setVisibility(View.VISIBLE);
                } else {
                    bl_tip.setVisibility(View.GONE);
                }
            }
        });

        ed_otc_set_advert_bz = (EditText) mView.findViewById(R.id.ed_otc_set_advert_bz);
        ed_otc_set_advert_zjmm = (EditText) mView.findViewById(R.id.ed_otc_set_advert_zjmm);
        ed_otc_set_advert_fdjg = (EditText) mView.findViewById(R.id.ed_otc_set_advert_fdjg);
        sb_otc_set_advert_yjsz = (IndicatorSeekBar) mView.findViewById(R.id.sb_otc_set_advert_yjsz);
        // The -15 to 15 range matches the clamp in the rate field's TextWatcher.
        sb_otc_set_advert_yjsz.setMin(-15f);
        sb_otc_set_advert_yjsz.setMax(15f);
        sb_otc_set_advert_yjsz.setProgress(0f);

        Tools.setSecurePasswordVisibility(mView.findViewById(R.id.llayout_zjmm),mView.findViewById(R.id.view_space_zjmm));

        sb_otc_set_advert_yjsz.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Dragging writes the rate into the text field, which fires its watcher and
                // updates the quote, and the cursor moves to the end of the text.
                ed_otc_set_advert_fdjg.setText(seekParams.progressFloat + "");
                ed_otc_set_advert_fdjg.setSelection(getText(ed_otc_set_advert_fdjg).length());
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // 8194 is InputType TYPE_CLASS_NUMBER (2) combined with TYPE_NUMBER_FLAG_DECIMAL (8192),
        // without the signed-number flag.
        ed_otc_set_advert_fdjg.setInputType(8194); //允许输入小数
        ed_otc_set_advert_fdjg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Tools.editTextUtils(s, ed_otc_set_advert_fdjg, 2);
                String num = s.toString();
                // A value above 15 or below -15 is replaced by the limit, and that setText runs
                // this watcher again with the clamped value.
                if (!num.equals("") && SystemConfig.toDouble(num) != 0) {
                    if (SystemConfig.toDouble(num) > 15) {
                        ed_otc_set_advert_fdjg.setText("15");
                        return;
                    }
                    if (SystemConfig.toDouble(num) < -15) {
                        ed_otc_set_advert_fdjg.setText("-15");
                        return;
                    }
                    // Quote = (1 + rate/100) × avgPrice; a rate of 5 with avgPrice 6.50 gives 1.05
                    // × 6.50 = 6.825, which is then formatted to exchangeBixDian decimals.
                    BigDecimal b1 = new BigDecimal(num);
                    BigDecimal b2 = new BigDecimal("1");
                    String zhsl = b1.multiply(new BigDecimal("0.01")).add(b2).
                            multiply(new BigDecimal(avgPrice)).toPlainString();
                    tv_otc_advert_dqbj.setText(SystemConfig.deFormat(zhsl, exchangeBixDian));
                } else {
                    // An empty or zero rate shows the average price unchanged.
                    tv_otc_advert_dqbj.setText(avgPrice);
                }
            }
        });

        tv_otc_set_advert_zysx = (TextView) mView.findViewById(R.id.tv_otc_set_advert_zysx);

        mSelectorListView1 = (SelectorListView) mView.findViewById(R.id.selectorlist1);
        initList1();

    }

    /**
     * 收款方式selectorlist
     */
    private void initList1() {
        // With no bound payment type, the add button is shown instead of the selector.
        if (isEmpty(payTypeLis)) {
            setViewVisible(R.id.btn_pay_add);
            mSelectorListView1.setVisibility(View.GONE);
            return;
        }
        mSelectorListView1.setVisibility(View.VISIBLE);
        List<SelectorModel> list = new ArrayList();

        // Options are added in the fixed order 1, 2, 3, and only for types the user has bound;
        // each model's id is its payment type.
        if (payTypeLis.contains("1")) {
            SelectorModel union = new SelectorModel();
            union.setId(1);
            union.setmStringName(mRes.getString(R.string.otc_set_pay_union));
            union.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_unionpay_on);
            union.setmImageSelectDrawable(R.mipmap.otc_set_pay_unionpay_on);
            list.add(union);
        }
        if (payTypeLis.contains("2")) {
            SelectorModel alipay = new SelectorModel();
            alipay.setId(2);
            alipay.setmStringName(mRes.getString(R.string.otc_set_pay_alipay));
            alipay.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_alipay_on);
            alipay.setmImageSelectDrawable(R.mipmap.otc_set_pay_alipay_on);
            list.add(alipay);
        }
        if (payTypeLis.contains("3")) {
            SelectorModel wechatpay = new SelectorModel();
            wechatpay.setId(3);
            wechatpay.setmStringName(mRes.getString(R.string.otc_set_pay_wepay));
            wechatpay.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_wepay_on);
            wechatpay.setmImageSelectDrawable(R.mipmap.otc_set_pay_wepay_on);
            list.add(wechatpay);
        }

        mSelectorListView1.setModelList(list);
        mSelectorListView1.setListViewLayoutManager(0);
        mSelectorListView1.initList();
        mSelectorListView1.setSelectFirst(false);
        mSelectorListView1.notifyDataSetChanged();
        // A click maps the list position back to its model and toggles that type in payWay through
        // setPayType.
        mSelectorListView1.setOnItemClickListener(new SelectorListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SelectorModel model = list.get(position);
                setPayType(model.getId(), mSelectorListView1, model);
            }
        });
        // Preselects items from payWay, so an edited advert opens with its saved payment types
        // marked.
        mSelectorListView1.initPos(payWay);
    }
}
