/*
 * Lets the user set a gesture password on a GestureLockLayout that runs in set mode (mode 0). The
 * layout reports back through the OnLockResetListener callbacks. Too short a pattern gets a
 * warning and a reset. A first finished pattern prompts the user to draw it again. A matching
 * second pattern is encoded, saved and announced, and the screen closes. A mismatch shows an error
 * and resets. Every reset is posted to a Handler, and those posts are cleared in onDestroyView.
 */
package com.fentera.zbt.moudle.user

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.dysen.gesture.lock.GestureLockLayout
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.ToastUtils
import com.zb.xiezuofei.zbt.base.BarBaseFragment

class SetGestureFragment : BarBaseFragment(), GestureLockLayout.OnLockResetListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_set_gesture
    }

    override fun initData() {

    }

    override fun initView() {
        ll_exchange_header?.setBackgroundColor(ContextCompat.getColor(_mActivity!!, android.R.color.white))
        view!!.findViewById<TextView>(R.id.tv_header_title).visibility = View.GONE

        view!!.findViewById<TextView>(R.id.tv_header_back)?.setText(R.string.cancle)
        view!!.findViewById<TextView>(R.id.tv_header_back)?.setOnClickListener(this)


        // Sets the layout's dotCount and minCount; minCount is passed back as the minimum in
        // onConnectCountUnmatched.
        view!!.findViewById<GestureLockLayout>(R.id.l_gesture_view).dotCount = 3

        view!!.findViewById<GestureLockLayout>(R.id.l_gesture_view).minCount = 6

        // 0: 设置手势密码模式
        view!!.findViewById<GestureLockLayout>(R.id.l_gesture_view).mode = 0

        view!!.findViewById<GestureLockLayout>(R.id.l_gesture_view).setOnLockResetListener(this)

    }

    /**
     * A pattern with zero connections resets without a toast; only a pattern with at least one
     * connection, but too few, warns the user.
     */
    override fun onConnectCountUnmatched(connectCount: Int, minCount: Int) {
        //绘制连点太少
        if (connectCount > 0) {
            ToastUtils.toast(resources.getString(R.string.str_gesture_connect_less_number))
        }
        resetGesture()
    }

    override fun onFirstPasswordFinished(answerList: MutableList<Int>?) {
        ToastUtils.toast(resources.getString(R.string.str_gesture_confirm_pwd)) // 确认密码
        resetGesture()
    }

    override fun onSetPasswordFinished(isMatched: Boolean, answerList: MutableList<Int>?) {
        if (isMatched) {
            ToastUtils.toast(resources.getString(R.string.str_gesture_setting_success)) // 设置成功
            // Each answer value is incremented by one and appended as a string, so answerList [0,
            // 3, 6] becomes "147".
            var pwd = ""
            answerList?.forEach {
                pwd += (it + 1)
            }
            UserDataHandle.saveGseturePwd(pwd)
            // The event is posted only after the password is saved, so receivers can read the new
            // value.
            EventBusUtils.swithGesture()
            _mActivity?.onBackPressed()
        } else {
            ToastUtils.toast(resources.getString(R.string.str_gesture_pwd_error_tips)) // 确认密码前后不一致
            resetGesture()
        }
    }

    /**
     * The 200 ms delay keeps the drawn pattern visible briefly before the layout clears it.
     */
    private fun resetGesture() {
        mHandler.postDelayed({
            view!!.findViewById<GestureLockLayout>(R.id.l_gesture_view).resetGesture()
        }, 200)

    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment.
     */
    private val mHandler = Handler()


    override fun onDestroyView() {

        // Drops pending reset runnables so none calls view!! after the view is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()


    }

    companion object {
        fun newInstance(): SetGestureFragment {
            val args = Bundle()
            val fragment = SetGestureFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

    }

    /**
     * Switches the status bar to dark mode before the fragment handles back.
     */
    override fun onBackPressedSupport(): Boolean {

        QMUIStatusBarHelper.setStatusBarDarkMode(_mActivity!!)
        return super.onBackPressedSupport()

    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)

    }


}
