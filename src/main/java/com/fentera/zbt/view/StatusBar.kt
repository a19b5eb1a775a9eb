/*
 * Acts as a spacer whose height matches the status bar, so layouts can reserve that space at the
 * top of the screen.
 */
package com.fentera.zbt.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 处理状态栏高度
 */
class StatusBar : View {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Above API 19 the height comes from QMUIStatusBarHelper. On older versions the view takes
        // no height.
        if (Build.VERSION.SDK_INT > 19) {
            setMeasuredDimension(width, QMUIStatusBarHelper.getStatusbarHeight(context))
        } else {
            setMeasuredDimension(width, 0)
        }
    }
}
