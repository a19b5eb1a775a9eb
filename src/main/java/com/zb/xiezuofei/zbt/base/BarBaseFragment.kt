/*
 * Base fragment that finds the shared header views in its root view and installs the toolbar as
 * the host activity's support action bar. It offers presets that set header visibility, icons,
 * titles and backgrounds for particular screens. Each preset calls setBaseToolbar, which calls
 * setToolbar, so the view fields are filled before being changed. Presets use requireView, so they
 * must run after the fragment's view exists; the fragment itself is the click listener for the
 * header views.
 */
package com.zb.xiezuofei.zbt.base

import android.graphics.Typeface
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synerel.sibi.R
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textSizeDimen

abstract class BarBaseFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set only by setToolbar; null until then, or if the layout has no toolbar id.
     */
    var toolbar: Toolbar? = null
        private set

    private var tv_header_back: TextView? = null
    private var header_left_back: ImageView? = null
    private var header_left_all: ImageView? = null
    private var header_title_left: ImageView? = null

    private var header_title: TextView? = null

    val leftBack: ImageView?
        get() = header_left_back

    private var header_title2: TextView? = null

    private var header_title_right: ImageView? = null
    private var header_right_all: ImageView? = null

    protected var header_right_front: ImageView? = null
    private var iv_right_icon: ImageView? = null

    protected var ll_exchange_header: LinearLayout? = null

    private var actionBar: ActionBar? = null

    /**
     * Lookups are skipped when mView is null, leaving the fields null. The host must be an
     * AppCompatActivity or the cast throws. The default title is turned off so the header
     * TextViews carry the title.
     */
    fun setToolbar() {
        mView?.apply {
            toolbar = findViewById(R.id.toolbar)
            header_left_all = findViewById(R.id.header_left_all)
            // this@BarBaseFragment is needed because inside apply, this refers to mView.
            header_left_all?.setOnClickListener(this@BarBaseFragment)
            header_right_all = findViewById(R.id.header_right_all)
            header_right_all?.setOnClickListener(this@BarBaseFragment)
            header_title = findViewById(R.id.tv_header_title)
            header_title2 = findViewById(R.id.tv_header_title2)
            iv_right_icon = findViewById(R.id.header_right_all_icon)
            ll_exchange_header = findViewById(R.id.ll_exchange_header)
        }
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        actionBar = activity.supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Adds the title-side icons and the back text to the views wired for clicks.
     */
    fun setBaseToolbar() {
        setToolbar()
        mView?.run {
            header_title_left = findViewById(R.id.header_title_left)
            header_title_left?.setOnClickListener(this@BarBaseFragment)
            header_title_right = findViewById(R.id.header_title_right)
            header_title_right?.setOnClickListener(this@BarBaseFragment)
            tv_header_back = mView?.findViewById(R.id.tv_header_back)
            tv_header_back?.setOnClickListener(this@BarBaseFragment)
        }
    }

    /**
     * Hides both titles, shows the scan icon at the right and the default header image at the
     * left, and turns the header white.
     */
    fun setMarketToolbar() {
        setBaseToolbar()
        requireView().findViewById<TextView>(R.id.tv_header_title)?.visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tv_header_title2)?.visibility = View.GONE

        val drawable = resources.getDrawable(R.mipmap.home_header_default)
        val drawable_right = resources.getDrawable(R.mipmap.home_scan)
        // setCompoundDrawables draws a drawable at the bounds it already has, so each gets its
        // minimum size here.
        drawable_right.setBounds(
            0, 0, drawable_right.minimumWidth,
            drawable_right.minimumHeight
        )
        drawable.setBounds(
            0, 0, drawable.minimumWidth,
            drawable.minimumHeight
        )

        tv_header_back?.setCompoundDrawables(drawable, null, null, null)
        tv_header_back?.visibility = View.GONE
        iv_right_icon?.visibility = View.VISIBLE
        iv_right_icon?.setImageDrawable(drawable_right)
        header_title_left?.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.home_header_default)
        }
        ll_exchange_header?.setBackgroundResource(R.color.white)
        val heade_toolbar = requireView().findViewById<Toolbar>(R.id.heade_toolbar)
        heade_toolbar?.setBackgroundResource(R.color.white)
    }

    fun setExchangeToolbar() {
        setBaseToolbar()
        tv_header_back?.visibility = View.GONE
        header_title_left?.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.logo_white_sm)
        }
        requireView().findViewById<TextView>(R.id.tv_header_title)?.text = getResString(R.string.main_trans_title)
    }

    /**
     * Type 1 titles the header with my_assets; any other value, such as 0 or 2, uses user_wdxx.
     */
    fun setUserToolbar(type: Int) {
        setBaseToolbar()
        tv_header_back?.visibility = View.GONE
        header_title_left?.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.logo_white_sm)
        }
        if (type == 1) {
            requireView().findViewById<TextView>(R.id.tv_header_title)?.text = getResString(R.string.my_assets)
        } else {
            requireView().findViewById<TextView>(R.id.tv_header_title)?.text = getResString(R.string.user_wdxx)
        }
    }

    /**
     * Unlike most presets, this one and setAssetToolbarbg hide the whole toolbar; the title text
     * is still set.
     */
    fun setUserToolbarbg() {
        setBaseToolbar()
        toolbar?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_header_title)?.text = getResString(R.string.user_wdxx)
    }

    fun setAssetToolbarbg() {
        setBaseToolbar()
        toolbar?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_header_title)?.text = getResString(R.string.my_assets)
    }


    /**
     * Sets the back text color and puts left_back_icon at its left, sized to the drawable's
     * minimum dimensions.
     */
    fun setGestureToolBar() {
        setBaseToolbar()
        tv_header_back?.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_333333))
        val drawable = resources.getDrawable(R.mipmap.left_back_icon)
        drawable.setBounds(
            0, 0, drawable.minimumWidth,
            drawable.minimumHeight
        )
        tv_header_back?.setCompoundDrawables(drawable, null, null, null)
    }


    /**
     * Has no effect until setToolbar has filled header_title.
     */
    fun setTitle(title: String) {
        header_title?.text = title
    }


    /**
     * Shows the second title in place of the first by hiding tv_header_title.
     */
    fun setTitle2(title: String) {
        header_title?.visibility = View.GONE
        header_title2?.text = title
    }

    fun setTitleGone() {
        header_title?.visibility = View.GONE
    }



    /**
     * Hides the first title and styles the second as white, bold text of text_size_20 over a
     * transparent header, with a white back arrow. Unlike the nullable lookups elsewhere, these
     * calls assume both title views exist and throw if either is missing.
     */
    fun setProjectDataTitles() {
        setBaseToolbar()
        var title = requireView().findViewById<TextView>(R.id.tv_header_title)
        title.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_header_title2).textColorResource = R.color.white
        requireView().findViewById<TextView>(R.id.tv_header_title2).textSizeDimen = R.dimen.text_size_20
        requireView().findViewById<TextView>(R.id.tv_header_title2).typeface = Typeface.DEFAULT_BOLD
        val drawable = resources.getDrawable(R.mipmap.white_left_back)
        drawable.setBounds(
            0, 0, drawable.minimumWidth,
            drawable.minimumHeight
        )
        tv_header_back?.setCompoundDrawables(drawable, null, null, null)
        ll_exchange_header?.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Only a tap on tv_header_back is acted on, by passing it to the activity's back handling;
     * other wired header views do nothing here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_header_back -> _mActivity?.onBackPressed()
        }
    }
}
