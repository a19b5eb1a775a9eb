/*
 * Wraps a PopupWindow configured through the nested builder, which writes its options straight
 * into a private instance. create() builds the PopupWindow, and the show methods dim the host
 * activity's window before showing it. A dismiss listener added at build time sets the window
 * alpha back to 1, so the dimming is undone however the popup closes. setView() must come before
 * create(), because build() measures the content view.
 */
package com.synerel.sibi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built with {@link PopupWindowBuilder}: a content view, an optional size and an optional
 * dimming of the activity behind it while it shows.
 */
public class CustomPopWindow {

    private Context mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;
    /**
     * Stays WRAP_CONTENT unless size() is called. build() replaces that constant with the measured
     * size, so getHeight() can return real pixels.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mBackgroundDark;
    private float mBgDarkAlpha = 0.7f;
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        // Set together with outside-touchable, because PopupWindow relies on a background drawable
        // to close on outside touches on older platform versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        // Measured now so that getHeight() can place the popup before it is shown.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Only WRAP_CONTENT values are replaced; an explicit size keeps its value. The PopupWindow
        // was already created with the earlier values, so these updates affect only what
        // getHeight() reports.
        if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) mWidth = mContentView.getMeasuredWidth();
        if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) mHeight = mContentView.getMeasuredHeight();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        return this;
    }

    private void setWindowAlpha(float alpha) {
        // mWindow is set only by darkenBackground(), so a popup that never dimmed has nothing to
        // restore.
        if (mWindow == null) return;
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = alpha;
        mWindow.setAttributes(lp);
    }

    private void darkenBackground() {
        // Only an Activity context has a window to dim; with any other context the popup shows
        // undimmed even when dimming is enabled.
        if (mBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            setWindowAlpha(mBgDarkAlpha);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        darkenBackground();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darkenBackground();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow mPop;

        public PopupWindowBuilder(Context context) {
            mPop = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPop.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mPop.mWidth = width;
            mPop.mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mPop.mBackgroundDark = dark;
            return this;
        }

        /**
         * Window alpha while the popup shows: 1 leaves it unchanged and lower values darken it;
         * the default is 0.7.
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mPop.mBgDarkAlpha = alpha;
            return this;
        }

        public CustomPopWindow create() {
            return mPop.build();
        }
    }
}
