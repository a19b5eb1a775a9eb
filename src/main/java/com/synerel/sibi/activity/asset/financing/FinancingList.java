/*
 * Shows the loan records of one currency, read from a live local Realm query and filtered in
 * memory by currency and by a status picked from a drop-down grid. A sticky FinancingCoin event
 * sets the current currency, resets the filter and starts a network fetch. Fetched loans are
 * written through FinancingDao, and the Realm change listener then rebuilds the list, so both
 * network and local changes redraw through refreshList. Row controls send toggle-loop and cancel
 * requests. On success the DAO is updated, which again refreshes through the listener; on failure
 * the adapter only rebinds rows from the unchanged data.
 */
package com.synerel.sibi.activity.asset.financing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.FinancingDao;
import com.synerel.sibi.entity.Financing;
import com.synerel.sibi.entity.FinancingCoin;
import com.synerel.sibi.entity.FinancingResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.FinancingHttpMethods;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.tool.BigDecimalUtil;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.synerel.sibi.view.SwitchView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  理财－借币列表
 */
public class FinancingList extends BaseFragment implements OnRefreshListener, View.OnClickListener{

    private View mView;
    private Activity mContext;//上下文
    private ListView mListView;//listview
    private SmartRefreshLayout mRefreshLayout;//刷新控件
    private TextView tvNoData;//暂无数据
    private QuickAdapter<Financing> mAdapter;
    /**
     * Live query over every stored Financing row. It is never shown directly: refreshList copies
     * the matching rows into the adapter.
     */
    private RealmResults<Financing> mReamlResult;
    private FinancingDao mFinancingDao = FinancingDao.getInstance();
    /**
     * Null until refreshCoin runs. While it is null, refreshList does nothing and getList asks the
     * activity for coins instead of fetching.
     */
    private FinancingCoin mCurrentCoin;//当前币种

