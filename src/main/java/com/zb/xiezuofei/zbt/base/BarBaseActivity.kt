/*
 * Base activity holding nullable toolbar and action bar references for subclasses.
 */
package com.zb.xiezuofei.zbt.base

import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar

abstract class BarBaseActivity : BaseActivity() {

    var toolbar: Toolbar? = null

    var actionBar: ActionBar? = null

    fun setMainToolbar() {

    }
}
