package com.synerel.sibi.activity.notice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Notice;
import com.synerel.sibi.entity.NoticeResult;
import com.synerel.sibi.entity.ZBTNotice;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.AppUtils;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.ConfirmDialog;
import com.synerel.sibi.view.textbannerlibrary.ITextBannerItemClickListener;
import com.synerel.sibi.view.textbannerlibrary.TextBannerView;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.ResultsModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.UserSource;
import com.fentera.zbt.moudle.user.HelpCenterFragment;
import com.fentera.zbt.moudle.user.NewsAnnouceFragment;
import com.fentera.zbt.utils.DownloadUtils;
import com.fentera.zbt.view.MarqueeView;
import com.fentera.zbt.view.dialog.UpdateVersionDialog;
import com.zb.xiezuofei.zbt.base.BaseFragment;

import ezy.boost.update.IUpdateAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class NoticeSynchronization implements View.OnClickListener {
    private HashSet<View> mViewSet = new HashSet<View>();
    private NoticeResult mNoticeResult;//通知聚合
    public static final int NOTICE = 0;//系统通知
    public static final int ANNOUNCEMENT = 1;//公开公告
    public static final int ACTIVITY = 2;//活动
    public static final int COMMENT = 3;
    private int mGoTabIndex = 0;
    private int times = 0;
    public static long TIME_STAMP = Tools.getDaysAgoTimeMillis(10);
    private NoticeRouteUtils mNoticeRouteInstance = null;
    private Activity mContext;

    public NoticeSynchronization(Activity mContext) {
        this.mContext = mContext;
    }

    public void addView(View mView) {
        if (mView.getId() != R.id.flayout_header_notice) {
            mView = mView.findViewById(R.id.flayout_header_notice);
        }
        mViewSet.add(mView);
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
            mView.setOnClickListener(this);
            if (times >= 3 && mNoticeResult != null) {
                refreshResult();
            } else if (times == 0) {//首次进来，拉取一次
                refreshNoticeNuber();
            }
        }
    }

    //刷新通知数量
    public void refreshNoticeNuber() {
        if (mNoticeResult != null) {
            refreshResult();
        }
        getNewMessageNumberByList();
    }
    private IUpdateAgent updateAgent;
    /**
     * 通知入口
     */
    private void notifyEntry() {
        SubscriberNextOrErrorListener2<NoticeResult> mOnNext = new SubscriberNextOrErrorListener2<NoticeResult>() {
            @Override
            public void onNext(NoticeResult mResult) {
                if (mResult != null) {
                    mNoticeResult = mResult;
                    refreshResult();
                }
            }

            @Override
            public void onError(String msg) {

            }
        };
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("time", TIME_STAMP);
        mMap.put("userId", Tools.getUserId());
        HttpMethods.getInstanceVip().notifyEntry(new ProgressSubscriber2<NoticeResult>(mOnNext, mContext, false, false), Tools.convertParameter(mMap));
    }

    /**
     * 获取消息数量并根据业务逻辑规则，统计未显示的为未读，其它分类统计未读
     */
    private void getNewMessageNumberByList() {
        if (Tools.isToken()) {
            times = 0;
            getNewMessageNumberByList(1001);
        } else {
            times = 1;
        }
        getNewMessageNumberByList(2001);
        getNewMessageNumberByList(3001);
    }

    private void getNewMessageNumberByList(int mType) {
        SubscriberNextOrErrorListener2<NoticeResult> mOnNext = new SubscriberNextOrErrorListener2<NoticeResult>() {
            @Override
            public void onNext(NoticeResult mResult) {
                try {
                    if (mResult.getNotifyList() != null) {
                        String mSubtitle = "";
                        times++;
                        int count = 0;/**未读数*/
                        if (mNoticeResult == null) {
                            mNoticeResult = new NoticeResult();
                        }
                        for (Notice item : mResult.getNotifyList()) {
                            if (item.isShowInMail()) {
                                item.setNoticeType(mType);
                                if (!isCanOpen(item)) {//无法打开，不做统计
                                    item.read = true;
                                }
                                if (item.isLocalReaded() || item.isSetAllReaded()) {
                                    if (TextUtils.isEmpty(mSubtitle)) {
                                        mSubtitle = item.getAggregatedTitle();
                                    }
                                    continue;
                                }
                                if (count == 0 || TextUtils.isEmpty(mSubtitle)) {
                                    mSubtitle = item.getAggregatedTitle();
                                }
                                count++;
                            }
                        }
                        if (mType == 1001) {
                            mNoticeResult.setSystemNotfyNnm(count);
                            mNoticeResult.systemNotfySubtitle = mSubtitle;
                        } else if (mType == 2001) {
                            mNoticeResult.setPublicNoticeNum(count);
                            mNoticeResult.publicNoticeSubtitle = mSubtitle;
                        } else if (mType == 3001) {
                            mNoticeResult.setActiviryCenterNum(count);
                            mNoticeResult.activiryCenterSubtitle = mSubtitle;
                        }
                        if (times >= 3) {
                            refreshResult();
                        }
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }

            @Override
            public void onError(String msg) {

            }

            public boolean isCanOpen(Notice mNotice) {
                try {
                    if (mType == 1001) {
                        if (mNoticeRouteInstance == null) {
                            mNoticeRouteInstance = new NoticeRouteUtils(mContext);
                        }
                        return mNoticeRouteInstance.isCanOpen(mNotice);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
                return true;
            }
        };
        getNotifyNew(mOnNext, mType);
    }

    private void getNotifyNew(SubscriberNextOrErrorListener2 mOnNex, int mType) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("type", mType);
        mMap.put("pageSize", "0");//只需要分组信息，不需要列表
        mMap.put("modeType", "1");
        mMap.put("time", TIME_STAMP);
        if (Tools.isToken()) {
            mMap.put("userId", Tools.getUserId());
        }
        HttpMethods.getInstanceVip().getNotifyNew(new ProgressSubscriber2<>(mOnNex, mContext, false, false), Tools.convertParameter(mMap));
    }

    private void refreshResult() {
        showNewNoticeNumber(mNoticeResult.getAllNotifyNum());
        if (mNoticeResult.getSystemNotfyNnm() > 0) {
            mGoTabIndex = 0;
        } else if (mNoticeResult.getPublicNoticeNum() > 0) {
            mGoTabIndex = 1;
        } else if (mNoticeResult.getActiviryCenterNum() > 0) {
            mGoTabIndex = 2;
        } else {
            mGoTabIndex = 0;
        }
    }

    public void showNewNoticeNumber(int num) {
        for (View mView : mViewSet) {
            if (mView != null) {
                Tools.showNewNoticeNumber(mView.findViewById(R.id.img_new_notice), num);
            }
        }
    }

    /**
     * 获取对应类型通知的web地址
     */
    public static String getWebUrl(Notice mNotice) {
        try {
            if (URLUtil.isNetworkUrl(mNotice.getDetailPageUrl())) {
                return mNotice.getDetailPageUrl();
            }
            StringBuffer mUrl = new StringBuffer();
            if (Tools.isSwitchProduce()) {
                mUrl.append(AppContext.getProduceType().getZbVip());
            } else {
                mUrl.append(AppContext.getProduceType().vipUrl());
            }
            mUrl.append("app/systemNotice");
            mUrl.append("?isRead=true");
            mUrl.append("&type=");
            mUrl.append(mNotice.getNoticeType());
            if (mNotice.getDetailId() != 0) {
                mUrl.append("&detailId=");
                mUrl.append(mNotice.getDetailId());
            }
            if (mNotice.getId() != 0) {
                mUrl.append("&notifyId=");
                mUrl.append(mNotice.getId());
            }
            return mUrl.toString();
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return "";
    }

    public static String getDefaultTitle(int type) {
        if (type == 1001 || type == 0) {
            return Tools.getString(R.string.label_notice_tab_notice);
        } else if (type == 2001 || type == 0) {
            return Tools.getString(R.string.label_notice_tab_announcement);
        } else {
            return Tools.getString(R.string.label_notice_tab_activity);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, NoticeAggregatedActivity.class);
        if (mNoticeResult != null) {
            mNoticeResult.setNotifyDetail(null);
            mNoticeResult.setNotifyMap(null);
            intent.putExtra("mNoticeResult", mNoticeResult);
        }
        intent.putExtra("mGoTabIndex", mGoTabIndex);
        mContext.startActivity(intent);
    }

    /**
     * 记录所有消息已读时间
     */
    public static void setAllReadedTime() {
        Tools.putValue("toSetNoticeAllReadedTime" + Tools.getUserId(), System.currentTimeMillis());
        Tools.putValue("toSetNoticeAllReadedTime", System.currentTimeMillis());
    }

    public static long getAllReadedTime() {
        if (Tools.isToken()) {
            return Tools.getValue("toSetNoticeAllReadedTime" + Tools.getUserId(), 0L);
        } else {
            return Tools.getValue("toSetNoticeAllReadedTime", 0L);
        }
    }

    public NoticeSynchronization toShowLastNotice(View mView, BaseFragment mFragment) {
        HashMap mMap = new HashMap();
        mMap.put("isNewsAnnouncement", 1);
        mMap.put("isRecommend", 1);

        MyObserver<ResultsModel> mOnNext = new MyObserver<ResultsModel>() {
            @Override
            public void onSuccess(ResultsModel mResult) {
                WrapperResultModel results = WrapperResultModel.Companion.newInstance(mResult);
                try {
                    if (mView == null || results.isFailed()) return;
                    List<ZBTNotice> noticeList = results.getList(ZBTNotice.class);
                    if (noticeList == null) return;
                    showNotice(results.getList(ZBTNotice.class), mView, mFragment);
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }

            }
        };
        UserSource.Companion.instance().getZendeskNotices(mMap, mOnNext);
        return this;
    }

    /**
     * 首页公告操作
     * 筛选公告数据
     */
    private void getNoticeFirst(final View mView) {
        SubscriberNextOrErrorListener2<NoticeResult> mOnNext = new SubscriberNextOrErrorListener2<NoticeResult>() {
            @Override
            public void onNext(NoticeResult mResult) {
                if (mResult.getNotifyList() != null) {
                    ArrayList<Notice> mNoticeList = new ArrayList<>();
                    for (Notice item : mResult.getNotifyList()) {
                        if (!TextUtils.isEmpty(item.getAggregatedTitle())) {
                            item.setNoticeType(2001);
                            mNoticeList.add(item);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        };
        Map<String, String> mMap = new HashMap<>();
        mMap.put("pageNo", "1");//只需要第一页
        mMap.put("type", 2001 + "");
        if (Tools.isToken()) {
            mMap.put("userId", Tools.getUserId());
        }
        HttpMethods.getInstanceVip().getNotify(new ProgressSubscriber2<>(mOnNext, mContext, false, false), mMap);
    }

    private void showNotice(final ArrayList<Notice> mNoticeList, final View mView, final boolean isRefresh) {
        ArrayList mList = new ArrayList();

        for (Notice item : mNoticeList) {
            mList.add(item.getAggregatedTitle());
        }
        TextBannerView txtBanner;
        //轮播滑动
        if (mNoticeList.isEmpty()) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            txtBanner = (TextBannerView) mView.findViewById(R.id.txtBanner);
            txtBanner.setDatas(mList);
            txtBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                @Override
                public void onItemClick(String data, int position) {
                    try {
                        Intent mIntent = NoticeDetailActivity.getIntentInstance(mContext, position, mNoticeList);
                        mContext.startActivity(mIntent);
                    } catch (Exception e) {
                        Tools.printStackTrace(e);
                    }
                }
            });
        }
    }

    private void showNotice(final List<ZBTNotice> mNoticeList, final View mView, final BaseFragment mFragment) {
        List<String> mList = new ArrayList();

        for (ZBTNotice item : mNoticeList) {
            mList.add(item.getTitle());
        }
        MarqueeView txtBanner;
        //轮播滑动
        if (mNoticeList.isEmpty()) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            txtBanner = (MarqueeView) mView.findViewById(R.id.txtBanner);
            TextView tvMoreMsg = (TextView) mView.findViewById(R.id.tv_more_msg);
            txtBanner.startWithList(mList);
            txtBanner.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    try {
                        ZBTNotice mData = mNoticeList.get(position);
                        mFragment.toSupportFragment(false, NewsAnnouceFragment.Companion.newInstance(mData.getTitle(), mData.getContents(), 1, mData.getCategoryName(), mData.getCreateTime()));
                    } catch (Exception e) {
                        Tools.printStackTrace(e);
                    }
                }
            });
            tvMoreMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragment.toSupportFragment(false, HelpCenterFragment.Companion.newInstance());
                }
            });
        }
    }

    /**
     * 筛选未读公告
     */
    private ArrayList<Notice> getUnreadNotice(NoticeResult mResult) {
        ArrayList<Notice> mNoticeList = new ArrayList<>();
        for (Notice item : mResult.getNotifyList()) {
            item.setNoticeType(2001);
            if (item.isLocalReaded() || item.isSetAllReaded() || TextUtils.isEmpty(item.getAggregatedTitle())) {
                continue;
            }
            mNoticeList.add(item);
        }
        return mNoticeList;
    }


    /**
     * 获取App版本信息
     *
     * @param isHandDriven 是否手动检测
     */
    public void toGetAppVersion(boolean isHandDriven, WrapperResultModel.OnNextListener onNextListener) {
        MyObserver<WrapperResultModel> mOnNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onStart(Disposable d) {
                super.onStart(d);
                if (isHandDriven) {
                    Tools.showLoadingProgress(mContext);
                }
            }

            @Override
            public void onSuccess(WrapperResultModel results) {
                try {
                    if (isHandDriven) {
                        Tools.dismissLoadingProgress();
                    }
                    if (results.isFailed()) return;
                    if (onNextListener == null) return;
                    int isConstraint = results.get("isCompulsory", 0);
                    int serviceCode = results.get("build", 0);
                    int reminds = results.get("remind", isConstraint);
                    int build = AppUtils.newInstance(mContext).getVersionCode();
                    String url = results.get("url", "");
                    // the new shell has no old MainActivity: DownloadHelp reads the address from here
                    SharedPreUtils.getInstance().putString("downloadUrl", url);
                    if (serviceCode > build && reminds == 1 && URLUtil.isNetworkUrl(url)) {
                        onNextListener.onNext(results);
                    } else {
                        if (isHandDriven)
                            Tools.showConfirmDialog(mContext, R.string.version_isnew);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                super.onFail(e);
                if (isHandDriven) {
                    Tools.dismissLoadingProgress();
                }
            }
        };
        UserSource.Companion.instance().getAppVersion(mOnNext);
    }

    /**
     * 应用版本更新
     */
    public void toGetAppVersion(boolean isHandDriven) {
        toGetAppVersion(isHandDriven, new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel results) {
                final String url = results.get("url", "");
                String description = results.get("description", "");
                int isConstraint = results.get("remind", 0);
                if (Tools.isEmpty(description)) {
                    description = Tools.getString(R.string.version_hint);
                }
                ConfirmDialog mDialog = Tools.showConfirmDialog(mContext, description, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(url);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(it);
                    }
                });
                if (!isHandDriven) {
                    if (isConstraint == 1) {
                        mDialog.setButtonClickDismiss(false);
                        mDialog.setBtnNoGone();
                        mDialog.setCancelable(false);
                    }
                }
                mDialog.getTitleView().setText(R.string.user_bbgx);
            }
        });
    }

    /**
     * 应用版本更新
     */
    public void toGetAppVersion() {
        toGetAppVersion(false);
    }



    private String downloadUrl;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static int REQUEST_PERMISSION_CODE = 1;
    public void checkPermission() {
        if (Build.VERSION.SDK_INT > 23) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            } else {
                downloadApk();
            }
        }else{
            downloadApk();
        }
    }
    public void downloadApk() {
        new DownloadUtils(mContext, downloadUrl, "USEX.apk");
    }
    private String downloadurl;
    private String description;



    public void toGetUpdateVersion(boolean isHandDriven) {
        toGetAppVersion(isHandDriven, new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel results) {
                downloadUrl = results.get("url", "");
                String description = results.get("description", "");
                int isConstraint = results.get("isCompulsory", 0);
                if (Tools.isEmpty(description)) {
                    description = Tools.getString(R.string.version_hint);
                }
                UpdateVersionDialog dialog = new UpdateVersionDialog(mContext, new UpdateVersionDialog.setOnConfirmClickListener() {
                    @Override
                    public void onClick() {
                        checkPermission();
                    }
                });
                dialog.show();
                dialog.setContent(description);

            }
        });

    }
}