    private View cvFilter;//筛选控件
    private View llFilter;
    private GridView gridview_lever;
    private TextView tvFilter;
    /**
     * Index into the filter option list. 0 means every status, and index n matches status n-1 in
     * refreshList.
     */
    private int mSelected = 0;//当前选择了哪个



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be assigned before the findView calls below, because findView searches mView.
        mView = inflater.inflate(R.layout.asset_financing_list, container, false);
        mListView = findView(R.id.listView);
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        tvNoData = findView(R.id.tv_no_ts);
        cvFilter = findView(R.id.cv_filter);
        llFilter = findView(R.id.ll_filter);
        tvFilter = findView(R.id.tv_filter);
        this.mContext = getActivity();
        gridview_lever = (GridView) findView(R.id.gridview_lever);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initSpinnerXsLz2();
        initListView();
    }

    /**
     * Builds the five filter options. A click stores the option's index, closes the grid, updates
     * the label and refilters the stored rows locally, with no network request.
     */
    private void initSpinnerXsLz2() {
        final List<String> dataList = new ArrayList<>();
        dataList.add(Tools.getString(R.string.asset_financing_xsqb));
        dataList.add(Tools.getString(R.string.asset_financing_xswyjz));
        dataList.add(Tools.getString(R.string.asset_financing_xsbfjz));
        dataList.add(Tools.getString(R.string.asset_financing_xsyqx));
        dataList.add(Tools.getString(R.string.asset_financing_xsycg));

        QuickAdapter<String> adapter_leve = new QuickAdapter<String>(mContext, R.layout.assets_financing_filter_type_item, dataList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                helper.setText(R.id.tv_lever_repay_name, item);
                helper.setOnClickListener(R.id.ll_lever_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // indexOf returns the first equal string, so two options with the same
                        // text would both map to the first index.
                        mSelected = dataList.indexOf(item);
                        hideSpinner();
                        tvFilter.setText(item);
                        refreshList();
                    }
                });
            }
        };
        gridview_lever.setAdapter(adapter_leve);
        llFilter.setOnClickListener(this);
    }


    private void initListView() {
        // The listener below calls refreshList on every change, so any DAO write (fetch, loop
        // update, cancel) redraws the list without further calls.
        mReamlResult = mFinancingDao.getFinancingList();//数据库查询

        //数据变化时通知更新
        mReamlResult.addChangeListener(new RealmChangeListener<RealmResults<Financing>>() {
            @Override
            public void onChange(RealmResults<Financing> mRealmResults) {
                refreshList();
            }
        });
        mRefreshLayout.setOnRefreshListener(this);

        // Only sets visibility. The adapter is not attached here but in refreshList, once a
        // currency is known.
        if (!mReamlResult.isEmpty()) {
            setVisibility(mListView);
        }
    }


    /**
     * 刷新列表
     */
    private void refreshList() {
        // Returns with no change until both the query and the currency exist, so rows never appear
        // before refreshCoin has run.
        if (mReamlResult == null) {
            return;
        }
        if (mCurrentCoin == null) {
            return;
        }
        // Example: mSelected 0 gives -1, which accepts any status; mSelected 3 keeps only rows
        // whose getStatus() is 2.
        int mStatus = mSelected - 1;
        String mCoin = mCurrentCoin.getCurrencyType();
        List<Financing> mResultList = new ArrayList<>();
        for (Financing item : mReamlResult) {
            if (TextUtils.equals(mCoin,item.getCoinName()) //币种匹配
                    && (mStatus == -1 || mStatus == item.getStatus())//状态匹配
                        ) {
                mResultList.add(item);
            }
        }
        if (!mResultList.isEmpty()) {
            setVisibility(mListView);
        } else {
            setVisibility(tvNoData);
        }
        // Created lazily and set to null in onDestroyView, so a recreated view gets a new adapter
        // attached to its new ListView.
        if (mAdapter == null) {
            mAdapter = createAdapter();
            this.mListView.setAdapter(mAdapter);
        }
        // Replaces the adapter contents with the filtered snapshot. The adapter never holds the
        // live results themselves.
        mAdapter.replaceAll(mResultList);
    }


    /**
     * 刷新列表数据内容
     */
    private void notifyDataSetChanged() {
        // Rebinds every visible row from its current data, which resets any switch the user
        // flipped but whose change was not stored.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空列表数据
     */
    private void clearList() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * 获取列表
     */
    private void getList() {

        // No fetch is possible without a currency. The user is told data is loading and, if hosted
        // by FinancingActivity, that activity is asked for the coin list.
        if (mCurrentCoin == null) {
            Tools.toast(R.string.loading_data);
            if (mContext instanceof FinancingActivity) {
                ((FinancingActivity)mContext).getCoins();
            }
            return;
        }

        FinancingHttpMethods.getFinancingList(mContext, new SubscriberNextOrErrorListener2<FinancingResult>() {
            @Override
            public void onNext(FinancingResult mResult) {
                // A non-empty result is written to the DAO and redrawn through the change
                // listener. A null or empty result writes nothing, so the listener would not fire,
                // and refreshList is called directly to show the empty view.
                if (mResult != null && mResult.getLoanList() != null && mResult.getLoanList().size() > 0) {
                    mFinancingDao.addFinancingList(mResult.getLoanList());
                } else {
                    refreshList();
                }
                // The refresh indicator is closed on both branches; onError closes it with the
                // failure flag instead.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                mRefreshLayout.finishRefresh(false);
            }
        }, mCurrentCoin.getCurrencyType());

    }


    /**
     * 修改循环状态
     *
     * @param item   借币
     * @param isLoop 是否循环
     */
    private void changeLoop(final Financing item, final boolean isLoop) {
        Map<String, String> param = new HashMap<>();
        param.put("loanId", String.valueOf(item.getId()));
        // Sent as the text "true" or "false".
        param.put("isLoop", String.valueOf(isLoop));
        SubscriberNextOrErrorListener3 mOnNext = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // The server message is shown whether or not the request succeeded.
                Tools.toast(resMsg.getMessage());
                // Code "1000" counts as success and stores the new flag, which refreshes through
                // the listener. Any other code rebinds rows so the switch returns to the stored
                // isLoop value.
                if ("1000".equals(resMsg.getCode())) {
                    mFinancingDao.updateFinancingIsLoop(item, isLoop);
                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                notifyDataSetChanged();
            }
        };
        HttpMethods.getInstanceVip().changeLoop(new ProgressSubscriber3(mOnNext, mContext), param);
    }


    /**
     * 撤销借币
     *
     * @param item 借币
     */
    private void cancelFinancing(final Financing item) {
        Map<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(item.getId()));
        SubscriberNextOrErrorListener3 mOnNext = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                if ("1000".equals(resMsg.getCode())) {
                    // After the local cancel, a FinancingCoin carrying the loan's currency is
                    // posted. refreshCoin subscribes to that type and would then refetch that
                    // currency.
                    mFinancingDao.doFinancingCancelOut(item);
                    FinancingCoin coin = new FinancingCoin();
                    coin.setCurrencyType(item.getCoinName());
                    Tools.eventBusPost(coin);//刷新币种
                } else {
                    // A rejected cancel changes nothing stored, so a rebind is enough.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                notifyDataSetChanged();
            }
        };
        HttpMethods.getInstanceVip().doFinancingCancelOut(new ProgressSubscriber3(mOnNext, mContext), param);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses getList, including its no-currency branch, which returns without
        // finishing the refresh indicator.
        getList();
    }

    /**
     * Recognises only the two views it toggles; any other argument is ignored.
     */
    private void setVisibility(View view) {
        if (view == tvNoData) {
            this.tvNoData.setVisibility(View.VISIBLE);
            this.mListView.setVisibility(View.GONE);
        } else if (view == mListView) {
            this.tvNoData.setVisibility(View.GONE);
            this.mListView.setVisibility(View.VISIBLE);
        }
    }

    private QuickAdapter<Financing> createAdapter() {
        return new QuickAdapter<Financing>(mContext, R.layout.asset_financing_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Financing item) {
                // Any exception while binding is logged, leaving that row partly bound instead of
                // breaking the list.
                try {
                    helper.setText(R.id.tv_lcje, item.getAmount());
                    helper.setText(R.id.tv_lcje_bz, item.getCoinName());
                    helper.setText(R.id.tv_fksj, Tools.formatDate(item.getCreateTime()));
                    helper.setText(R.id.tv_fkts, item.getRepaymentDay() + getString(R.string.lever_asset_borrow_tian));//天
                    helper.setText(R.id.tv_ll, item.getRateStr());
                    helper.setText(R.id.tv_zje, String.format("%s/%s %s", item.getHasAmount(), item.getAmount(), item.getCoinName()));
                    helper.setText(R.id.tv_zt, item.getStatusShow());
                    TextView tvZt = helper.getView(R.id.tv_zt);
                    tvZt.setTextColor(item.getStateColor());

                    // Row views are recycled, so every listener below is set again on each bind
                    // for the current item.
                    final SwitchView mSwitchView = helper.getView(R.id.sv_zdfg);
                    View ivCancel = helper.getView(R.id.iv_cancel);
                    View llCancel = helper.getView(R.id.ll_cancel);
                    View llLoop = helper.getView(R.id.ll_loop);
                    View llOperation = helper.getView(R.id.ll_operation);

                    //是否有撤销按钮
                    if (item.isDoCancel()) {
                        llCancel.setVisibility(View.VISIBLE);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup is shared by all rows. Its commit listener is replaced
                                // on each tap, so confirming cancels the most recently tapped
                                // item.
                                showCancelDialog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getId() == R.id.btn_otc_confirm_commit) {
                                            cancelFinancing(item);//撤销借币
                                        }
                                        if (otcConfirmPopup != null) {
                                            otcConfirmPopup.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // INVISIBLE rather than GONE keeps the layout space, and the check below
                        // tests for exactly INVISIBLE.
                        llCancel.setVisibility(View.INVISIBLE);
                    }

                    //是否有自动复贷开关
                    if (item.isCanChangeLoop()) {
                        llLoop.setVisibility(View.VISIBLE);
                        mSwitchView.setOpened(item.isIsLoop());
                        mSwitchView.setFocusable(true);
                        mSwitchView.setClickable(true);
                        mSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                            @Override
                            public void toggleToOn(View view) {
                                changeLoop(item, true);
                            }

                            @Override
                            public void toggleToOff(View view) {
                                changeLoop(item, false);
                            }
                        });
                    } else {
                        llLoop.setVisibility(View.INVISIBLE);
                    }

                    // The operation row is removed only when neither control is offered.
                    if (llCancel.getVisibility() == View.INVISIBLE && llLoop.getVisibility() == View.INVISIBLE) {
                        llOperation.setVisibility(View.GONE);
                    } else {
                        llOperation.setVisibility(View.VISIBLE);
                    }

                    //跳转借币详情
                    helper.setOnClickListener(R.id.rl_main, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, FinancingDetailActivity.class);
                            intent.putExtra("mLoanId", item.getId());
                            startActivity(intent);
                        }
                    });

                    //匹配中得百分比
                    BigDecimal amount = toBigDecimal(item.getAmount()).multiply(new BigDecimal(10000));
                    BigDecimal has_amount = toBigDecimal(item.getHasAmount()).multiply(new BigDecimal(10000));

                    double mValue = has_amount.doubleValue();
                    double mPercent = 0;
                    if (mValue > 0 && amount.doubleValue() > 0) {
                        double mMin = amount.multiply(new BigDecimal(0.02f)).doubleValue();
                        mValue = Math.max(mValue, mMin);
                        mPercent = BigDecimalUtil.multiply(BigDecimalUtil.divide(mValue, amount.doubleValue()), 100);
                    }
                    ProgressBar mProgressBar = helper.getView().findViewById(R.id.pb_zd);
                    // The int cast truncates, so 2.9 displays as 2.
                    mProgressBar.setProgress((int) mPercent);

                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        };
    }


    /**
     * 是否撤销提示
     */
    private OtcConfirmPopup otcConfirmPopup;
    /**
     * The popup is built once with its title and text, then reused; only the commit listener
     * changes per call.
     */
    private void showCancelDialog(View.OnClickListener mOnClickListener) {
        if (otcConfirmPopup == null) {
            otcConfirmPopup = new OtcConfirmPopup(mContext);
            otcConfirmPopup.getTitleTextView().setText(R.string.asset_financing_prompt);//提示
            otcConfirmPopup.getContentTextView().setText(R.string.asset_financing_czcx);//确定撤销这笔融币
        }
        otcConfirmPopup.getBtn_otc_commit().setOnClickListener(mOnClickListener);
        otcConfirmPopup.show();
    }


    /**
     * Unchecked cast: a wrong target type fails with ClassCastException at the caller's
     * assignment. mView must already be inflated.
     */
    public <T> T findView(int resId) {
        return (T) mView.findViewById(resId);
    }



    /**
     * 展开收缩
     */
    private void operationSpinner() {
        // Opens the grid when it is hidden and closes it otherwise; a null cvFilter falls through
        // to hideSpinner, which also does nothing.
        if (cvFilter != null && cvFilter.getVisibility() == View.GONE) {
            showSpinner();
        } else {
            hideSpinner();
        }
    }

    private void showSpinner() {
        if (cvFilter != null && cvFilter.getVisibility() == View.GONE) {
            Animation mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.down_from_top);
            cvFilter.startAnimation(mAnimation);
            cvFilter.setVisibility(View.VISIBLE);
        }
    }



    private void hideSpinner() {
        // The guards in both methods make repeated calls no-ops, so the animation never replays on
        // a view already in that state.
        if (cvFilter != null && cvFilter.getVisibility() == View.VISIBLE) {
            Animation mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
            cvFilter.startAnimation(mAnimation);
            cvFilter.setVisibility(View.GONE);
        }
    }




    /**
     * Sticky delivery on the main thread, so the last posted coin is received even if it was
     * posted before this subscriber. Uses tvFilter, so it requires the view to exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshCoin(FinancingCoin coin) {
        mCurrentCoin = coin;
        // Resets the filter to "all" and its label to the first option before clearing and
        // refetching, so old rows of the previous currency do not remain.
        mSelected = 0;
        tvFilter.setText(Tools.getString(R.string.asset_financing_xsqb));
        clearList();
        hideSpinner();
        getList();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_filter) {
            operationSpinner();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReamlResult != null) {
            // Without this the Realm listener would keep calling refreshList against a destroyed
            // view. The adapter is nulled so the next view builds its own.
            mReamlResult.removeAllChangeListeners();
        }
        mAdapter = null;
    }
}
