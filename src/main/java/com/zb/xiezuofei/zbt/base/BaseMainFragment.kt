package com.zb.xiezuofei.zbt.base

/**
 * Base of the main (tab host) fragment: it listens to the app's events.
 */
abstract class BaseMainFragment : BaseFragment() {

    /**
     * Always true: every main fragment takes part in the app's events.
     */
    override fun getRigisterEventBus(): Boolean {
        return true
    }
}
