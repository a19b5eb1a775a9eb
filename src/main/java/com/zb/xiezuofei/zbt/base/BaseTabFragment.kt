/*
 * Tab-page base that always registers with EventBus, disables swipe-back, and calls refreshData
 * whenever the page is shown again or resumes while not hidden.
 */
package com.zb.xiezuofei.zbt.base

import com.synerel.sibi.tool.Tools

abstract class BaseTabFragment : BarBaseFragment() {

    override fun getRigisterEventBus(): Boolean {
        return true
    }

    override fun getSupportSwipBack(): Boolean {
        return false
    }

    private var hidden:Boolean =false
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stored so that onResume skips refreshing a tab that is currently hidden.
        this.hidden = hidden
        if (!hidden&&isAdded){
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hidden&&isAdded){
            refreshData()
        }
    }

    open fun refreshData(){

    }
    /**
     * fragment是否可见且所在Activity未销毁
     */
    fun isUsable():Boolean{
        return isVisible&&!Tools.isActivityDestroyed(_mActivity)
    }
}
