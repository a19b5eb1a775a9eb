/*
 * Base dialog with the myDialog theme that inflates the layout a subclass names in getLayoutId
 * when the dialog is created. It keeps an optional confirm/cancel listener for subclasses to call.
 */
package com.fentera.zbx.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.synerel.sibi.R

abstract class BaseDialog(private val mContext: Context) : Dialog(mContext, R.style.myDialog) {

    protected var mListener: OnListener? = null


    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(mContext)
    }

    /**
     * Overrides should call super first so the content view exists before they look up views.
     */
    open fun init(context: Context?) {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        setContentView(view)

    }

    fun setListener(listener: OnListener?) {
        this.mListener = listener
    }

    interface OnListener {

        fun onConfirm()

        fun onCancel()
    }

}
