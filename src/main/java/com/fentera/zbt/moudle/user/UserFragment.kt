/*
 * Builds the user tab: it shows the cached user's profile and ranks, and sends taps on its rows to
 * other screens, to a login prompt, or to placeholder toasts. initView points every clickable row
 * at onClick, which dispatches by view id. initViewData fills the profile widgets from the cached
 * UserInfoModel. setSysConfigShow shows or hides the launchpad and partner rows from the cached
 * system config each time the tab becomes visible. refreshData asks for fresh user info and the
 * news categories, and the category reply only updates aboutUsId, which the "about us" tap later
 * sends with the announcement request. Event-bus messages for logout, user-info refresh and
 * system-config refresh re-run the matching view update.
 */
package com.fentera.zbt.moudle.user

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.synerel.sibi.R
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.fentera.zbt.WebFragment
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.MsgCategoryModel
import com.fentera.zbt.http.bean.NewsAnnounceModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.UserInfoModel
import com.fentera.zbt.http.bean.WrapperResultModel
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.moudle.fund.AssetFragment
import com.fentera.zbt.moudle.user.plan.ProjectDataFragment
import com.fentera.zbt.moudle.user.safe.ExtentionActivity
import com.fentera.zbt.moudle.user.safe.IdentityAuthStatusAnalyse
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.ToastUtils
import com.zb.xiezuofei.zbt.base.BaseTabFragment
import java.util.HashMap

class UserFragment : BaseTabFragment() {

    /**
     * Snapshot read from UserDataHandle in initViewData; it can be null, and its coinName feeds
     * both the plan row title and the ProjectDataFragment argument.
     */
    private var userInfo: UserInfoModel? = null

    /**
     * Set in initViewData: when logged in it comes from a string template, so a null userName
     * shows as the text "null"; when logged out it holds the welcome resource string.
     */
    private var userName: String = ""

    /**
     * Holds the user's real name, or an empty string if that is null, or the not-logged-in
     * resource label.
     */
    private var realName: String = ""

    /**
     * Category id sent with the about-us announcement request; it starts at 3 and is replaced by
     * getMessageData when a category named "关于我们" comes back.
     */
    private var aboutUsId: Int? = 3

