/*
 * A radio button that draws a horizontal line along its bottom edge, colored by whether it is
 * checked. The two colors and the stroke width are read once from the LineRadioButton styleable in
 * init. A checked-change listener asks for a redraw. onDraw then stores the canvas and the current
 * size in fields before bottomLine reads them to draw the line.
 */
package com.fentera.zbx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v7.widget.AppCompatRadioButton
import android.util.AttributeSet
import com.synerel.sibi.R

class LineRadioButton : AppCompatRadioButton {

    /**
     * 画布
     */
    private var mCanvas: Canvas? = null

    /**
     * 选择时线条颜色
     */
    private var yesColor: Int = 0

    /**
     * 未选择时线条颜色
     */
    private var noColor: Int = 0

    /**
     * 线条宽度
     */
    private var lineWidth: Float = 0.toFloat()

    /**
     * View的高度
     */
    private var viewHeight: Int = 0

    /**
     * View的宽度
     */
    private var viewWidth: Int = 0

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Called by every constructor after super; the first two pass defStyleAttr 0.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val dm = resources.displayMetrics
        val scale = dm.density
        val array = context.obtainStyledAttributes(attrs, R.styleable.LineRadioButton, defStyleAttr, 0)
        // 属性下标: 2 选择时颜色, 1 未选择时颜色, 0 线条宽度
        yesColor = array.getColor(2, 0xFFFF0000.toInt())
        noColor = array.getColor(1, 0xFFFF0000.toInt())
        // If the width attribute is absent, the default is one density-independent pixel converted
        // to pixels: with density 3 the line is 3px wide.
        lineWidth = array.getDimension(0, 1 * scale)
        array.recycle()

        setCheckedChange()
    }

    /**
     * Redraws on each checked change so the line switches color; a listener set later on this
     * button replaces this one.
     */
    private fun setCheckedChange() {
        setOnCheckedChangeListener { _, _ -> postInvalidate() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mCanvas = canvas
        viewHeight = height
        viewWidth = width

        // The fields must be set before this call, since bottomLine reads them rather than taking
        // arguments.
        bottomLine()
    }

    /**
     * 底部线条
     */
    private fun bottomLine() {
        // Does nothing until onDraw has stored a canvas.
        mCanvas?.run {
            val mPaint = Paint()
            mPaint.isAntiAlias = true
            mPaint.style = Paint.Style.STROKE
            if (isChecked) {
                mPaint.color = yesColor
            } else {
                mPaint.color = noColor
            }
            mPaint.strokeWidth = lineWidth
            this.drawLine(0f, viewHeight.toFloat(), viewWidth.toFloat(), viewHeight.toFloat(), mPaint)
        }
    }
}
