package com.synerel.sibi.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.SplashUtils;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Notice;
import com.synerel.sibi.entity.NoticeResult;
import com.synerel.sibi.entity.NoticeWrapped;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one list of notices for a single category; mType picks the category and mPageNo is the
 * next page to request.
 */
public class NoticeListFragment extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener {

    private View mView;

    /**
     * =======================Views===================
     */
    private Activity mContext;
    private View mErrorRetry, mNotLogined;
    private ListView mListView;
    private View mProgressbar;
    private TextView txtNoData;
    private SmartRefreshLayout mRefreshLayout;
    private QuickAdapter<Notice> mAdapter;
    private ArrayList<Notice> mListData = new ArrayList<>();
    private NoticeRouteUtils mNoticeRouteInstance = null;

    private int mType = 1001;
    private int mPageNo = 1;

    /**
     * The type is stored under "mCategory", the same key onCreateView reads back. If it is
     * missing, the default 1001 is kept.
     */
    public static NoticeListFragment getInstance(int type) {
        NoticeListFragment mFragment = new NoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mCategory", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getActivity();
        this.mType = getArguments().getInt("mCategory", this.mType);
        this.mView = inflater.inflate(R.layout.fragment_notice_list, container, false);
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getList();
    }

    /**
     * Every view is looked up in mView, so this must run after inflation in onCreateView.
     */
    private void initView() {
        this.mListView = findView(R.id.list);
        this.txtNoData = findView(R.id.tv_no_ts);
        this.mProgressbar = findView(R.id.progressbar);
        this.mRefreshLayout = findView(R.id.refresh_layout);
        this.mErrorRetry = findView(R.id.llayout_error);
        this.mNotLogined = findView(R.id.not_logined);

        this.mErrorRetry.setOnClickListener(this);
        ((View) findView(R.id.llayout_not_logined)).setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        if (isActivity()) {
            mListView.setDividerHeight(0);
        }
    }

    /**
     * @Title: getList
     * @Description:获取信息列表
     */
    private void getList() {
        // The request is skipped when a login is required and there is no token; the not-logged-in
        // view is already shown by then.
        if (isNoticeLogin()) {
            return;
        }

        SubscriberNextOrErrorListener2<NoticeResult> mOnNext = new SubscriberNextOrErrorListener2<NoticeResult>() {
            @Override
            public void onNext(NoticeResult mResult) {
                if (mResult.getNotifyList() != null) {
                    // The page number comes from the server's reply, not from the one sent. Page 1
                    // means a refresh, so older rows are dropped before the new ones are appended.
                    mPageNo = mResult.getNotifyMap().getPageIndex();
                    if (mPageNo == 1) {
                        mListData.clear();
                    }

                    List<Notice> mResultList = new ArrayList<>();
                    // The activity category only keeps items flagged to show in the mail list.
                    // Because of this, a non-empty server page can still give an empty result.
                    if (isActivity()) {
                        for (Notice item : mResult.getNotifyList()) {
                            if (item.isShowInMail()) {
                                mResultList.add(item);
                            }
                        }
                    } else {
                        mResultList.addAll(mResult.getNotifyList());
                    }

                    // Each item is tagged with this fragment's type before it is added.
                    // refreshData(Notice) relies on that tag to ignore events meant for other
                    // categories.
                    for (Notice item : mResultList) {
                        item.setNoticeType(mType);
                        item.initLocalReaded();
                    }

                    mListData.addAll(mResultList);
                    refreshList();

                    // Both the refresh and load-more spinners are stopped whichever one started
                    // the request.
                    finishLoad(true);
                    // The page only advances after a non-empty server page, so an empty page is asked
                    // for again on the next load-more. For example, if page 3 returns nothing,
                    // mPageNo stays 3 and the "no more data" toast appears.
                    if (mResult.getNotifyList().size() > 0) {
                        mPageNo++;
                    } else if (mPageNo > 1) {
                        Tools.toast(R.string.no_more_data);
                    }
                } else {
                    // A reply with no list is shown as "no data" only on the first page. On later
                    // pages the rows already loaded stay visible.
                    if (mPageNo == 1) {
                        setVisibility(txtNoData);
                    }

                    finishLoad(false);
                }
            }

            @Override
            public void onError(String error) {
                finishLoad(false);
                // The full-screen retry view replaces the list only when the first page fails. A
                // failed load-more keeps the current rows.
                if (mPageNo == 1) {
                    setVisibility(mErrorRetry);
                }
            }
        };

        Map<String, String> param = new HashMap<String, String>();
        param.put("pageNo", mPageNo + "");
        param.put("type", mType + "");
        // The user id is sent only while a token exists, so logged-out users still get the lists
        // that don't need a login.
        if (Tools.isToken()) {
            param.put("userId", Tools.getUserId());
        }

        HttpMethods.getInstanceVip().getNotify(
                new ProgressSubscriber2<NoticeResult>(mOnNext, mContext, true, false), param);
    }