    companion object {
        /**
         * Gives the fragment an empty argument Bundle; nothing is passed in.
         */
        fun newInstance(): UserFragment {
            val args = Bundle()
            val fragment = UserFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_user
    }

    override fun initData() {

    }

    /**
     * Re-applies the config flags every time this tab is shown, not only when it is created, so
     * the launchpad and partner rows follow the latest cached config.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        setSysConfigShow()
    }

    /**
     * Each registered view sends its click to this fragment's onClick; an id registered here with
     * no branch in onClick's when does nothing on tap.
     */
    override fun initView() {
        view!!.findViewById<View>(R.id.ll_user_head).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rlayout_safety).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rlayout_validator).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_partner).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_tg).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_help_center).setOnClickListener(this)

        view!!.findViewById<View>(R.id.rl_setting).setOnClickListener(this)

        view!!.findViewById<View>(R.id.rl_kf).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_launchpad).setOnClickListener(this)

        view!!.findViewById<View>(R.id.rl_plan).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rlayout_zichan).setOnClickListener(this)

        view!!.findViewById<View>(R.id.rlayout_bindpaytype).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_address_manage).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_safe_center).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rlayout_myshouyi_liulanqi).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_item_head).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_safe_center_about_us).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_safe_center_help).setOnClickListener(this)
        view!!.findViewById<View>(R.id.rl_service).setOnClickListener(this)
        view!!.findViewById<View>(R.id.iv_setting).setOnClickListener(this)

    }

    /**
     * Reads the cached user once and branches on isLogin rather than on userInfo being null, so
     * the later planStatus and realAuth checks still guard against a null userInfo separately.
     */
    override fun initViewData() {

        userInfo = UserDataHandle.getUserInfo()

        if (isLogin()) {
            userName = "${userInfo?.userName}"
            realName = userInfo?.realName ?: ""
            view!!.findViewById<TextView>(R.id.txt_level).setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.tv_login_no).setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.tv_nick_name).setVisibility(View.VISIBLE)
            view!!.findViewById<TextView>(R.id.txt_level)?.setText(userInfo?.vipLevelName)
            view!!.findViewById<TextView>(R.id.tv_nick_name)?.setText(userName)

            view!!.findViewById<TextView>(R.id.tv_super_node).setVisibility(View.VISIBLE)
            // star 0 shows "普通用户", 1 shows "S1" and 2 shows "S2"; any other value leaves whatever
            // text the view already had.
            if (userInfo?.star == 0) {
                view!!.findViewById<TextView>(R.id.tv_super_node)?.setText("普通用户")
            } else if (userInfo?.star == 1) {
                view!!.findViewById<TextView>(R.id.tv_super_node)?.setText("S1")
            } else if (userInfo?.star == 2) {
                view!!.findViewById<TextView>(R.id.tv_super_node)?.setText("S2")
            }

            view!!.findViewById<TextView>(R.id.tv_gaoji_hehuoren).setVisibility(View.VISIBLE)
            // stars 0 to 4 map to five partner titles, for example 3 gives "高级合伙人"; other values
            // leave the previous text in place.
            if (userInfo?.stars == 0) {
                view!!.findViewById<TextView>(R.id.tv_gaoji_hehuoren)?.setText("普通用户")
            } else if (userInfo?.stars == 1) {
                view!!.findViewById<TextView>(R.id.tv_gaoji_hehuoren)?.setText("初级合伙人")
            } else if (userInfo?.stars == 2) {
                view!!.findViewById<TextView>(R.id.tv_gaoji_hehuoren)?.setText("中级合伙人")
            } else if (userInfo?.stars == 3) {
                view!!.findViewById<TextView>(R.id.tv_gaoji_hehuoren)?.setText("高级合伙人")
            } else if (userInfo?.stars == 4) {
                view!!.findViewById<TextView>(R.id.tv_gaoji_hehuoren)?.setText("终级合伙人")
            }
        } else {
            // Logged out: the rank views are hidden, the login prompt is shown and the default
            // head image replaces any avatar.
            view!!.findViewById<TextView>(R.id.tv_super_node).setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.tv_gaoji_hehuoren).setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.tv_login_no).setVisibility(View.VISIBLE)
            view!!.findViewById<TextView>(R.id.tv_nick_name).setVisibility(View.GONE)
            view!!.findViewById<ImageView>(R.id.iv_icon_head)
                .setImageResource(R.mipmap.ico_user_setting_default_head_no_login)
            view!!.findViewById<TextView>(R.id.tv_super_node).setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.txt_level).setVisibility(View.GONE)
            userName = getResString(R.string.user_dlzc_welecome)
            realName = getResString(R.string.label_myself_no_login)
        }

        // The plan row shows only when planStatus is exactly 1, and its title formats
        // R.string.cockpit with the coin name, the same text used when the row is tapped.
        if (userInfo != null && userInfo!!.planStatus == 1) {
            view!!.findViewById<RelativeLayout>(R.id.rl_plan).setVisibility(View.VISIBLE)
            view!!.findViewById<TextView>(R.id.tv_cockpit_name)
                .setText(resources.getString(R.string.cockpit, userInfo?.coinName))
        } else {
            view!!.findViewById<RelativeLayout>(R.id.rl_plan).setVisibility(View.GONE)
        }

        // realAuth 2 shows the certified label and any other value clears it; when userInfo is
        // null the label keeps its previous text.
        if (userInfo != null) {
            val status = userInfo!!.realAuth
            if (status == 2) {
                view!!.findViewById<TextView>(R.id.tv_sm_status).setText(getResString(R.string.label_myself_certified))
            } else {
                view!!.findViewById<TextView>(R.id.tv_sm_status).setText("")
            }

        }

    }

    /**
     * Rows that need an account check isLogin first and call toLogin otherwise; the safe center,
     * settings, head item, browser, plan, partner and launchpad rows open without that check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_help_center -> {
                ToastUtils.toast("敬请期待")
            }
            R.id.rlayout_safety, R.id.rlayout_zichan -> {
                ToastUtils.toast("敬请期待")
            }
            R.id.rlayout_validator -> {
                if (isLogin()) {
                    IdentityAuthStatusAnalyse(_mActivity).doStatusAnalyse()
                } else {
                    toLogin()
                }
            }

            R.id.rlayout_bindpaytype -> {
                if (isLogin()) {

                    // Writes "user" under the key "user" in SharedPreUtils before AssetFragment is
                    // pushed, so the value is already stored when that fragment starts.
                    SharedPreUtils.getInstance().putString("user", "user")
                    toSupportFragment(true, AssetFragment.newInstance())
                } else {
                    toLogin()
                }
            }
            R.id.rl_address_manage -> {
                ToastUtils.toast("敬请期待")
            }
            R.id.rl_safe_center -> {
                toSupportFragment(true, SafeCenterFragment.newInstance())
            }
            R.id.iv_setting, R.id.rl_setting -> {
                UIHelper.showMoreSet(_mActivity)
            }

            R.id.rl_service -> {

                if (isLogin()) {
                    UIHelper.showKf(_mActivity)
                } else {
                    toLogin()
                }

            }

            R.id.rl_tg -> {
                if (isLogin()) {
                    ExtentionActivity.newInstance(_mActivity)
                } else {
                    toLogin()
                }
            }

            R.id.rl_item_head -> {
                toSupportFragment(true, MyselfFragment.newInstance())
            }

            R.id.rl_safe_center_about_us -> {
                if (isLogin()) {
                    // Sends the current aboutUsId, which is still 3 until getMessageData has
                    // received a matching category.
                    getNewsAnnouncementData(aboutUsId, "关于我们")
                } else {
                    toLogin()
                }
            }
            R.id.rl_safe_center_help -> {
                if (isLogin()) {
                    toSupportFragment(false, HelpCenterFragment.newInstance())
                } else {
                    toLogin()
                }
            }
            R.id.rlayout_myshouyi_liulanqi -> {
                UIHelper.showLiuLanQi(_mActivity)
            }
            R.id.rl_plan -> {
                // Passes the same formatted cockpit title that initViewData put on the row.
                toSupportFragment(
                    true,
                    ProjectDataFragment.newInstance(
                        getString(
                            R.string.cockpit,
                            userInfo?.coinName
                        )
                    )
                )
            }
            R.id.rl_partner -> {
                // The URL is wwwUrl followed by "partner?lang=", then "en" or "cn"; for example a
                // base "W" gives "Wpartner?lang=en", so the base must already end with its path
                // separator.
                toSupportFragment(
                    false, WebFragment.newInstance(
                        getString(R.string.partner),
                        "${APIServerManager.instance().wwwUrl()}partner?lang=${if (Tools.isLanguageEnglish()) "en" else "cn"}"
                    )
                )
            }
            R.id.rl_launchpad -> {
                // Built the same way as the partner URL, with the "activity" path.
                toSupportFragment(
                    false, WebFragment.newInstance(
                        getString(R.string.launchpad),
                        "${APIServerManager.instance().wwwUrl()}activity?lang=${if (Tools.isLanguageEnglish()) "en" else "cn"}"
                    )
                )
            }
            R.id.rl_kf -> {
                ToastUtils.toast("敬请期待")
            }
        }
    }

    /**
     * Fetches the user info and the message categories on each refresh; the category reply can
     * change aboutUsId.
     */
    override fun refreshData() {
        super.refreshData()
        getUserInfo()
        getMessageData()
    }

    /**
     * The view check comes first because initViewData calls view!! on every widget; the config
     * refresh checks isAdded instead before calling setSysConfigShow.
     */
    override fun getMessage(msg: Message) {
        super.getMessage(msg)

        if (EventBusUtils.isExit_Login(msg) || EventBusUtils.isRefreshUserInfo(msg)) {
            if (view != null)
                initViewData()
        } else if (EventBusUtils.isRefreshSystemConfig(msg)) {
            if (isAdded)
                setSysConfigShow()
        }
    }

    /**
     * subscription == 1 shows the launchpad row and partner == 1 shows the partner row; a null
     * config hides both. It uses view!!, so callers must only run it while the view exists.
     */
    fun setSysConfigShow() {
        var bean = HttpDataHandle.getSystemConfig()
        if (bean != null && bean.subscription == 1) {
            view!!.findViewById<LinearLayout>(R.id.rl_launchpad).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<LinearLayout>(R.id.rl_launchpad).setVisibility(View.GONE)
        }
        //合伙人
        if (bean != null && bean.partner == 1) {
            view!!.findViewById<LinearLayout>(R.id.rl_partner).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<LinearLayout>(R.id.rl_partner).setVisibility(View.GONE)
        }
    }


    /***
     * 获取消息数据
     */
    fun getMessageData() {
        // The category request sends no parameters.
        val params = HashMap<String, String>()
        val observer = object : MyObserver<ResultsModel>() {
            override fun onSuccess(t: ResultsModel) {
                val result = WrapperResultModel.newInstance(t)
                try {
                    // The reply can arrive after the view is gone, and then it is dropped without
                    // touching aboutUsId.
                    if (null == view) return
                    if (result.isFailed()) return
                    if (result.getList(MsgCategoryModel::class.java) == null) {
                        return
                    }
                    val list = result.getList(MsgCategoryModel::class.java) ?: return
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    // Compares each category name with "关于我们"; if several match, the last one's id
                    // is kept.
                    for (x in list) {
                        val model = x as MsgCategoryModel
                        if (model.categoryName.equals("关于我们")) {
                            aboutUsId = model.id
                        }
                    }

                } catch (e: java.lang.Exception) {
                    // Any exception while parsing is only printed, and aboutUsId keeps its earlier
                    // value.
                    Tools.printStackTrace(e)
                }
            }

        }
        UserSource.instance().getNewsCategory(params, observer)
    }

    /**
     * 获取公告列表
     */
    fun getNewsAnnouncementData(id: Int?, categoryName: String) {
        val params = HashMap<String, String>()
        // The id goes in as text, so a null id is sent as the string "null".
        params["category"] = "$id"
        val observer = object : MyObserver<ResultsModel>() {
            override fun onSuccess(t: ResultsModel) {
                val result = WrapperResultModel.newInstance(t)
                try {
                    // The fragment navigation below needs a live view, so a late reply is ignored.
                    if (null == view) return
                    if (result.isFailed()) return
                    if (result.getList(NewsAnnounceModel::class.java) == null) {
                        return
                    }
                    val list = result.getList(NewsAnnounceModel::class.java) ?: return
                    // An empty list gets the "没有数据" toast and no navigation.
                    if (list.isNullOrEmpty()) {
                        ToastUtils.toast("没有数据")
                        return
                    }
                    if (list.size > 0) {

                        // Exactly one announcement opens straight into NewsAnnouceFragment with
                        // its title, contents, 0, the category name and its creation time; two or
                        // more open NewsListFragment with the id as text.
                        if (list.size == 1) {
                            val model = list.get(0)
                            toSupportFragment(
                                false,
                                NewsAnnouceFragment.newInstance(
                                    model.title,
                                    model.contents,
                                    0,
                                    categoryName,
                                    model.createTime
                                )
                            )
                        } else {
                            toSupportFragment(
                                false,
                                NewsListFragment.newInstance(id.toString(), categoryName)
                            )
                        }
                    } else {
                        ToastUtils.toast("没有数据")
                    }
                } catch (e: java.lang.Exception) {
                    // Exceptions from parsing or navigation are only printed, so a failed reply
                    // leaves the user on this screen.
                    Tools.printStackTrace(e)
                }
            }

        }
        // Starts the announcement request for the category given in params; every outcome is
        // handled in the observer above.
        UserSource.instance().getNewsAnnouncement(params, observer)

    }
}
