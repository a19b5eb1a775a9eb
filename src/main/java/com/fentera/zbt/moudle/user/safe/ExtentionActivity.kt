/*
 * Shows the signed-in user's invitation code, lets the user copy it, and opens the invitation
 * list. The activity is the one click listener for both controls and chooses the action by view
 * id. The companion's newInstance starts the screen from any Activity.
 */
package com.fentera.zbt.moudle.user.safe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseActivity
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.UserDataHandle
import kotlinx.android.synthetic.main.activity_extention.*

/**
 * 推广: the user's invitation code, to copy, and the way to the invitation list.
 */
class ExtentionActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extention)
        initToolBar()
        tv_header_title.setText(R.string.my_extention)
        // Read once from the cached user info when the screen is created, so it is not refreshed
        // while the screen stays open.
        tv_invite_code.text = UserDataHandle.getUserInfo().recommendCode
        bnt_copy_code.setOnClickListener(this)
        rl_my_invite.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Copies the text on screen, which is the code as it was set in onCreate.
            R.id.bnt_copy_code -> Tools.copy(tv_invite_code.text.toString(), this)
            R.id.rl_my_invite -> startActivity(Intent(this, MyInviteActivity::class.java))
        }
    }

    companion object {
        /**
         * Starts the activity and returns nothing, despite its name.
         */
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, ExtentionActivity::class.java))
        }
    }
}
