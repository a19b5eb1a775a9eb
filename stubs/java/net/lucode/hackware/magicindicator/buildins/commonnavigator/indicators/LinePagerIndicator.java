// Stand-in for MagicIndicator 1.x LinePagerIndicator: a line in the first given colour under the selected
// title; it moves without the interpolated animation.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    /**
     * Ignored here; the library's LinePagerIndicator uses this interpolator to ease the line's
     * start edge while pages scroll.
     */
    public void setStartInterpolator(Interpolator interpolator) {
    }

    public void setEndInterpolator(Interpolator interpolator) {
    }

    @Override
    public void onPageSelected(Rect selectedTitle) {
        int height = UIUtil.dip2px(getContext(), 3);
        rect.set(selectedTitle.left, selectedTitle.bottom - height, selectedTitle.right, selectedTitle.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }
}
