/*
 * Builds a share image from a flash item, a news item or a captured scroll view or web view, adds
 * a QR footer, and opens a full-screen bottom popup that previews the image. Each public entry
 * point stores its activity and content in static fields, renders shareBitmap through
 * ScreenShotUtils, returns early if that render yields null, and otherwise calls handleLogic.
 * handleLogic fills the preview by type, prepares the share list and opens the popup through
 * showShareView. Because all state is static, the most recent entry call wins, and onClode
 * dismisses the popup and drops the bitmap reference.
 */
package com.synerel.sibi.common.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.MarketDataListResult;
import com.synerel.sibi.entity.NewsFlash;
import com.synerel.sibi.entity.ShareBean;
import com.synerel.sibi.entity.ZBNewsBean;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.Utils;
import com.synerel.sibi.tool.base_recycler_adapter.SuperRecyclerAdapter;
import com.synerel.sibi.tool.base_recycler_adapter.SuperRecyclerHolder;
import com.synerel.sibi.view.CustomPopWindow;
import com.synerel.sibi.view.WrappedWebView;
import com.synerel.sibi.view.WrappedWebViewDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.synerel.sibi.tool.Tools.getString;
import static com.synerel.sibi.tool.Tools.setGone;
import static com.synerel.sibi.tool.Tools.setVisible;
import static com.synerel.sibi.tool.Tools.shareDate;

/**
 * 截屏并获取bitmap对象，用来分享
 */

public class ScreenShot2 {

    private static final String TAG = "ScreenShot2";

    /**
     * Activity of the latest entry call; inflation, cropping, the share list's layout manager and
     * the popup builder all read it, so it must be set before handleLogic runs.
     */
    public static Activity mActivity;
    /**
     * Full composed image including the QR footer; each entry call overwrites it, the flash and
     * other-page previews slice it, and onClode clears it.
     */
    private static Bitmap shareBitmap;
    /**
     * handleLogic compares type against the literals 0 and 1, so these two constants must keep
     * those values.
     */
    public static int TYPE_NEWS_FLASH = 0;
    public static int TYPE_ZB_NEWS = 1;
    public static long CLICK_TIME_INTERVAL = 2000;
    /**
     * Replaced on every showShareView call; the cancel buttons and onClode dismiss whichever
     * window is current when they run.
     */
    static private CustomPopWindow mCustomPopWindow;
    private static ZBNewsBean.ZbnewsBean mNews;
    private static String shareType;
    /**
     * A null value makes handleLogic take its other-page branch, which is why every shareLongPic
     * variant resets it.
     */
    private static NewsFlash newFlash;
    private static int scrWidth;
    private static int scrHeight;
    public static String saveFileName;

    /**
     * Replaces the image that the next preview and share list use, but each entry call overwrites
     * it again.
     */
    public static void setShareBitmap(Bitmap shareBitmap) {
        ScreenShot2.shareBitmap = shareBitmap;
    }

