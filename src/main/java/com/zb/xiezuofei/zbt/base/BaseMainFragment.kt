package com.zb.xiezuofei.zbt.base

/**
 * Base of the shell's root fragment: it always listens on the bus (login success, trade-tab switch,
 * quick-login events).
 */
abstract class BaseMainFragment : BaseFragment() {

    override fun getRigisterEventBus(): Boolean {
        return true
    }
}
