/*
 * Draws a depth chart of bids and asks around the view's middle. setData sorts the bids from high
 * to low and the asks from low to high, then asks for a redraw. onDraw fills one stepped area per
 * side, with each step's height set by the running volume total. It then writes the lowest bid
 * price at the left edge and the highest ask price at the right edge, rounded to pricePoint
 * decimals.
 */
package com.fentera.zbt.moudle.exchange

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.fentera.zbt.bean.DepthDataBean
import java.math.BigDecimal

/**
 * The K-line screen's depth chart: cumulative bid volume steps down to the left of the middle, cumulative
 * ask volume steps up to the right, with the outer prices written at the ends.
 */
class DepthMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val buys = ArrayList<DepthDataBean>()
    private val sells = ArrayList<DepthDataBean>()
    private var pricePoint = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setData(buyList: List<DepthDataBean>, sellList: List<DepthDataBean>, pricePoint: Int) {
        buys.clear()
        // Sorting bids from high to low makes them run outward from the middle toward lower
        // prices, the mirror of the asks.
        buys.addAll(buyList.sortedByDescending { it.price })
        sells.clear()
        sells.addAll(sellList.sortedBy { it.price })
        this.pricePoint = pricePoint
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn unless both sides have levels and the view has a size.
        if (buys.isEmpty() || sells.isEmpty() || width == 0 || height == 0) return
        // Both sides share the larger total as the scale. With bids totalling 30 and asks 20, the
        // bid area reaches the top and the ask area reaches two-thirds of the height.
        val maxVol = Math.max(buys.sumByDouble { it.volume.toDouble() }, sells.sumByDouble { it.volume.toDouble() }).toFloat()
        if (maxVol <= 0f) return
        val half = width / 2f
        // A negative step walks left. With a width of 400 and 4 bids, each step is -50, going from
        // x=200 to x=0.
        drawSide(canvas, buys, half, -half / buys.size, maxVol, Color.parseColor("#662E7D32"))
        drawSide(canvas, sells, half, half / sells.size, maxVol, Color.parseColor("#66E53935"))
        paint.color = Color.GRAY
        paint.textSize = 24f
        // After sorting, the last bid is the lowest price, written at the left edge.
        canvas.drawText(price(buys.last()), 0f, height - 4f, paint)
        val high = price(sells.last())
        // Subtracting the text width right-aligns the highest ask price at the right edge.
        canvas.drawText(high, width - paint.measureText(high), height - 4f, paint)
    }

    private fun drawSide(canvas: Canvas, list: List<DepthDataBean>, startX: Float, step: Float, maxVol: Float, color: Int) {
        val path = Path()
        path.moveTo(startX, height.toFloat())
        var cum = 0f
        var x = startX
        for (level in list) {
            cum += level.volume
            // y counts down from the bottom. cum equal to maxVol gives y=0, which is the top.
            val y = height - cum / maxVol * height
            path.lineTo(x, y)
            x += step
            // Each level draws a flat run followed by a vertical jump at the next level, which
            // gives the stepped outline.
            path.lineTo(x, y)
        }
        // Drops to the baseline so that close() seals the area along the bottom.
        path.lineTo(x, height.toFloat())
        path.close()
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas.drawPath(path, paint)
    }

    private fun price(level: DepthDataBean) =
        BigDecimal(level.price.toDouble()).setScale(pricePoint, BigDecimal.ROUND_HALF_UP).toPlainString()
}