    /**
     * Returns true only for the notice category without a token, after showing the login prompt.
     * With a token, a visible progress bar is kept as the only visible view.
     */
    private boolean isNoticeLogin() {
        if (isNotice()) {
            if (!Tools.isToken()) {
                setVisibility(mNotLogined);
                return true;
            } else if (mProgressbar.getVisibility() == View.VISIBLE) {
                setVisibility(mProgressbar);
            }
        }
        return false;
    }

    /**
     * The adapter is created on the first call only; later calls swap in the whole list, so
     * mListData is the single source of rows.
     */
    private void refreshList() {
        if (!mListData.isEmpty()) {
            setVisibility(mListView);
        } else {
            setVisibility(txtNoData);
        }

        if (mAdapter == null) {
            mAdapter = createAdapter();
            mListView.setAdapter(mAdapter);
        }
        mAdapter.replaceAll(mListData);
        showNewNoticeNumber();
    }

    /**
     * Items that cannot be opened have their read field set before counting. The unread total
     * counts only items not marked read locally, and goes to the host screen. Errors are logged so
     * a count failure never breaks the list.
     */
    private void showNewNoticeNumber() {
        try {
            int unReadedNumber = 0;
            for (Notice item : mListData) {
                if (!isCanOpen(item)) {
                    item.read = true;
                }

                if (!item.isLocalReaded()) {
                    unReadedNumber++;
                }
            }
            if (mContext instanceof NoticeActivity) {
                ((NoticeActivity) mContext).showListViewNewNoticeNumber(mType, unReadedNumber);
            } else {
                NoticeAggregatedActivity.toRefreshData(mType, unReadedNumber);
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * Exactly one state is shown at a time: everything is hidden first and then one target is
     * shown. The list and the no-data text both keep the refresh layout visible so pull-to-refresh
     * still works. The error and login views hide it.
     */
    private void setVisibility(View view) {
        mProgressbar.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        txtNoData.setVisibility(View.GONE);
        mErrorRetry.setVisibility(View.GONE);
        mNotLogined.setVisibility(View.GONE);
        if (view == mProgressbar) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else if (view == mListView) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        } else if (view == txtNoData) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.VISIBLE);
        } else if (view == mErrorRetry) {
            mErrorRetry.setVisibility(View.VISIBLE);
        } else if (view == mNotLogined) {
            mNotLogined.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list is redrawn and the count sent again only when an item first changes to read, so
     * repeated taps cost nothing.
     */
    private void notifyDataSetChange(Notice item) {
        if (!item.isLocalReaded()) {
            item.setLocalReaded();
            notifyDataSetChange();
        }
    }

    private void notifyDataSetChange() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        showNewNoticeNumber();
    }

    /**
     * Only the notice category (1001) asks the route helper, which is created on first use. Other
     * categories, and any exception, count as openable.
     */
    public boolean isCanOpen(Notice notice) {
        try {
            if (mType == 1001) {
                if (mNoticeRouteInstance == null) {
                    mNoticeRouteInstance = new NoticeRouteUtils(mContext);
                }
                return mNoticeRouteInstance.isCanOpen(notice);
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return true;
    }

    private boolean isNotice() {
        return mType == 1001;
    }

    private boolean isAnnouncement() {
        return mType == 2001;
    }

    private boolean isActivity() {
        return mType == 3001;
    }

    /**
     * -----------------------------实例化内部类--------------------
     */
    private QuickAdapter<Notice> createAdapter() {
        // The activity category uses its own row layout; the others share the default one.
        int mListItemLayout = R.layout.layout_list_notice_item;

        if (isActivity()) {
            mListItemLayout = R.layout.layout_list_notice_activity_item;
        }

        // The route helper exists only for the notice category, and only that branch below uses
        // it.
        final NoticeRouteUtils utils = isNotice() ? new NoticeRouteUtils(mContext) : null;
        return new QuickAdapter<Notice>(mContext, mListItemLayout) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final Notice item) {
                try {
                    if (isNotice()) {
                        final NoticeWrapped mNoticeWrapped = new NoticeWrapped(item);
                        helper.setText(R.id.txt_title, item.getNoticeContent());
                        ((TextView) helper.getView(R.id.txt_title)).setMaxLines(10);

                        if (utils.isCanOpen(mNoticeWrapped)) {
                            helper.setVisible(R.id.img_right, true);
                            helper.getView().setBackground(getResources().getDrawable(R.drawable.bg_list_item_notice));
                            helper.getView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    utils.toSkip(mNoticeWrapped);
                                    notifyDataSetChange(item);
                                }
                            });
                        } else {
                            helper.setVisible(R.id.img_right, false);
                            helper.getView().setBackgroundColor(Color.WHITE);
                            helper.getView().setOnClickListener(null);
                        }

                        TextView txt = helper.getView(R.id.txt_time);
                        // A publish time of 0 hides the time with INVISIBLE rather than GONE,
                        // which keeps the row height the same.
                        if (item.getNoticePublishTime() == 0) {
                            txt.setVisibility(View.INVISIBLE);
                        } else {
                            txt.setVisibility(View.VISIBLE);
                            txt.setText(Tools.formatDate(item.getNoticePublishTime()));
                        }
                    }

                    if (isAnnouncement()) {
                        helper.setText(R.id.txt_title, item.getNoticeTitle());
                        helper.setVisible(R.id.img_right, true);
                        helper.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The detail screen gets the whole list plus this item's position
                                // in it.
                                Intent intent = NoticeDetailActivity.getIntentInstance(mContext, mListData.indexOf(item), mListData);
                                mContext.startActivity(intent);
                                notifyDataSetChange(item);
                            }
                        });


