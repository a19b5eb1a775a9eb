/*
 * A banner that builds its own ViewPager and a row of dots, centred over the bottom edge.
 * initBanner and the add* calls only store values; nothing takes effect until finishConfig()
 * applies the margins, sets the adapter and attaches a PageIndicator. The adapter creates one
 * ImageView per page, loads it with Glide, clips it to rounded corners when a radius is set and
 * reports taps to the listener. Auto-turning is a Runnable on the main-thread Handler that reposts
 * itself every timerSeconds. It is started by finishConfig, restarted on attach once an adapter
 * exists, and removed on detach. The listener is read at tap time, so addBannerListener can be
 * called at any point.
 */
package com.fentera.zbt.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a pager of images (URLs or drawable ids) with page dots, turning by itself.
 * Configure with initBanner and the add* calls, then finishConfig().
 */
public class BannerViewPager extends FrameLayout {

    private final ViewPager mPager;
    private final LinearLayout mPoints;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<Object> mImages = new ArrayList<>();
    /**
     * pointDp defaults to 6 and stays in dp. The margins and the corner radius are stored in
     * pixels. A timerSeconds of 0 means no auto-turn.
     */
    private int pageMarginLeft, pageMarginRight, pointDp = 6, roundCorners, timerSeconds;
    private OnClickBannerListener mListener;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 3 images, page 2 goes to (2+1)%3 = 0.
            // With one image the page stays put, but the loop keeps rescheduling.
            if (mImages.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            // Reposts itself, so the loop runs until removeCallbacks removes it.
            mHandler.postDelayed(this, timerSeconds * 1000L);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPoints = new LinearLayout(context);
        // The dots are placed over the pager, at the bottom centre.
        addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The images; isGallery shows the neighbouring pages beside the current one. */
    public BannerViewPager initBanner(List<Object> images, boolean isGallery) {
        // A null list becomes an empty one. The caller's list is kept by reference.
        mImages = images == null ? new ArrayList<Object>() : images;
        // Turning off clipping on both the banner and the pager lets neighbouring pages draw into
        // the margins set by addPageMargin.
        setClipChildren(!isGallery);
        mPager.setClipChildren(!isGallery);
        return this;
    }

    public BannerViewPager addPageMargin(int leftDp, int rightDp) {
        // Converted to pixels now, applied as the pager's margins in finishConfig.
        pageMarginLeft = dp(leftDp);
        pageMarginRight = dp(rightDp);
        return this;
    }

    /**
     * Kept in dp and passed unchanged to PageIndicator.
     */
    public BannerViewPager addPoint(int dotDp) {
        pointDp = dotDp;
        return this;
    }

    /**
     * Edits, in place, the FrameLayout params that the constructor gave the dots.
     */
    public BannerViewPager addPointBottom(int bottomDp) {
        ((LayoutParams) mPoints.getLayoutParams()).bottomMargin = dp(bottomDp);
        return this;
    }

    /**
     * Must be set before finishConfig, which reads it together with onAttachedToWindow. Zero or
     * less disables auto-turning.
     */
    public BannerViewPager addStartTimer(int seconds) {
        timerSeconds = seconds;
        return this;
    }

    public BannerViewPager addRoundCorners(int dp) {
        roundCorners = dp(dp);
        return this;
    }

    public BannerViewPager finishConfig() {
        // The margins narrow the pager inside the frame, leaving room for neighbouring pages.
        LayoutParams lp = (LayoutParams) mPager.getLayoutParams();
        lp.leftMargin = pageMarginLeft;
        lp.rightMargin = pageMarginRight;
        mPager.setLayoutParams(lp);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the list's size, read from the list passed to initBanner.
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The radius is read when the outline is drawn, so it uses the value last
                        // set by addRoundCorners.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundCorners);
                    }
                });
                // Clips to the outline only when the radius is above zero.
                image.setClipToOutline(roundCorners > 0);
                // Glide's load takes both URL strings and drawable ids, which is why the list
                // holds Objects.
                Glide.with(container.getContext()).load(mImages.get(position)).into(image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this page was created.
                        if (mListener != null) mListener.onBannerClick(position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clears the old listeners so that calling finishConfig again does not stack several
        // indicators.
        mPager.clearOnPageChangeListeners();
        mPager.addOnPageChangeListener(new PageIndicator(getContext(), mPoints, mImages.size(), pointDp));
        // Removing before posting keeps only one pending turn when finishConfig runs more than
        // once.
        mHandler.removeCallbacks(mTurn);
        if (timerSeconds > 0) mHandler.postDelayed(mTurn, timerSeconds * 1000L);
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mTurn);
        // Restarts the loop after a re-attach, but only once finishConfig has set an adapter.
        if (timerSeconds > 0 && mPager.getAdapter() != null) mHandler.postDelayed(mTurn, timerSeconds * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating turn while the view is detached.
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // Converts dp to pixels with the display density: 6 dp at density 3 gives 18 px, cut to an
        // int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Receives the index of the tapped page.
     */
    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }
}
