/*
 * Home screen that shows up to four mining machines fetched from the server. onCreate binds the
 * views, then initView creates the shared mDataList and the row click handlers, then initListeners
 * requests the list and wires the rest of the navigation. The server reply replaces mDataList's
 * contents, and setViewData switches each machine icon between its open and closed image according
 * to the list size. Every click handler reads mDataList's size at click time, so a tap before the
 * reply arrives sees an empty list. Rows open KuangJiDetailActivity with the matching item's id,
 * and icons open KuangJiListActivity with a fixed machine name.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class KuangJiNewActivity extends BaseActivity {
    RelativeLayout rl_back;
    RecyclerView purchaseRecyclerView;

    private List<KuangJiDetailBean> mDataList;
    ImageView iv_kuangji_record;
    ImageView splashimg;

    RelativeLayout rl_item_one;
    RelativeLayout rl_item_two;
    RelativeLayout rl_item_three;
    ImageView iv_icon_one;
    TextView tv_kuangji_name_one;
    TextView tv_value_one;
    ImageView iv_icon_two;
    TextView tv_kuangji_name_two;
    TextView tv_value_two;
    ImageView iv_icon_three;
    TextView tv_kuangji_name_three;
    TextView tv_value_three;
    TextView tv_zulin_two;
    TextView tv_zulin_three;
    TextView tv_maifei_kuangji;
    ImageView iv_one_kuangji;
    ImageView iv_two_kuangji;
    ImageView iv_three_kuangji;
    ImageView iv_four_kuangji;

    /**
     * Sent as pageSize, with page sent as pageNo; nothing in this class changes page, so the
     * request always asks for the first 30 machines.
     */
    private int limit = 30;
    private int page = 1;
    private boolean isCanRefesh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuangji_new);
        // Binding must come before initView, which dereferences splashimg and the row views;
        // without it they would still be null.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // initView must run first because it creates mDataList, which the handlers in
        // initListeners and the getMillList callback use without creating it.
        initView();
        initListeners();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        // If the animated drawable can't be loaded, the IOException is only printed and splashimg
        // keeps whatever image the layout gave it.
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.kuangji);
            splashimg.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        rl_item_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row N needs at least N items. With an empty list this first row does nothing and
                // shows no toast, while rows two and three show a toast when their item is
                // missing.
                if (mDataList != null && mDataList.size() > 0) {
                    Intent intent = new Intent(KuangJiNewActivity.this, KuangJiDetailActivity.class);
                    // Index 0 belongs to this row, and its id is passed under the "millId" extra.
                    intent.putExtra("millId", mDataList.get(0).getId());
                    startActivity(intent);
                }
            }
        });
        rl_item_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataList != null && mDataList.size() > 1) {
                    Intent intent = new Intent(KuangJiNewActivity.this, KuangJiDetailActivity.class);
                    intent.putExtra("millId", mDataList.get(1).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.INSTANCE.toast("该矿机待开放");
                }
            }
        });
        rl_item_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataList != null && mDataList.size() > 2) {
                    Intent intent = new Intent(KuangJiNewActivity.this, KuangJiDetailActivity.class);
                    intent.putExtra("millId", mDataList.get(2).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.INSTANCE.toast("该矿机待开放");
                }
            }
        });
    }

    private void initListeners() {
        getMillList();
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_kuangji_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record screen is opened with no extras and without checking the list.
                Intent intent = new Intent(KuangJiNewActivity.this, KuangJiRecordActivity.class);
                startActivity(intent);
            }
        });
        tv_maifei_kuangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KuangJiNewActivity.this, MianFeiKuangJiListActivity.class);
                startActivity(intent);
            }
        });
        iv_one_kuangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the rows, this handler has no null check; mDataList is non-null here only
                // because initView assigned it before this listener was created.
                if (mDataList.size() > 0) {
                    Intent intent = new Intent(KuangJiNewActivity.this, KuangJiListActivity.class);
                    // The name passed is fixed per icon and is not taken from the fetched item.
                    // Only the list size decides whether the screen opens; for example, with three
                    // items the fourth icon shows a toast instead.
                    intent.putExtra("millName", "FOT矿机");
                    startActivity(intent);
                } else {
                    ToastUtils.INSTANCE.toast("该矿机未开放");
                }
            }
        });
        iv_two_kuangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataList.size() > 1) {
                    Intent intent = new Intent(KuangJiNewActivity.this, KuangJiListActivity.class);
                    intent.putExtra("millName", "RYT矿机");
                    startActivity(intent);
                } else {
                    ToastUtils.INSTANCE.toast("该矿机未开放");
                }
            }
        });
        iv_three_kuangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataList.size() > 2) {
                    Intent intent = new Intent(KuangJiNewActivity.this, KuangJiListActivity.class);
                    intent.putExtra("millName", "SRT矿机");
                    startActivity(intent);
                } else {
                    ToastUtils.INSTANCE.toast("该矿机未开放");
                }
            }
        });
        iv_four_kuangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataList.size() > 3) {
                    Intent intent = new Intent(KuangJiNewActivity.this, KuangJiListActivity.class);
                    intent.putExtra("millName", "SOT矿机");
                    startActivity(intent);
                } else {
                    ToastUtils.INSTANCE.toast("该矿机未开放");
                }
            }
        });
    }

    /**
     * 首页得到矿机列表
     */
    private void getMillList() {
        Map<String, String> param = new HashMap<>();
        param.put("pageSize", String.valueOf(limit));
        param.put("pageNo", String.valueOf(page));
        // The callback replaces rather than appends: old items are cleared before the new ones are
        // added, so a repeated fetch doesn't duplicate machines.
        SubscriberOnNextListener2<List<KuangJiDetailBean>> mOnNext = new SubscriberOnNextListener2<List<KuangJiDetailBean>>() {
            @Override
            public void onNext(List<KuangJiDetailBean> applyForPurchaseList) {
                // A null reply leaves mDataList and the icons as they were.
                if (applyForPurchaseList != null) {
                    if (mDataList != null) {
                        mDataList.clear();
                    }
                    mDataList.addAll(applyForPurchaseList);
                    setViewData(mDataList);
                }
            }
        };
        // The list fills only when onNext delivers the reply, not when this call returns.
        HttpMethods.getInstanceYBB().getShouYeKuangJiData(new ProgressSubscriber2<List<KuangJiDetailBean>>(mOnNext, this, true, true), param);
    }

    /**
     * Marks the first size icons as open and the rest as closed. For example, two items give icons
     * one and two their open images and icons three and four the _no images. An empty list, or one
     * with more than four items, leaves all icons unchanged, still showing the layout's images or
     * the previous ones.
     */
    private void setViewData(List<KuangJiDetailBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            if (dataList.size() == 1) {
                iv_one_kuangji.setImageResource(R.mipmap.icon_one_kuangji);
                iv_two_kuangji.setImageResource(R.mipmap.icon_two_kuangji_no);
                iv_three_kuangji.setImageResource(R.mipmap.icon_three_kuangji_no);
                iv_four_kuangji.setImageResource(R.mipmap.icon_four_kuangji_no);
            } else if (dataList.size() == 2) {
                iv_one_kuangji.setImageResource(R.mipmap.icon_one_kuangji);
                iv_two_kuangji.setImageResource(R.mipmap.icon_two_kuangji);
                iv_three_kuangji.setImageResource(R.mipmap.icon_three_kuangji_no);
                iv_four_kuangji.setImageResource(R.mipmap.icon_four_kuangji_no);
            } else if (dataList.size() == 3) {
                iv_one_kuangji.setImageResource(R.mipmap.icon_one_kuangji);
                iv_two_kuangji.setImageResource(R.mipmap.icon_two_kuangji);
                iv_three_kuangji.setImageResource(R.mipmap.icon_three_kuangji);
                iv_four_kuangji.setImageResource(R.mipmap.icon_four_kuangji_no);
            } else if (dataList.size() == 4) {
                iv_one_kuangji.setImageResource(R.mipmap.icon_one_kuangji);
                iv_two_kuangji.setImageResource(R.mipmap.icon_two_kuangji);
                iv_three_kuangji.setImageResource(R.mipmap.icon_three_kuangji);
                iv_four_kuangji.setImageResource(R.mipmap.icon_four_kuangji);
            }
        }
    }
}
