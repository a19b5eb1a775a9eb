/*
 * Shows team statistics in five text views and a list of team members, both loaded from the server
 * when the screen opens and again on pull-to-refresh. initListener sets up the list and adapter
 * first, then fires the two requests, whose callbacks write into the text views and the shared
 * adapter. Loading more is turned off, so the member list is replaced whole on each load rather
 * than paged.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.InviteFriendAdapter2;
import com.fentera.zbt.bean.TeamPageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamActivity extends BaseActivity {

    ImageView iv_back;
    SmartRefreshLayout smart_refresh;
    RecyclerView inviteFriendRv;
    TextView tv_straightBuyPeople;
    TextView tv_teamOrder;
    TextView tv_tuandui_zongshu;
    TextView tv_xiaoqu_yeji;
    TextView tv_teamPeople;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initListener();
    }

    private void initListener() {
        // The adapter must exist before getZhiTuiList runs, because its callback calls setNewData
        // on it.
        setInviteFriendRvs();
        getTeamData();
        getZhiTuiList();

        smart_refresh.setEnableRefresh(true);
        smart_refresh.setEnableLoadMore(false);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新界面
                getTeamData();
                getZhiTuiList();
                // The refresh indicator is ended as soon as both request methods return, not from
                // their callbacks.
                smart_refresh.finishRefresh();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private InviteFriendAdapter2 adapter;
    private void setInviteFriendRvs() {

        inviteFriendRv.setLayoutManager(new LinearLayoutManager(MyTeamActivity.this));
        // This decoration only calls the base method, which leaves every item offset at zero.
        inviteFriendRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        inviteFriendRv.setNestedScrollingEnabled(false);
        inviteFriendRv.setFocusableInTouchMode(false);
        // The guard keeps a single adapter; setInviteFriendRvs is called once, from initListener.
        if (adapter == null) {
            adapter = new InviteFriendAdapter2(R.layout.adapter_invitefriend);
            inviteFriendRv.setAdapter(adapter);
        }
        // layout_null is shown inside the list while it holds no rows, which is the state until
        // the first response arrives.
        adapter.setEmptyView(R.layout.layout_null, inviteFriendRv);
    }

    public void getTeamData(){
        Map<String, String> param = new HashMap<>();
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<TeamPageBean>() {
            @Override
            public void onNext(TeamPageBean bean) {
                // A null response leaves the previous numbers in place. Note the pairings: team
                // amount goes to tv_teamPeople, team people to tv_tuandui_zongshu, and valid
                // straight people to tv_teamOrder.
                if (bean != null) {
                    tv_teamPeople.setText(String.valueOf(bean.getTeamAmount()));
                    tv_straightBuyPeople.setText(String.valueOf(bean.getStraightPeople()));
                    tv_teamOrder.setText(String.valueOf(bean.getValidStraightPeople()));
                    tv_tuandui_zongshu.setText(String.valueOf(bean.getTeamPeople()));
                    tv_xiaoqu_yeji.setText(String.valueOf(bean.getQuAmount()));
                }
            }
        };
        HttpMethods.getInstanceYBB().getTeamTopData(new ProgressSubscriber2(mOnNext, this, true, false), param);
    }

    private void getZhiTuiList() {
        Map<String, String> param = new HashMap<>();
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<List<TeamPageBean.TeamPageData>>() {
            @Override
            public void onNext(List<TeamPageBean.TeamPageData> teamData) {
                // A null list keeps the current rows; an empty list replaces them and brings the
                // empty view back.
                if (teamData != null) {
                    adapter.setNewData(teamData);
                }
            }
        };
        HttpMethods.getInstanceYBB().getZhiTuiData(new ProgressSubscriber2(mOnNext, this, true, true), param);
    }
}
