// Stand-in for MagicIndicator 1.x WrapPagerIndicator: a rounded block of the fill colour behind the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onPageSelected(Rect selectedTitle) {
        int inset = UIUtil.dip2px(getContext(), 6);
        // Here the block is the title's bounds inset 6dp vertically; the library pads the title
        // text's bounds outward, 6dp vertically and 10dp sideways.
        rect.set(selectedTitle.left, selectedTitle.top + inset, selectedTitle.right, selectedTitle.bottom - inset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
