package com.synerel.sibi.activity.user

import android.os.Bundle
import com.fentera.zbt.moudle.user.SafeCenterFragment
import com.synerel.sibi.R
import com.zb.xiezuofei.zbt.base.BaseActivity

/**
 * 安全中心 of the old shell's user tab: the new shell's safety centre page.
 */
class SafetyCenterActivity : BaseActivity() {

    override fun initData() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment is restored already; loading it again would add a second
        // copy.
        if (findFragment(SafeCenterFragment::class.java) == null) {
            loadRootFragment(R.id.fl_base_container, SafeCenterFragment.newInstance())
        }
    }
}
