package com.fentera.zbt.moudle.user.safe

import android.os.Bundle
import com.synerel.sibi.R
import com.fentera.zbt.moudle.user.login_register.CountryFragment
import com.zb.xiezuofei.zbt.base.BaseActivity

/**
 * Hosts the country picker for the identity form; the picked country goes back on the bus.
 */
class CountryActivity : BaseActivity() {

    override fun initData() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the picker itself, and loading it again
        // would stack a second copy.
        if (findFragment(CountryFragment::class.java) == null) {
            loadRootFragment(R.id.fl_base_container, CountryFragment.newInstance())
        }
    }
}
