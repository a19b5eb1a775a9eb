/*
 * Lists items from the server page by page for the "millName" intent extra and lets the user buy
 * one from the list. Pages of 30 are requested with a 1-based page number, and each response is
 * appended to mDataList, which the adapter shares. Pull-to-refresh clears the list and starts
 * again from page 1, while load-more moves to the next page. Tapping an item opens a password
 * dialog, and the password is sent with that item's id. A successful purchase closes the screen.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.KuangJiAdapter;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.view.BuyNiuDialog;
import com.fentera.zbt.view.SpacesItemDecoration5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class KuangJiListActivity extends BaseActivity {

    RecyclerView purchaseRecyclerView;
    RelativeLayout rl_back;
    SmartRefreshLayout refreshLayout;
    ImageView iv_kuangji_record;
    private KuangJiAdapter kuangJiAdapter;
    private List<KuangJiDetailBean> mDataList;
    /**
     * Page size sent as "pageSize"; page is the 1-based "pageNo" of the next request.
     */
    private int limit = 30;
    private int page = 1;
    /**
     * When false, load-more stops and marks that there is no more data instead of requesting
     * another page.
     */
    private boolean isCanRefesh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuangji);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // initView must run first, because it creates mDataList and the adapter that the first
        // request, started in initListeners, writes to.
        initListeners();
    }

    private void initView() {
        mDataList = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before page 1 is fetched, so old rows do not stay next to
                // the new first page.
                if (mDataList != null) {
                    mDataList.clear();
                    kuangJiAdapter.notifyDataSetChanged();
                }
                page = 1;
                getMillList();
                // Ends the refresh animation as soon as the request is sent; the response callback
                // also calls finishRefresh.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isCanRefesh) {
                    page += 1;
                    getMillList();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // The adapter gets the same list instance, so appending to mDataList and notifying is
        // enough to show new rows.
        kuangJiAdapter = new KuangJiAdapter(KuangJiListActivity.this, mDataList);
        purchaseRecyclerView.setHasFixedSize(true);
        // Item spacing of 10dp, converted to pixels for the decoration.
        purchaseRecyclerView.addItemDecoration(new SpacesItemDecoration5((int) UIUtil.dip2px(this, 10)));
        purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchaseRecyclerView.setAdapter(kuangJiAdapter);

        kuangJiAdapter.setOnClickListener(new KuangJiAdapter.OnClickListener() {
            @Override
            public void onClick(KuangJiDetailBean item) {
                // The password from the dialog is sent with the tapped item's id to buyKuangJi.
                new BuyNiuDialog(KuangJiListActivity.this, R.style.dialog, "", 6, new BuyNiuDialog.TrCallBack2() {
                    @Override
                    public void callBack2(String pay_pwd) {
                        buyKuangJi(item.getId(), pay_pwd);
                    }
                }).show();
            }
        });
    }

    /**
     * Same purchase request as on the detail screen. Code "200" shows a success toast and closes
     * this list; any other code shows the server's info text.
     */
    private void buyKuangJi(String millId, String safePwd) {
        Map<String, String> map = new HashMap<>();
        map.put("millId", millId);
        map.put("safePwd", safePwd);
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult res) {
                if ("200".equalsIgnoreCase(res.getCode())) {
                    Toast.makeText(KuangJiListActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(KuangJiListActivity.this, res.getInfo(), Toast.LENGTH_SHORT).show();
                }

            }

        };
        HttpMethods.getInstanceYBB().buyKuangJi(new ProgressSubscriber2(mOnNext, this, true, false), map);
    }

    private void initListeners() {
        // Loads page 1 when the screen opens, since page still holds its starting value here.
        getMillList();
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_kuangji_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KuangJiListActivity.this, KuangJiRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getMillList() {
        Map<String, String> map = new HashMap<>();
        // A missing intent extra is sent as a null value.
        map.put("millName", getIntent().getStringExtra("millName"));
        map.put("pageSize", String.valueOf(limit));
        map.put("pageNo", String.valueOf(page));
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<List<KuangJiDetailBean>>() {
            @Override
            public void onNext(List<KuangJiDetailBean> applyForPurchaseList) {
                if (applyForPurchaseList != null) {
                    // Results are appended, not replaced, so each page extends what earlier pages
                    // loaded. A null response changes nothing and does not finish the refresh.
                    mDataList.addAll(applyForPurchaseList);
                    // An empty result does not notify the adapter; a refresh has already notified
                    // it when clearing the list.
                    if (mDataList.size() > 0) {
                        kuangJiAdapter.setArrayList(mDataList);
                        kuangJiAdapter.notifyDataSetChanged();
                    }
                    // Finishes any running refresh after a 1 ms delay and marks it successful.
                    refreshLayout.finishRefresh(1, true);
                }
            }
        };
        HttpMethods.getInstanceYBB().getKuangJiData(new ProgressSubscriber2(mOnNext, this, true, true), map);
    }


}
