/*
 * TransDepthBase with is_horizontal set to true before the base myinit runs, so the base init sees
 * it; nothing else is added.
 */
package com.synerel.sibi.view

import android.content.Context
import android.util.AttributeSet

class TransDepth1 : TransDepthBase {
    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun myinit(context: Context) {
        is_horizontal = true

        super.myinit(context)

    }

}
