/*
 * Shows one card built from a single server record in a list, and lets the user send a sign-in
 * request from a button. onCreate binds the views, then initView builds the list and adapter, then
 * initListeners attaches the clicks and starts the fetch. The fetch callback stores the record in
 * mianFeiKuangjiData, which the sign-in button later reads for its sign flag and which a
 * successful sign-in updates. The order matters: the fetch callback writes to mDataList and
 * kuangJiAdapter, so both must exist before initListeners runs.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.adapter.MianFeiKuangJiAdapter;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.bean.YbbListRecordData;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.utils.ToastUtils;
import com.fentera.zbt.view.SpacesItemDecoration5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MianFeiKuangJiListActivity extends BaseActivity {

    private int limit = 30;
    private int page = 1;
    private List<YBBDetail> mDataList;
    private MianFeiKuangJiAdapter kuangJiAdapter;
    RelativeLayout rl_back;
    RecyclerView purchaseRecyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView iv_kuangji_record;
    TextView tv_zhuanchu;
    /**
     * Holds the last record from the server; it is null until the first fetch succeeds, and while
     * it is null the sign-in button does nothing after the real-name check.
     */
    private YbbListRecordData mianFeiKuangjiData;

    private boolean isCanRefesh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mianfei_kuangji);
        // Fills the view fields through the generated binding class; every later step assumes they
        // are set.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏字体深色

        initView();
        initListeners();

    }

    private void initView() {
        mDataList = new ArrayList<>();
        kuangJiAdapter = new MianFeiKuangJiAdapter(MianFeiKuangJiListActivity.this, mDataList);
        purchaseRecyclerView.setHasFixedSize(true);
        // Item spacing is 10dp converted to pixels for this screen's density, so at density 2 the
        // gap is 20px.
        purchaseRecyclerView.addItemDecoration(new SpacesItemDecoration5(UIUtil.dip2px(this, 10.0)));
        purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(MianFeiKuangJiListActivity.this));
        purchaseRecyclerView.setAdapter(kuangJiAdapter);

    }


    private void initListeners() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 获取数据 刷新界面
        getMianFeiKuangJiList();
        iv_kuangji_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MianFeiKuangJiListActivity.this, KuangJiRecordActivity.class);
                startActivity(intent);
            }
        });

        tv_zhuanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The real-name check runs before the sign flag is read, so an unverified user is
                // sent to the identity screen even when the record has not loaded yet.
                UserInfoModel user = UserDataHandle.INSTANCE.getUserInfo();
                //未实名认证
                if (2 != user.getRealAuth()) {
                    ToastUtils.INSTANCE.toast("请先实名认证");
                    UIHelper.showIdentityAuth(MianFeiKuangJiListActivity.this);
                    return;
                }

                // Sign 1 sends the request; any other value, including the 2 written after a
                // successful call, only shows a toast, so repeated taps do not resend.
                if(mianFeiKuangjiData != null) {
                    if(mianFeiKuangjiData.getSign()==1){
                        qianDao();
                    }else{
                        ToastUtils.INSTANCE.toast("已签到");
                    }
                }

            }
        });
    }

    private void qianDao() {
        Map<String, String> param = new HashMap<>();
        // The response code is compared against "200" ignoring case; on success the local flag
        // becomes 2 without a refetch, otherwise the server's info text is shown.
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if("200".equalsIgnoreCase(httpResult.getCode())){
                    Toast.makeText(MianFeiKuangJiListActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
                    mianFeiKuangjiData.setSign(2);
                }else{
                    Toast.makeText(MianFeiKuangJiListActivity.this, httpResult.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The parameter map is sent empty.
        HttpMethods.getInstanceYBB().qianDao(new ProgressSubscriber2(mOnNext, this, true, false), param);
    }

    private void getMianFeiKuangJiList() {
        Map<String, String> param = new HashMap<>();
        // Turns the single record into one YBBDetail row: the list is cleared first, so each
        // successful fetch leaves exactly one entry, and the price is converted to its string form
        // for the adapter.
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<YbbListRecordData>() {
            @Override
            public void onNext(YbbListRecordData purchaseRecordData) {
                if (purchaseRecordData != null) {
                    mDataList.clear();
                    mianFeiKuangjiData = purchaseRecordData;
                    YBBDetail ybbDetail = new YBBDetail();
                    ybbDetail.setMillName(mianFeiKuangjiData.getMillName());
                    ybbDetail.setPicture(mianFeiKuangjiData.getPicture());
                    ybbDetail.setPrice(String.valueOf(mianFeiKuangjiData.getPrice()));
                    ybbDetail.setAward(mianFeiKuangjiData.getAward());
                    ybbDetail.setCoinName(mianFeiKuangjiData.getCoinName());

                    mDataList.add(ybbDetail);

                    // The adapter is handed the same list instance it was built with.
                    kuangJiAdapter.setArrayList(mDataList);
                }
            }
        };
        HttpMethods.getInstanceYBB().getMianFeiKuangJiData(new ProgressSubscriber2(mOnNext, this, false, true), param);
    }


}
