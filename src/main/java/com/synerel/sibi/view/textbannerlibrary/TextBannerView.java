/*
 * Builds one single-line TextView for each string given to setDatas and lets the ViewFlipper cycle
 * through them every three seconds. A tap reports the line currently shown to the listener.
 */
package com.synerel.sibi.view.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/** One line of text at a time from a list, turning to the next line every few seconds. */
public class TextBannerView extends ViewFlipper {

    private List<String> mDatas = new ArrayList<>();
    private ITextBannerItemClickListener mListener;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the empty check, mDatas.get would throw when no lines have been set.
                if (mListener != null && !mDatas.isEmpty()) {
                    mListener.onItemClick(mDatas.get(getDisplayedChild()), getDisplayedChild());
                }
            }
        });
    }

    public void setDatas(List<String> datas) {
        // The list is stored as given, so its indexes must keep matching the child views; changing
        // it afterward without calling again breaks the click lookup.
        mDatas = datas;
        removeAllViews();
        for (String text : datas) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv);
        }
        // A single line never flips, and an empty list never starts flipping.
        if (datas.size() > 1) startViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    public void startViewAnimator() {
        if (mDatas.size() > 1) startFlipping();
    }

    public void stopViewAnimator() {
        stopFlipping();
    }
}
