package com.synerel.sibi.fragment

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.synerel.sibi.R
import com.synerel.sibi.dao.UserDao

/**
 * Base of the Kotlin fragments of the old shell: initData then initView once the activity exists.
 */
abstract class BaseKotlinFragment : BaseFragment(), View.OnClickListener {

    abstract fun initData()

    abstract fun initView()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData runs before initView, so views may use what initData prepared. Both run again
        // whenever onActivityCreated does.
        initData()
        initView()
    }

    /** The layout's heade_toolbar as the activity's action bar, without its title. */
    fun setMainToolbar() {
        // Does nothing outside an AppCompatActivity. If no toolbar view is found, null is passed
        // to setSupportActionBar.
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(view?.findViewById<Toolbar>(R.id.heade_toolbar))
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onClick(v: View?) {
    }

    /** Loads the page's data when it is shown; the pages that load on demand override it. */
    open fun lazyLoad() {
    }

    /** Logged in: a login token is stored (as BaseKotlin.is_login). */
    fun is_login(): Boolean = !UserDao.getInstance().token.isNullOrEmpty()

    /**
     * Throws rather than returning null, so call it only between onCreateView and onDestroyView.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")
}
