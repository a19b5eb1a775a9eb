/*
 * A dialog that spins an image without end while shown. Its view and animation are built in init,
 * which runs from onCreate on the first show, so show must call super before starting the
 * animation.
 */
package com.fentera.zbx.view.dialog

import android.content.Context
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.synerel.sibi.R

class LoadingDialog(context: Context) : BaseDialog(context) {
    lateinit var loading: ImageView
    lateinit var rotate: RotateAnimation

    override fun getLayoutId(): Int {
        return R.layout.zbt_dialog_loading
    }

    override fun init(context: Context?) {
        super.init(context)
        setCanceledOnTouchOutside(false)
        loading = findViewById(R.id.img_loading_bg)
        // Rotates a full turn about the image's own center.
        rotate = RotateAnimation(
            0F,
            360F,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5F,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5F
        )
        rotate.interpolator = LinearInterpolator()//不停顿
        rotate.repeatCount = -1//重复次数
        rotate.fillAfter = true//停止后的状态
        rotate.duration = 2000//动画持续时间
    }

    /**
     * Back press hides rather than dismisses, so the same dialog can be shown again.
     */
    override fun onBackPressed() {
        hide()
    }

    override fun show() {
        super.show()
        loading.startAnimation(rotate)
    }

    override fun hide() {
        super.hide()
        // The guard covers hide being called before a first show has created the views.
        if (::loading.isInitialized) loading.clearAnimation()
    }
}