                        TextView txt = helper.getView(R.id.txt_time);
                        if (item.getNoticePublishTime() == 0) {
                            txt.setVisibility(View.INVISIBLE);
                        } else {
                            txt.setVisibility(View.VISIBLE);
                            txt.setText(Tools.formatDate(item.getNoticePublishTime()));
                        }
                    }

                    if (isActivity()) {
                        helper.setText(R.id.txt_title, item.getNoticeTitle());
                        helper.setVisible(R.id.img_right, item.isHasNoticeDetailPage());
                        helper.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row can be tapped even without a detail page; the tap still
                                // marks the item read.
                                if (item.isHasNoticeDetailPage()) {
                                    SplashUtils.showAdvertDetail(mContext, item.getAdvert());
                                }
                                notifyDataSetChange(item);
                            }
                        });

                        helper.setText(R.id.txt_time, String.format("%s: %s ~ %s",
                                Tools.getString(R.string.label_notice_detail_hdsj),
                                toDateFormat(item.getStartTime()),
                                toDateFormat(item.getEndTime())));
                    }

                    helper.setVisible(R.id.img_status, true);
                    helper.setImageResource(R.id.img_status,
                            (item.isLocalReaded() ? R.drawable.bg_msg_readed : R.drawable.bg_msg_new_red));

                    // Only some row layouts contain img_pic, so its absence is tolerated.
                    if (helper.getView(R.id.img_pic) != null) {
                        if (item.hasNoticePic()) {
                            helper.setVisible(R.id.img_pic, true);
                            Tools.loadImageBitmap((ImageView) helper.getView(R.id.img_pic), item.getNoticePic(), true);
                        } else {
                            helper.setVisible(R.id.img_pic, false);
                        }
                    }

                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }

            // The date is formatted in the device's default time zone. A new formatter is made for
            // each call, so none is shared across threads.
            private String toDateFormat(long date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                return sdf.format(new Date(date));
            }
        };
    }

    /**
     * ----------------------------------其他------------------------
     */

    public <T> T findView(int id) {
        return (T) this.mView.findViewById(id);
    }


    /**
     * @Title: finishLoad
     * @Description: 刷新加载完毕状态
     */
    private void finishLoad(boolean isSuccessful) {
        // Both spinners are finished because the same request serves both pull-to-refresh and
        // load-more.
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);
    }

    /**
     * -----------------------------LinstenerImbli---------------------------
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts from page 1, and the reply handler then clears the old rows.
        mPageNo = 1;
        getList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llayout_error:
                onRefresh(mRefreshLayout);
                break;
            case R.id.llayout_not_logined:
                UIHelper.showLogin(mContext);
                break;
        }
    }

    /**
     * 获得消息后进行通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        if (!isAdded()) {
            return;
        }

        if (EventBusUtils.INSTANCE.isREFRESH_LOGIN(msg)
                || EventBusUtils.INSTANCE.isRefreshHomeNewNoticeNumber(msg)) {
            onRefresh(mRefreshLayout);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Notice notice) {
        if (!isAdded()) {
            return;
        }

        try {
            // Only events for this fragment's category are handled. Items with id 0 never match,
            // so they cannot trigger a redraw.
            if (notice.getNoticeType() != mType) {
                return;
            }

            for (Notice item : mListData) {
                if (item.getId() != 0 && notice.getId() == item.getId()) {
                    notifyDataSetChange();
                    return;
                }
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }
}
