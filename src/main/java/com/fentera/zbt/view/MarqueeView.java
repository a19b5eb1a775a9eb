/*
 * Wraps a text banner so callers hand it a list of strings and get clicks back as a position plus
 * the text view on screen. startWithList loads the texts before it starts the cycling.
 */
package com.fentera.zbt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synerel.sibi.view.textbannerlibrary.ITextBannerItemClickListener;
import com.synerel.sibi.view.textbannerlibrary.TextBannerView;

/** The home notice line: a {@link TextBannerView} started with its list of texts. */
public class MarqueeView extends TextBannerView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(java.util.List<String> texts) {
        setDatas(texts);
        startViewAnimator();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                // The library's clicked string is dropped. The view passed on is whatever
                // getCurrentView returns at the moment of the click, cast to TextView.
                listener.onItemClick(position, (TextView) getCurrentView());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
