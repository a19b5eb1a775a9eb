/*
 * Manages one ImageView through a Glide load: the constructor tags the view with the URL and shows
 * a placeholder at once, and the callbacks later set the loaded drawable or an error image. Each
 * callback acts only when the view's tag still equals the URL it reports, then clears the tag, so
 * a view whose tag was changed by a newer listener ignores the older result. In adapt mode the
 * view is sized to screen width minus 20dp, with a height taken from the drawable's aspect ratio
 * within min and max bounds. In that mode the view's layout params must be
 * LinearLayout.LayoutParams, or the cast throws.
 */
package com.synerel.sibi.tool;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synerel.sibi.R;

/**
 * 手动设置ImageView的的宽高
 */
public class GlideRequestListener implements RequestListener<String, GlideDrawable> {

    /**
     * Used only in adapt mode; otherwise both stay 0 and are never applied.
     */
    private int mDefaultWidth;
    private int mDefaultHeight;
    private ImageView img;
    private String url;
    private boolean isAdapt;

    public GlideRequestListener(ImageView img, String url) {
        this(img, url, false);
    }

    public GlideRequestListener(ImageView img, String url, boolean isAdapt) {
        this.img = img;
        this.url = url;
        this.isAdapt = isAdapt;
        init();
    }

    private void init() {
        // The tag must be set before the load starts, because both callbacks compare against it.
        img.setTag(url);


        if (isAdapt) {
            mDefaultWidth = Tools.getScreenWidth() - Tools.dp2px(20f); //图片默认宽 屏幕宽-20dp
            mDefaultHeight = Tools.dp2px(196f);  //图片默认高 196dp
        } else {
            mDefaultWidth = 0;
            mDefaultHeight = 0;
        }

        setDefaultImage();
    }


    @Override
    public boolean onException(Exception e, String url, Target<GlideDrawable> target, boolean b) {


        // A cleared tag reads as the string "null", so it never matches a real URL.
        if (TextUtils.equals(String.valueOf(img.getTag()), url)) {
            setErrorImage();
        }
        img.setTag(null);
        // Returning false lets Glide also run its default handling for the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable mGlideDrawable, String url, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean b2) {
        try {
            // The method returns false, so Glide also sets the resource on its target, in addition
            // to the drawable set here.
            if (TextUtils.equals(String.valueOf(img.getTag()), url)) {
                if (isAdapt) {
                    setImageLayoutParams(mGlideDrawable);
                }

                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setImageDrawable(mGlideDrawable);

                // Only images not served from the memory cache fade in.
                if (isFromMemoryCache == false) {
                    Tools.doFadeinAnimation(img);
                }
            }
            img.setTag(null);
        } catch (Exception e) {
            setErrorImage();
            return false;
        }

        return false;
    }


    /**
     * 设置默认图片
     */
    private void setDefaultImage() {
        if (isAdapt) {
            setDefaultLayoutParams();
        }
        img.setImageResource(R.drawable.ic_default_photo);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
    * 设置错误图片
    */
    private void setErrorImage() {
        if (isAdapt) {
            setDefaultLayoutParams();
        }
       img.setImageResource(R.drawable.ic_error_load_failed);
       img.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    private void setDefaultLayoutParams() {
        // This cast is not guarded, so a view whose parent gives other params throws
        // ClassCastException from the constructor.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        mLayoutParams.width = mDefaultWidth;
        mLayoutParams.height = mDefaultHeight;
        img.setLayoutParams(mLayoutParams);
    }


    /**
     * 调整图片大小
     */
    private void setImageLayoutParams(GlideDrawable mGlideDrawable) {
        try {
            int width = mGlideDrawable.getIntrinsicWidth();
            int height = mGlideDrawable.getIntrinsicHeight();

            int mMaxHeight = img.getMaxHeight();
            int mMinHeight = img.getMinimumHeight();

            // A reported max height of 0 falls back to 192dp, and a min height of 0 falls back to
            // 96dp.
            if (mMaxHeight == 0) mMaxHeight = Tools.dp2px(192f);
            if (mMinHeight == 0) mMinHeight = Tools.dp2px(96f);

            // Example: a default width of 1000 px and a 400 x 300 drawable give scale 2.5 and
            // height 750; with bounds of 288 and 576 px the view gets 1000 x 576. A drawable with
            // no intrinsic width reports -1, which gives a negative height that the min bound
            // lifts.
            float scale = (float) mDefaultWidth / (float) width;

            //按默认宽度的比例计算高度
            int imgHeight = (int) (height * scale);

            // 不能比最大值还大
            imgHeight = Math.min(mMaxHeight, imgHeight);
            // 不能比最小值还小
            imgHeight = Math.max(mMinHeight, imgHeight);

            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            mLayoutParams.width = mDefaultWidth;
            mLayoutParams.height = imgHeight;
            img.setLayoutParams(mLayoutParams);
        } catch (Exception e) {
            // A failure here leaves the placeholder size in place and only prints the trace.
            Tools.printStackTrace(e);
        }
    }


    public ImageView getImg() {
        return img;
    }

    /**
     * init runs only from the constructor, so a view, URL or adapt flag set later does not retag
     * the view, reset the placeholder or recompute the default size.
     */
    public void setImg(ImageView img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAdapt() {
        return isAdapt;
    }

    public void setAdapt(boolean adapt) {
        isAdapt = adapt;
    }


}
