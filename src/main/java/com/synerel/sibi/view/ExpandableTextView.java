/*
 * Inflates the expand/collapse layout and switches the text's line limit. List rows are recycled,
 * so setText takes the caller's SparseBooleanArray and position, and every toggle writes the new
 * state back into that array. A reused row therefore shows the state of the position it is bound
 * to, and positions missing from the array count as collapsed.
 */
package com.synerel.sibi.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.common.screenshot.ScreenShot2;
import com.synerel.sibi.entity.NewsFlash;

/**
 * Text shown collapsed to a few lines with a toggle to expand it; the collapsed state of each
 * list position is kept in the caller's array. The share button shares the flash set with
 * {@link #setNewFlash(NewsFlash)}.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 4;

    private TextView mText;
    private TextView mToggle;
    private NewsFlash mNewFlash;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.expandable_text_view, this, true);
        mText = (TextView) findViewById(R.id.expandable_text);
        mToggle = (TextView) findViewById(R.id.expand_collapse);
        mToggle.setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
    }

    public void setNewFlash(NewsFlash newFlash) {
        mNewFlash = newFlash;
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        mText.setText(text);
        // setText must run before any toggle tap, because onClick reads mCollapsedStatus and
        // mPosition.
        showCollapsed(collapsedStatus.get(position, true));
    }

    private void showCollapsed(boolean collapsed) {
        mText.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        mToggle.setText(collapsed ? R.string.expand : R.string.collapse);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.expand_collapse) {
            // The default of true matches setText's default, so the first tap on a never-toggled
            // position expands it.
            boolean collapsed = !mCollapsedStatus.get(mPosition, true);
            mCollapsedStatus.put(mPosition, collapsed);
            showCollapsed(collapsed);
        } else if (getContext() instanceof Activity) {
            ScreenShot2.shareAct((Activity) getContext(), mNewFlash, null);
        }
    }
}
