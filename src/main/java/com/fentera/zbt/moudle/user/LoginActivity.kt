package com.fentera.zbt.moudle.user

import android.os.Bundle
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.fentera.zbt.MainFragment
import com.fentera.zbt.moudle.user.login_register.LoginFragment
import com.fentera.zbt.moudle.user.login_register.RegisterFragment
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
            // The "tag" extra defaults to 0 when the caller leaves it out; a "register" extra (1 register,
            // 2 reset the login password) opens that form instead.
            val register = intent.getStringExtra("register")
            loadRootFragment(R.id.fl_base_container, if (register == null) LoginFragment.newInstance(intent.getIntExtra("tag", 0))
                else RegisterFragment.newInstance(register.toInt()))
        }
    }
}
