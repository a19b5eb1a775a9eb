/*
 * Shows one currency's paged deposit or withdrawal records, picked by the "type" extra, and lets a
 * status-0 record's cancel button open a confirmation popup, which is built only for withdrawals.
 * getList sends the coin, page number and page size to FundSource, and its observer appends each
 * returned page to both mDataList and the adapter. pageIndex is shared state: onRefresh resets it
 * to 1, onLoadMore reuses it, and only a non-empty page advances it. A cancel stores the record id
 * in itemId and shows the popup; its commit button reaches onClick, which calls doCancelPayout,
 * and a successful result triggers a fresh reload.
 */
package com.synerel.sibi.activity.asset.digital;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.FundJson;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordActivity extends PayBaseActivity implements OnRefreshLoadMoreListener {


    /**
     * These fields are package-private so that RecordActivity_ViewBinding can assign them by id.
     */
    TextView mNoData;
    ListView listview;
    SmartRefreshLayout mRefreshLayout;
    TextView tv_header_title;
    ImageView iv_back;

    /**
     * Upper-cased once in initData for display, and lower-cased again for every request's "coin"
     * parameter.
     */
    private String currencyType;
    private String type = "";//1：代表充值 其他：提币
    /**
     * Next page to request. Example: pages 1 and 2 both return records, so it becomes 3; an empty
     * page 3 leaves it at 3, so the next load-more asks for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * Mirrors what has been added to mAdapter and is read only to choose between the empty view
     * and the list.
     */
    private List<FundJson> mDataList = new ArrayList<>();

    private OtcConfirmPopup confirmDialog;//取消汇款确定弹窗
    private QuickAdapter<FundJson> mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_fund_pay_record);
    }


    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        // Requires a "currencyType" extra: a missing one, or no extras at all, throws
        // NullPointerException here.
        currencyType = bundle.getString("currencyType").toUpperCase();
        type = bundle.getString("type");
        // Loads page 1 with pageIndex still at its initial value.
        getList();
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);

        //沉浸
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The popup is created only in the withdrawal branch, so for deposits confirmDialog stays
        // null.
        if (isPayin()) {
            tv_header_title.setText(R.string.asset_sbjl);
        } else {
            tv_header_title.setText(R.string.asset_fbjl);
            confirmDialog = new OtcConfirmPopup(mContext);
            // The commit button's clicks go to this activity's onClick, which acts only on the id
            // btn_otc_confirm_commit.
            confirmDialog.getBtn_otc_commit().setOnClickListener(this);
            confirmDialog.getTitleTextView().setText(getString(R.string.otc_cancle_tb));
            confirmDialog.getContentTextView().setText(getString(R.string.otc_cancle_tb_content_tips));
        }

        // The same listener gets both pull-to-refresh and load-more callbacks.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new QuickAdapter<FundJson>(mContext, R.layout.item_tc_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, FundJson item) {

                //根据 type 来判断 显示 冲币 还是 提币
                if (isPayin()) {
                    // Each row layout holds both a deposit and a withdrawal block; only the one
                    // matching type is visible.
                    helper.setVisible(R.id.rl_tb_view, false);
                    helper.setVisible(R.id.rl_cz_view, true);
                } else {
                    helper.setVisible(R.id.rl_tb_view, true);
                    helper.setVisible(R.id.rl_cz_view, false);
                }

                // Both blocks are filled every time, so whichever is visible has current values;
                // withdrawals get a "-" sign and deposits a "+".
                helper.setText(R.id.tv_tb_time, Tools.formatDate2(item.getSubTime()));
                helper.setText(R.id.tv_cz_time, Tools.formatDate2(item.getSubTime()));

                helper.setText(R.id.tv_tb_amount, "-" + item.getActualAmount() + " " + currencyType);
                helper.setText(R.id.tv_cz_amount, "+" + item.getActualAmount() + " " + currencyType);


                // Hidden first so a recycled row that last showed a status-0 item does not keep
                // its cancel button.
                helper.setVisible(R.id.tv_cancel, false);

                // Status 0 shows the cancel button in colour c_be7a18, 1 uses bnt_color, and 2 to
                // 6 each use bnt_color2 with their own string.
                switch (item.getStatus()) {
                    case 0:
                        helper.setVisible(R.id.tv_cancel, true);
                        helper.setText(R.id.tv_state, getString(R.string.statusType0));
                        helper.setTextColorRes(R.id.tv_state, R.color.c_be7a18);
                        break;
                    case 1:

                        helper.setText(R.id.tv_state, getString(R.string.statusType1));
                        helper.setTextColorRes(R.id.tv_state, R.color.bnt_color);

                        break;
                    case 2:
                        helper.setText(R.id.tv_state, getString(R.string.statusType2));
                        helper.setTextColorRes(R.id.tv_state, R.color.bnt_color2);

                        break;
                    case 3:
                        helper.setText(R.id.tv_state, getString(R.string.statusType3));
                        helper.setTextColorRes(R.id.tv_state, R.color.bnt_color2);

                        break;
                    case 4:
                        helper.setText(R.id.tv_state, getString(R.string.statusType4));
                        helper.setTextColorRes(R.id.tv_state, R.color.bnt_color2);

                        break;
                    case 5:
                        helper.setText(R.id.tv_state, getString(R.string.statusType5));
                        helper.setTextColorRes(R.id.tv_state, R.color.bnt_color2);

                        break;
                    case 6:
                        helper.setText(R.id.tv_state, getString(R.string.statusType6));
                        helper.setTextColorRes(R.id.tv_state, R.color.bnt_color2);

                        break;
                }


                //进入详情页面
                helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The detail screen gets the same signed amount text as the row, plus type
                        // 888 for deposits or 999 for withdrawals.
                        Bundle bundle = new Bundle();
                        if (isPayin()) {
                            bundle.putString("typeName", getString(R.string.trans_cz));
                            bundle.putString("showChang", "+" + item.getActualAmount() + " " + currencyType);
                            bundle.putInt("type", 888);
                        } else {
                            bundle.putString("typeName", getString(R.string.trans_fb));
                            bundle.putString("showChang", "-" + item.getActualAmount() + " " + currencyType);
                            bundle.putInt("type", 999);

                        }


                        bundle.putString("time", Tools.formatDate2(item.getSubTime()));
                        // The fee is turned into a String by concatenation before going into the
                        // Bundle.
                        bundle.putString("fee", "" + item.getFees());
                        bundle.putString("coin", currencyType);
                        bundle.putString("address", item.getAddress());
                        bundle.putString("hash", item.getTxHash());
                        bundle.putString("memo", item.getMemo());
                        bundle.putInt("status", item.getStatus());


                        UIHelper.showBillDetail(RecordActivity.this, bundle);

                    }
                });

                //取消提币
                helper.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a deposit row confirmDialog is null, so this only records the id and
                        // shows nothing.
                        showConfirmDialog(item.getId());

                    }
                });

            }
        };
        listview.setAdapter(mAdapter);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * Id of the record whose cancel was tapped, held between showing the popup and doCancelPayout;
     * a later tap overwrites it.
     */
    private int itemId;

    private void showConfirmDialog(int id) {
        itemId = id ;
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }


    /**
     * Sends the stored itemId with the lower-cased coin. The result's toast is shown whether or
     * not it succeeded, and only success calls autoRefresh, which goes through onRefresh and
     * reloads from page 1.
     */
    private void doCancelPayout() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coin", currencyType.toLowerCase());
        params.put("id", itemId);

        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {

                result.toast();

                if(result.isSuccessful()){
                    mRefreshLayout.autoRefresh();
                }

            }

        };

        FundSource.Companion.instance().doCancelPayout(params, onNext);
    }


    private boolean isPayin() {
        // Constant-first equals, so a null type counts as a withdrawal instead of throwing.
        return "1".equals(type);
    }




    //请求数据列表

    private void getList() {


        // When the token check is true, no request is made and the list keeps its current
        // contents.
        if (isTokenOverdue()) {
            return;
        }


        HashMap<String, Object> params = new HashMap<>();
        params.put("coin", currencyType.toLowerCase());
        // The same page number goes out under both "pageNo" and "pageIndex", with 24 records per
        // page.
        params.put("pageNo", pageIndex);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 24);

        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {


                // A failed result or a null list returns early, after the refresh indicator is
                // stopped through finishLoad.
                if (result.isFailed()) {
                    finishLoad(false);
                    return;
                }

                List<FundJson> mList = result.getList("record", FundJson.class);
                if (mList == null) {
                    finishLoad(false);
                    return;
                }

                // A page-1 response replaces everything shown before, so a refresh doesn't
                // duplicate rows.
                if (pageIndex == 1) {
                    mDataList.clear();
                    mAdapter.clear();
                }

                // An empty page after the first shows the trans_wgdsjl toast and leaves pageIndex
                // unchanged.
                if (pageIndex > 1 && isEmpty(mList)) {
                    UIHelper.ToastMessage(mContext, R.string.trans_wgdsjl);
                }

                if (!isEmpty(mList)) {
                    pageIndex += 1;
                    mDataList.addAll(mList);
                    mAdapter.addAll(mList);

                }

                // The empty view and the load-more switch follow the total accumulated list, not
                // the latest page.
                if (!isEmpty(mDataList)) {
                    mNoData.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);
                }

                finishLoad(true);

            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                super.onFail(e);


                // Rows already loaded are kept on failure; the empty view appears only if nothing
                // has been loaded.
                finishLoad(false);
                if (isEmpty(mDataList)) {
                    mNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);

                }

            }

        };

        // Deposits and withdrawals share the params and the observer; only the endpoint differs.
        if (isPayin()) {
            FundSource.Companion.instance().getPayinRecord(params, onNext);
        } else {
            FundSource.Companion.instance().getPayoutRecord(params, onNext);
        }


    }






    //各种回调监听



    @Override
    public void onClick(View v) {


        // Starts the cancel request, then closes the popup without waiting for its result.
        if (v.getId() ==R.id.btn_otc_confirm_commit) {
            doCancelPayout();

            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the popup before dropping the reference, so it is not left showing after the
        // activity is gone.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response clear the list before adding page 1.
        pageIndex = 1;
        getList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page in pageIndex, which the last non-empty response already advanced.
        getList();
    }

    /**
     * Finishes both the refresh and load-more indicators, because one getList serves both and only
     * one of them is running.
     */
    private void finishLoad(boolean isSuccessful) {
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);
    }
}
