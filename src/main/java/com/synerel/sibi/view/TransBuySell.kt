/*
 * A buy/sell panel that inflates plug_trans_buysell into itself and takes all of its behaviour
 * from TransBuySellBase1. Each constructor calls myinit after the super constructor, so the layout
 * exists before initView looks up its children.
 */
package com.synerel.sibi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.synerel.sibi.R
import com.synerel.sibi.adapters.TransClickListener

class TransBuySell : TransBuySellBase1 {

    constructor(context: Context) : super(context){
        myinit(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        myinit(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        myinit(context)
    }

    fun myinit(context:Context){
        mContext = context
        // inflate with attachToRoot true returns this view, so mView becomes the panel itself, and
        // the null check stops a second inflation.
        if(mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.plug_trans_buysell, this, true)
        }
    }

    override fun initView(islever:Boolean?,view_ls:View?,mOnClick:TransClickListener?){
        super.initView(islever,view_ls,mOnClick)
    }
}
