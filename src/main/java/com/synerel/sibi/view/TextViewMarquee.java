/*
 * Single-line text whose overflow scrolls as a marquee in each constructor path.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class TextViewMarquee extends AppCompatTextView {

	public TextViewMarquee(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSingleLine(true);
	}

	public TextViewMarquee(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSingleLine(true);
	}

	public TextViewMarquee(Context context) {
		super(context);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSingleLine(true);
	}

	/**
	 * TextView runs a marquee only while it is focused or selected, so always reporting focus
	 * keeps the text scrolling without real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