    /**
     * 分享快报页面时设置分享的底图
     */
    public static void shareAct(Activity shareAct, NewsFlash newFlash, WrappedWebViewDetail wwvWebviewDetail) {
        // A null flash returns before any static field changes, so no popup appears.
        if (newFlash == null) {
            return;
        }
        mActivity = shareAct;
        ScreenShot2.newFlash = newFlash;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.custom_share_pop2, null);
        // The same layout is rendered twice, with the flag true for the top image and false for
        // the bottom image; the full QR image is built separately below.
        Bitmap topBitmap = ScreenShotUtils.newFlashTop(mActivity, R.layout.layout_addqr_new_flash_share, ScreenShot2.newFlash, true);
        Bitmap bottomBitmap = ScreenShotUtils.newFlashTop(mActivity, R.layout.layout_addqr_new_flash_share, ScreenShot2.newFlash, false);
        shareBitmap = ScreenShotUtils.newFlashAddQR(mActivity, R.layout.layout_addqr_new_flash_share, ScreenShot2.newFlash, wwvWebviewDetail);
        // If the full render fails, no popup is shown, but mActivity and newFlash already hold the
        // new values.
        if (shareBitmap == null) {
            return;
        }
        handleLogic(contentView,topBitmap,bottomBitmap, TYPE_NEWS_FLASH);
    }

    /**
     * 分享要闻界面时设置分享的底图
     */
    public static void shareAct(Activity shareAct, ZBNewsBean.ZbnewsBean news, WebView wvShare
            ,MarketDataListResult mMarketData ) {
        if (news == null) {
            return;
        }
        mActivity = shareAct;
        mNews = news;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.custom_share_pop2, null);
        // Unlike the flash overload, the full image is rendered first, so the top and bottom
        // images are only built when it succeeds.
        shareBitmap = ScreenShotUtils.zbnNewAddQR(mActivity, R.layout.layout_addqr_zb_new_share, mNews, wvShare,mMarketData);
        if (shareBitmap == null) {
            return;
        }
        Bitmap topBitmap = ScreenShotUtils.zbnNewTop(mActivity, R.layout.layout_addqr_zb_new_share, news,mMarketData,true);
        Bitmap bottomBitmap = ScreenShotUtils.zbnNewTop(mActivity, R.layout.layout_addqr_zb_new_share, news,mMarketData,false);
        handleLogic(contentView,topBitmap,bottomBitmap, TYPE_ZB_NEWS);
    }


    //显示分享的弹窗
    private static void showShareView(View contentView) {
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.3f) // 控制亮度
                .size(-1, -1)//这里的-1可以换成宽高的值，
                .create();
        if (mCustomPopWindow.getPopupWindow().isShowing()) {
            mCustomPopWindow.dissmiss();
        }
        //设置特定动画
        mCustomPopWindow.getPopupWindow().setAnimationStyle(R.style.pop_animation);
        mCustomPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        mCustomPopWindow.getPopupWindow().update();
    }

    //处理弹出显示内容、点击事件等逻辑
    private static void handleLogic(View contentView) {
        RecyclerView rlvShare = (RecyclerView) contentView.findViewById(R.id.rlv_share);
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomPopWindow.dissmiss();
            }
        });
        initShareBtn(mActivity, shareBitmap, rlvShare);
        showShareView(contentView);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑(区别是 弹出的是长图 不是缩略图了)
     */
    private static void handleLogic(View contentView,Bitmap topBitmap,Bitmap bottomBitmap,int type) {
        RecyclerView rlcSharePrePic = (RecyclerView) contentView.findViewById(R.id.rlv_share_prepic);
        RecyclerView rlvShare = (RecyclerView) contentView.findViewById(R.id.rlv_share);
        //快报、新闻
        WrappedWebView web = (WrappedWebView) contentView.findViewById(R.id.web);
        ImageView ivTopPic = (ImageView) contentView.findViewById(R.id.iv_top_pic);
        ImageView ivBottomPic = (ImageView) contentView.findViewById(R.id.iv_bottom_pic);
        LinearLayout llAddQR = (LinearLayout) contentView.findViewById(R.id.ll_add_qr);
        TextView tvShareTime = (TextView) contentView.findViewById(R.id.tv_share_time);
        TextView tvShareTitle = (TextView) contentView.findViewById(R.id.tv_share_title);
        TextView tvShareFrom = (TextView) contentView.findViewById(R.id.tv_share_from);
        LinearLayout llNewShare = (LinearLayout) contentView.findViewById(R.id.ll_news_share);
        // Flash or other page: time, title and the QR row are shown and the bottom image is
        // hidden; the source text is hidden unless a news item shows it again.
        if (type == 0){

            setVisible(tvShareTime);
            setVisible(tvShareTitle);
            setVisible(llAddQR);
            setGone(ivBottomPic);
            setGone(tvShareFrom);
            if(newFlash!=null){
                // A news item gets the long layout: top image above a web view of its content
                // inside ll_news_share, with the sliced list hidden.
                if(newFlash.isNews()){//新闻
                    tvShareTime.setText(shareDate(newFlash.getPublishDate()));
                    tvShareTitle.setText(newFlash.getTitle());
                    setVisible(tvShareFrom);
                    tvShareFrom.setText(getString(R.string.news_flash_from,newFlash.getSource()));
                    if (topBitmap!=null){
                        ivTopPic.setImageBitmap(topBitmap);
                    }
                    setGone(rlcSharePrePic);
                    setVisible(llNewShare);
                    //新闻快报封面
                    web.loadDataWithBaseURL(newFlash.getContent());
                }else{//快报
                    // A plain flash is previewed as slices of shareBitmap in a vertical list.
                    setVisible(rlcSharePrePic);
                    setGone(llNewShare);
                    cropBitmapShow(mActivity, shareBitmap, rlcSharePrePic);
                }
            }else{//其它页面分享
                // Reached from the shareLongPic variants, which pass a null newFlash and null top
                // and bottom images.
                setVisible(rlcSharePrePic);
                setGone(llNewShare);
                cropBitmapShow(mActivity, shareBitmap, rlcSharePrePic);
            }
        }else if(type == 1 ){//要闻
            //1.把bitmap转换为长图imageView显示
            //2.H5修改web资源
            setGone(tvShareTime);
            setGone(tvShareTitle);
            setGone(llAddQR);
            setVisible(ivBottomPic);
            // Content and images load only when both top and bottom images exist; otherwise the
            // news preview stays empty.
            if(topBitmap!=null && bottomBitmap!=null){
                ivTopPic.setImageBitmap(topBitmap);
                web.loadDataWithBaseURL(mNews.getContent());
                ivBottomPic.setImageBitmap(bottomBitmap);
            }

        }
        // The listener reads mCustomPopWindow when it is clicked, so it dismisses the window that
        // showShareView assigns just below.
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomPopWindow.dissmiss();
            }
        });
        initShareBtn(mActivity, shareBitmap, rlvShare);
        showShareView(contentView);
    }


    public static void initShareBtn(Activity mActivity, Bitmap shareBitmap, RecyclerView rlvShare) {
        // Stores the real screen size in the static fields.
        scrWidth = Utils.getRealScreenSize(mActivity).x;
        scrHeight = Utils.getRealScreenSize(mActivity).y;
        List<ShareBean> shareBeans = new ArrayList<>();
        // Names and icons pair up by index, with save first and then the four share targets in the
        // same order as the icons.
        List<String> names = Arrays.asList(getString(R.string.share_save), getString(R.string.share_wb), getString(R.string.share_wx), getString(R.string.share_wxq), getString(R.string.share_qq));
        List<Integer> imgs = Arrays.asList(
                R.mipmap.ico_share_savepic,
                R.mipmap.ico_share_weibo,
                R.mipmap.ico_share_wx,
                R.mipmap.ico_share_wzone,
                R.mipmap.ico_share_qq);
        // Beans are built only while both lists have the same size; with five of each this adds
        // five entries.
        for (int i = 0; i < names.size() && names.size() == imgs.size(); i++) {
            shareBeans.add(new ShareBean(imgs.get(i), names.get(i)));
        }

        // Uses the static mActivity rather than the parameter; they are the same object when
        // handleLogic is the caller.
        rlvShare.setLayoutManager(Tools.setManager1(ScreenShot2.mActivity,LinearLayout.HORIZONTAL));
    }

    /**
     * 展示图片
     */
    public static void cropBitmapShow(Activity mActivity, Bitmap shareBitmap, RecyclerView rlcSharePrePic) {
        //对Bitmap进行切割
        List<Bitmap> cropBitmaps = BitmapUtils.cropBitmap(shareBitmap, Utils.getRealScreenSize(mActivity).x, Utils.getRealScreenSize(mActivity).y);
        // BitmapUtils.cropBitmap splits the bitmap using the real screen width and height, and
        // each piece fills one row of layout_share_pop_pic_item.
        rlcSharePrePic.setLayoutManager(Tools.setManager1(mActivity,LinearLayout.VERTICAL));
        rlcSharePrePic.setAdapter(new SuperRecyclerAdapter<Bitmap>(mActivity, cropBitmaps) {
            @Override
            public int getLayoutAsViewType(Bitmap bitmap, int position) {
                return R.layout.layout_share_pop_pic_item;
            }

            @Override
            public void convert(com.synerel.sibi.tool.base_recycler_adapter.SuperRecyclerHolder holder, Bitmap bitmap, int viewType, int position) {
                holder.setImageBitmap(R.id.iv_pic, bitmap);
            }
        });
    }

    /**
     * 分享
     */
    private static void showShare(String picPath, final String shareType) {
    }

    /**
     * 软分享键使用
     */
    public static void ShareWebShow(final Activity activity, final String shareUrl, final String shareTitle, final String sharecontent, final String imageUrl) {
    }


    /**
     * 截取当前屏幕长图进行分享（界面布局是一整屏幕）
     */
    public static void shareLongPic(Activity mShareAct, ScrollView sclShare) {

        // Clearing newFlash sends handleLogic to the other-page branch, so a flash from an earlier
        // call cannot change this preview.
        mActivity = mShareAct;
        newFlash = null;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.custom_share_pop2, null);
        // The scroll view content is captured, and a QR footer from layout_addqr_share is added
        // below it.
        Bitmap bitmap = ScreenShotUtils.getScrollViewBitmap(sclShare);
        shareBitmap = ScreenShotUtils.addQR(mActivity, R.layout.layout_addqr_share, bitmap);
        if (shareBitmap == null) {
            return;
        }
        handleLogic(contentView,null,null, TYPE_NEWS_FLASH);
    }

    /**
     * 截取当前屏幕长webview进行分享（界面布局是一整屏幕）
     */
    public static void shareLongPic(Activity mShareAct, WebView wvShare) {

        mActivity = mShareAct;
        newFlash = null;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.custom_share_pop2, null);
        // The web view is captured instead of a scroll view; the QR footer step and the null check
        // are the same as in the ScrollView variant.
        Bitmap bitmap = ScreenShotUtils.getWebViewBitmap(mActivity,wvShare);
        shareBitmap = ScreenShotUtils.addQR(mActivity, R.layout.layout_addqr_share, bitmap);
        if (shareBitmap == null) {
            return;
        }
        handleLogic(contentView,null,null, TYPE_NEWS_FLASH);
    }

    /**
     *
     * @param scoShare        分享内容列表
     * @param llTop           分享内容标题（非一整屏幕）
     */
    public static void shareLongPic2(Activity mShareAct, ScrollView scoShare,LinearLayout llTop) {

        mActivity = mShareAct;
        newFlash = null;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.custom_share_pop2, null);
        // The header is captured separately and joined with the scroll content by addMarkPic2
        // before the QR footer is added.
        Bitmap topBitmap = ScreenShotUtils.getLinearLayoutBitmap(llTop);
        Bitmap bitmap = ScreenShotUtils.getScrollViewBitmap(scoShare);
        Bitmap bit  = BitmapUtils.addMarkPic2(topBitmap,bitmap);
        shareBitmap = ScreenShotUtils.addQR(mActivity, R.layout.layout_addqr_share, bit);
        if (shareBitmap == null) {
            return;
        }
        handleLogic(contentView,null,null, TYPE_NEWS_FLASH);
    }

    /***
     * 关闭分享弹窗并释放分享图
     */
    public static void onClode() {
        // Safe to call before any share, since each field is checked for null.
        if (mCustomPopWindow != null) {
            mCustomPopWindow.dissmiss();
        }
        // Only drops the static reference; the bitmap is not recycled here.
        if (shareBitmap != null) {
            shareBitmap = null;
        }
    }

    public static long millisInFuture = 5000;
    public static long countDownInterval = 10;
    /**
     * The timer is created when the class loads, using the 5000 and 10 values above; changing
     * those public fields later does not affect this timer.
     */
    static CountDownTimer timer = new CountDownTimer(millisInFuture, countDownInterval) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // On finishing, the timer dismisses whatever popup is current, and onTick does
            // nothing.
            if (mCustomPopWindow != null) {
                mCustomPopWindow.dissmiss();
            }
        }

    };

}
