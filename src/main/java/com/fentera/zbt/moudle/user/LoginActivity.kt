package com.fentera.zbt.moudle.user

import android.os.Bundle
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.fentera.zbt.MainFragment
import com.fentera.zbt.moudle.user.login_register.LoginFragment
import com.zb.xiezuofei.zbt.base.BaseActivity

class LoginActivity : BaseActivity() {

    override fun initData() {
    }

    override fun initView() {
        QMUIStatusBarHelper.translucent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The login screen is loaded only when no MainFragment is found, so a recreated activity
        // does not stack a second root.
        if (findFragment(MainFragment::class.java) === null) {
            // The "tag" extra defaults to 0 when the caller leaves it out.
            loadRootFragment(R.id.fl_base_container, LoginFragment.newInstance(intent.getIntExtra("tag", 0)))
        }
    }
}
