/*
 * Attaches a drawable resource to one chosen side of a TextView as its compound drawable, leaving
 * the other three sides empty.
 */
package com.synerel.sibi.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Puts the drawable beside the text: orientation 0 left, 1 top, 2 right, 3 bottom.
     */
    public static void setViewOrientationBg(Context context, TextView view, int drawableId, int orientation) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // own minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        Drawable[] sides = new Drawable[4];
        // Out-of-range orientations are clamped: -1 lands in the left slot and 7 in the bottom
        // slot.
        sides[Math.max(0, Math.min(orientation, 3))] = drawable;
        view.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
    }
}
