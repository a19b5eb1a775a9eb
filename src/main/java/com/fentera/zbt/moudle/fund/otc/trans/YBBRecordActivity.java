/*
 * Shows a paged list of transfer records in a RecyclerView under a SmartRefreshLayout. The first
 * page loads from initListeners. Pull-to-refresh empties mDataList and reloads page 1. Load-more
 * advances page while isCanRefesh is set. Every response appends its items to mDataList, which the
 * adapter displays. A page shorter than limit clears isCanRefesh, and the next load-more then
 * reports that there is no more data.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.YBBRecordAdapter;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.bean.YbbListRecordData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YBBRecordActivity extends BaseActivity {
  private YBBRecordAdapter yBBRecordAdapter;
  private List<YBBRecordBean> mDataList;
  /**
   * Page size, sent as "limit" with every request and also used to detect the last page.
   */
  private int limit = 10;
  /**
   * One-based page number, sent as "page".
   */
  private int page = 1;
  /**
   * Set to false once a response holds fewer than limit items. It is set back to true for a full
   * page or a null list.
   */
  private boolean isCanRefesh = true;
  RelativeLayout rl_back;
  RecyclerView purchaseRecyclerView;
  SmartRefreshLayout refreshLayout;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ybb_record);
    ButterKnife.bind(this);
    QMUIStatusBarHelper.translucent(this);
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    // initView must run first, because initListeners starts the first request, whose response uses
    // mDataList and the adapter.
    initView();
    initListeners();
  }


  private void initView() {
    mDataList = new ArrayList<>();
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        if (mDataList != null) {
          // The list is cleared before page 1 is reloaded, so the refreshed page replaces the old
          // rows instead of being appended to them.
          mDataList.clear();
        }
        page = 1;
        getYbbRecordList();
        // The refresh animation is ended right away, before the response arrives. onNext calls
        // finishRefresh again.
        refreshlayout.finishRefresh();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        if (isCanRefesh) {
          // The page is advanced before the request. After pages 1 and 2, the next load-more asks
          // for page 3.
          page++;
          getYbbRecordList();
          refreshlayout.finishLoadMore();
        } else {
          refreshlayout.finishLoadMoreWithNoMoreData();
        }
      }
    });
    yBBRecordAdapter = new YBBRecordAdapter(this, mDataList);
    purchaseRecyclerView.setHasFixedSize(true);
    purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    purchaseRecyclerView.setAdapter(yBBRecordAdapter);
  }

  private void initListeners() {
    rl_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    getYbbRecordList();
  }


  private void getYbbRecordList() {
    Map<String, String> param = new HashMap<>();
    param.put("limit", String.valueOf(limit));
    param.put("page", String.valueOf(page));
    SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<YbbListRecordData>() {
      @Override
      public void onNext(YbbListRecordData ybbListRecordData) {
        if (ybbListRecordData != null) {
          // With limit 10, a page of 7 items clears the flag. A page of exactly 10 keeps it set,
          // so one more request is made, and an empty page there clears it.
          if (ybbListRecordData.getList() != null && ybbListRecordData.getList().size() < limit) {
            isCanRefesh = false;
          } else {
            isCanRefesh = true;
          }
          List<YBBRecordBean> applyForPurchaseList = ybbListRecordData.getList();
          if (applyForPurchaseList != null) {
            mDataList.addAll(applyForPurchaseList);
          }
          // When the combined list is empty, the adapter is not notified.
          if (mDataList.size() > 0) {
            yBBRecordAdapter.setArrayList(mDataList);
            yBBRecordAdapter.notifyDataSetChanged();
          }
          refreshLayout.finishRefresh(1, true);
        }
      }
    };
    HttpMethods.getInstanceYBB().getYBBRecordList(new ProgressSubscriber2(mOnNext, this, false, true), param);
  }


}
