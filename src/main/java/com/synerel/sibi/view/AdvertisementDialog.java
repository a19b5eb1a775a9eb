/*
 * Shows a popup carousel of up to five adverts, but only after every advert's popup picture has
 * finished loading. The constructor takes the list from AdvertDao and starts one Glide load per
 * advert. Each finished load flags its advert and calls checkDialogCanShow. The call that finds
 * every flag set builds the dialog window and the banner, then shows the dialog and starts the
 * carousel after a 300 ms delay. Tapping the close button stores a record for this class through
 * Tools, and any dismissal recycles the image views collected while binding pages.
 */
package com.synerel.sibi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.SplashUtils;
import com.synerel.sibi.dao.AdvertDao;
import com.synerel.sibi.entity.Advert;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.advertView.AdvertBannerView;
import com.synerel.sibi.view.advertView.AdvertHolderCreator;
import com.synerel.sibi.view.advertView.AdvertViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdvertisementDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private Activity mContext;
    private ArrayList<Advert> mAdvertList;
    private AdvertBannerView adBanner;
    private AdvertDao mAdvertDao = AdvertDao.getInstance();
    private View view;
    private Dialog mDialog;
    /**
     * Image views bound by BannerViewHolder, kept so onDismiss can recycle them together; being a
     * set, binding the same view again does not add it twice.
     */
    private HashSet<ImageView> imgs = new HashSet<>();

    public AdvertisementDialog(Activity context) {
        // When Tools.isDoToday reports this class, the constructor returns before setting mContext
        // or loading data, so nothing is shown; onClick writes the record this checks.
        if (Tools.isDoToday(getClass())) {
            // 之前已经处理过
            return;
        }
        mContext = context;
        getData();

    }

    /**
     * Each call builds a new instance; the dialog shows itself once the images load, so the caller
     * need not keep the returned object.
     */
    public static AdvertisementDialog getInstance(Activity context) {
        return new AdvertisementDialog(context);
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.Custom_Progress);
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Below API 21 alternate layouts are inflated, both here and for each banner page in
        // BannerViewHolder.createView.
        if(isPreviousLollipopVersions()){
            view = mLayoutInflater.inflate(R.layout.dialog_advertisement2, null);
        } else {
            view = mLayoutInflater.inflate(R.layout.dialog_advertisement, null);
        }
        // findView searches the inflated view, so it can only run after the inflate above.
        findView(R.id.img_close).setOnClickListener(this);
        mDialog.setContentView(view);

        // 点击窗外面是否可以取消
        mDialog.setCanceledOnTouchOutside(false);

        mDialog.setOnDismissListener(this);


        Window mWindow = mDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        // 變暗
        mLayoutParams.dimAmount = 0.4f;
        mLayoutParams.gravity = Gravity.CENTER;
        // 高度
        int mHeight = Tools.getScreenHeight();
        // The window spans the full screen height and width; the visible card is sized separately
        // in initBanner.
        mLayoutParams.height = mHeight;
        // 寬度
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        mWindow.setAttributes(mLayoutParams);
        // On API 19 and above the navigation bar is made translucent, so the dimmed window can
        // draw behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags =
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            mWindow.addFlags(flags);
        }
    }

    private void getData() {
        List<Advert> mList = mAdvertDao.getAdvertList(false, true);
        // Returning here leaves mAdvertList null, so checkDialogCanShow never builds the dialog.
        if (mList == null || mList.isEmpty()) {
            // 数据为空
            return;
        }
        // 最多展示5条广告
        int mLength = Math.min(mList.size(), 5);
        // Copies the first mLength entries, e.g. 8 adverts give mLength 5 and 3 adverts give 3.
        mAdvertList = new ArrayList<>();
        for (int i = 0; i < mLength; i++) {
            mAdvertList.add(mList.get(i));
        }
        // Each callback sets isImageLoaded on its own advert and re-checks; SimpleTarget does not
        // call onResourceReady when a load fails, so one failed picture keeps the dialog hidden.
        for (final Advert item : mAdvertList) {
            Glide.with(mContext).load(item.getPopupPic())
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            item.isImageLoaded = true;
                            checkDialogCanShow();
                        }
                    });
        }

    }

    private void initBanner() {
        // The card is 80% of the screen width and 4/3 as tall: a 1080 px wide screen gives 864 x
        // 1152.
        float mRatio = 4f / 3;
        int mWidth = (int) (Tools.getScreenWidth() * 0.8f);
        int mHeight = (int) (mWidth * mRatio);
        View mCardView = findView(R.id.card_view);
        ViewGroup.LayoutParams mLayoutParams = mCardView.getLayoutParams();
        mLayoutParams.width = mWidth;
        mLayoutParams.height = mHeight;
        mCardView.setLayoutParams(mLayoutParams);

        adBanner = findView(R.id.ad_banner);
        // Each page gets a new BannerViewHolder, which inflates the page and binds its advert
        // image.
        adBanner.setPages(mAdvertList, new AdvertHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        // The show waits 300 ms and is skipped if the activity was destroyed in the meantime,
        // since a dialog cannot be shown on a destroyed activity.
        Tools.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!Tools.isActivityDestroyed(mContext)) {
                    mDialog.show();
                    start();
                }
            }
        }, 300);
    }


    /**
     * 检查当前是否可以展示。判断图片有没有加载完成即可
     */
    private void checkDialogCanShow() {
        // Runs on every image callback and returns while the dialog is showing or any image is
        // pending, so only the call after the last load builds the dialog.
        if (mAdvertList == null || mAdvertList.size() <= 0) {
            return;
        }
        if (isShowing()) {
            return;
        }
        for (Advert item : mAdvertList) {
            if (!item.isImageLoaded) {
                return;
            }
        }
        initDialog();
        initBanner();
    }


    private void dismiss() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    private boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    // 开始轮播
    private void start() {
        // Banner exceptions are logged rather than thrown to the caller.
        try {
            if (adBanner != null) {
                adBanner.start();
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    // 暂停轮播
    private void pause() {
        try {
            if (adBanner != null) {
                adBanner.pause();
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }

    }


    /**
     * Unchecked cast to whatever type the caller assigns; a mismatch fails with ClassCastException
     * at the call site.
     */
    private final <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Stores the record for this class that the constructor checks through Tools.isDoToday,
        // then dismisses.
        if (v.getId() == R.id.img_close) {
            Tools.putDoTodayRecord(getClass());
            dismiss();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Recycles every image view bound into the banner and empties the set, so a later
        // dismissal does not touch them again.
        Tools.recycleImageView(imgs.toArray(new ImageView[0]));
        imgs.clear();
    }


    private class BannerViewHolder implements AdvertViewHolder<Advert> {

        private View mItemView;
        private ImageView img;

        @Override
        public View createView(Context context) {
            if(isPreviousLollipopVersions()){
                mItemView = LayoutInflater.from(context).inflate(R.layout.layout_advert_item2, null);
            }else {
                mItemView = LayoutInflater.from(context).inflate(R.layout.layout_advert_item, null);
            }
            img = (ImageView) mItemView.findViewById(R.id.img);

            return mItemView;
        }

        @Override
        public void onBind(Context context, int position, final Advert item) {
            // Each page loads its picture through Glide again and registers its view in imgs for
            // recycling on dismiss.
            Glide.with(context).load(item.getPopupPic()).into(img);
            imgs.add(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SplashUtils.showAdvertDetail(mContext, item);
                    // With only one page, opening the detail also closes the popup 600 ms later by
                    // clicking the close button, which also writes the record.
                    if(adBanner.getSize() < 2){
                        Tools.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                findView(R.id.img_close).performClick();
                            }
                        }, 600);
                    }
                }
            });
        }
    }

    public static boolean isPreviousLollipopVersions() {
        return Build.VERSION.SDK_INT < 21;
    }
}
