/*
 * Drives the user tab screen: a header with account name, nickname, VIP badge and verification
 * state, two fixed cards for security and identity verification, a fixed grid of four settings
 * entries and a server-fed grid of extra entries. initData captures the activity and fills the
 * fixed entry list. initView builds both grid adapters and their click handlers from that state.
 * notifyData pushes the inherited entranceList2 into the second grid, and initViewData refreshes
 * the header from UserDao, asking getMyselfInfo for profile details when logged in. Protected
 * destinations check is_login() and route guests to the login screen instead.
 */
package com.synerel.sibi.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.joanzapata.android.BaseAdapterHelper
import com.joanzapata.android.QuickAdapter
import com.synerel.sibi.R
import com.synerel.sibi.activity.MainActivity
import com.synerel.sibi.activity.notice.NoticeSynchronization
import com.synerel.sibi.activity.user.myself.MyselfActivity
import com.synerel.sibi.dao.UserDao
import com.synerel.sibi.entity.AppEntrance
import com.synerel.sibi.entity.MyselfResult
import com.synerel.sibi.entity.UserInfo
import com.synerel.sibi.subscribers.SubscriberOnNextListener2
import com.synerel.sibi.tool.ChangeLanguageHelper
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.view.CustomGridView
import com.synerel.sibi.view.textbannerlibrary.TextBannerView

/**
 * The shadowing is deliberate: notifyData copies the inherited entranceList2 into a local of the
 * same name so the null check can smart-cast it.
 */
@Suppress("NAME_SHADOWING")
class UserFragment : UserAssetBase() {

    /**
     * Set in initData and used as the context for both adapters, every Glide load and every
     * UIHelper navigation, so initView depends on initData having run first.
     */
    var mActivity: Activity? = null

    private var user_name: String? = ""

    private var user_level: String? = ""

    private var user_levelUrl: String? = ""

    private var mView: View? = null

    private var userInfo: UserInfo? = null

    /**
     * Copied from MainActivity in initData and read by quickAdapter1 while binding rows, so it
     * only affects rows bound after initData runs.
     */
    var is_newapp = false   //是否是新功能

    private var mNotice: NoticeSynchronization? = null

    private var mtv_user_name: TextView? = null

    private var quickAdapter1: QuickAdapter<AppEntrance>? = null

    private var quickAdapter2: QuickAdapter<AppEntrance>? = null

    /**
     * Backs quickAdapter1; its order must match the position switch in that adapter's click
     * handler, because index decides which screen opens.
     */
    private var appEntranceList1: MutableList<AppEntrance>? = mutableListOf()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        is_getUserInfo = true
        is_appEntrance = true
    }

    /**
     * Inflates only once and then returns the cached view, so widget state set earlier is kept
     * when the view is requested again; onDestroy drops the cache.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.zbt_fragment_user, container, false)
        }
        return mView
    }

    override fun initData() {
        mActivity = activity
        is_newapp = MainActivity.getInstance().isIs_newapp
        //  功能设置
        appEntranceList1?.clear()
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.user_zxkf), R.mipmap.ico_user_setting_cs, false))
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.user_bzzx), R.mipmap.ico_user_setting_help, false))
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.label_setting_user_partner), R.mipmap.ico_user_setting_partnership, true))
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.user_gdsz), R.mipmap.ico_user_setting_config, false))
    }

    override fun initView() {
        setUserToolbar(2)
        mtv_user_name = mView?.findViewById(R.id.tv_user_name)
        view!!.findViewById<LinearLayout>(R.id.ll_user_head).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.llayout_safety).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.llayout_validator).setOnClickListener(this)

        //  根据屏幕宽度计算两边cell的宽度
        val width = Tools.getScreenWidth() / 2 - Tools.dp2px(5f)

        val llayout_safety = view!!.findViewById<LinearLayout>(R.id.llayout_safety)
        llayout_safety.layoutParams.width = width

        val llayout_validator = view!!.findViewById<RelativeLayout>(R.id.llayout_validator)
        llayout_validator.layoutParams.width = width

        //使用基数列GridView
        val bootomGridView = view!!.findViewById<CustomGridView>(R.id.gridview_uset)

        quickAdapter1 = object : QuickAdapter<AppEntrance>(mActivity, R.layout.asset_type_item, appEntranceList1) {
            override fun convert(helper: BaseAdapterHelper, item: AppEntrance) {
                // Captured per bind; the click handler switches on this index rather than on the
                // item, so moving an entry in appEntranceList1 changes what it opens.
                val position = helper.position
                helper.setText(R.id.tv_asset_type_name, item!!.entranceName)
                helper.setImageResource(R.id.img_asset_type_name, item.entranceImg2)
                //  是否显示new图片
                val str = getStringWrapped(R.string.user_gdsz)
                // The new badge is matched by comparing localized label text against user_gdsz,
                // and appears only while is_newapp is also true.
                if (str == item.entranceName && is_newapp) {
                    helper.setVisible(R.id.img_asset_type_new, true)
                } else {
                    helper.setVisible(R.id.img_asset_type_new, false)
                }

                //好友邀请奖励显示提示红点
                helper.setVisible(R.id.txt_label, TextUtils.equals(getStringWrapped(R.string.label_setting_user_partner), item.entranceName))

                helper.setOnClickListener(R.id.rl_img_item, object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        //  whether need to login to check
                        if (item.isNeedLogin && !is_login()) {
                            UIHelper.showLogin(mActivity)
                            return
                        }
                        val bundle = Bundle()
                        when (position) {
                            0 -> //客服
                                UIHelper.showOnlineService(mActivity)

                            1 -> //帮助中心
                                UIHelper.showHelper(mActivity)

                            2 ->
                                //邀请有奖
                                with(bundle) {
                                    putString("title", getStringWrapped(R.string.user_tjjl))
                                    putString("url", SharedPreUtils.getInstance().recommandRewardUrl())
                                    putString("type", "1")
                                    UIHelper.showWeb(mActivity, bundle)
                                }

                            3 -> { //更多设置
                                UIHelper.showMoreSet(mActivity)
                            }
                        }
                    }
                })
            }
        }
        bootomGridView.setAdapter(quickAdapter1)

        //使用基数列GridView
        val bootomGridView3 = view!!.findViewById<CustomGridView>(R.id.gridview_uset_third)

        // Created without data; its rows appear only after notifyData calls replaceAll with
        // entranceList2.
        quickAdapter2 = object : QuickAdapter<AppEntrance>(mActivity, R.layout.asset_type_item) {
            override fun convert(helper: BaseAdapterHelper, item: AppEntrance) {
                val view = helper.view
                val str: String?
                if (ChangeLanguageHelper.getAppLanguage() == 1) {
                    str = item.entranceName
                } else {
                    str = item.entranceEnName
                }
                helper.setText(R.id.tv_asset_type_name, str)
                // Unlike the first grid, which uses the bundled entranceImg2 drawable, this icon
                // is loaded by Glide from the entranceImg value.
                Glide.with(context).load(item.entranceImg).into(view.findViewById(R.id.img_asset_type_name) as ImageView?)

                helper.setOnClickListener(R.id.rl_img_item, object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        //  whether need to login to check
                        if (item.isNeedLogin && !is_login()) {
                            UIHelper.showLogin(mActivity)
                            return
                        }

                        when {
                            // Keys news, newsflash and zbnews open native screens; any other key,
                            // including a null one, for which TextUtils.equals returns false,
                            // falls through to a web view of entranceUrl.
                            TextUtils.equals(item.entranceKey, "news") -> UIHelper.showNewsActivity(mActivity, str)
                            TextUtils.equals(item.entranceKey, "newsflash") -> UIHelper.showNewsFlashActivity(mActivity, str)
                            TextUtils.equals(item.entranceKey, "zbnews") -> UIHelper.showZBNewsActivity(mActivity, str)
                            else -> {
                                val bundle = Bundle()
                                bundle.putString("title", str)
                                bundle.putString("url", item.entranceUrl)
                                bundle.putString("type", "1")
                                UIHelper.showWeb(mActivity, bundle)
                            }
                        }
                    }
                })
            }
        }
        bootomGridView3.setAdapter(quickAdapter2)
    }

    override fun notifyData() {
        // A null list leaves the section and adapter untouched, an empty list hides ll_user_third
        // and empties the adapter, and for example three entries show the section with three
        // cells.
        val entranceList2 = entranceList2
        if (entranceList2 != null) {
            if (entranceList2.size > 0) {
                view!!.findViewById<LinearLayout>(R.id.ll_user_third).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.ll_user_third).visibility = View.GONE
            }
            quickAdapter2?.replaceAll(entranceList2)
        }
    }

    override fun initViewData() {
        // Re-read on every refresh so the header follows login and logout.
        userInfo = UserDao.getInstance().ifon
        if (is_login()) {
            // The label is the localized login_account prefix, a colon and a space, then the user
            // name; for a user name 12345 the text ends in ": 12345".
            user_name = getStringWrapped(R.string.label_myself_login_account) + ": " + userInfo?.userName
            user_level = userInfo?.vipLevel
            user_levelUrl = userInfo?.vipImgUrl

            // Nickname and verification views are filled later by the asynchronous getMyselfInfo
            // callback, not in this method.
            getMyselfInfo()
        } else {
            user_name = getStringWrapped(R.string.user_dlzc_welecome)
            // Clearing the level URL leaves the badge below relying on its vip_0 error image.
            userInfo = null
            user_level = ""
            user_levelUrl = ""

            view!!.findViewById<TextView>(R.id.tv_nick_name)?.setText(getStringWrapped(R.string.label_myself_no_login))
        }

        mtv_user_name?.setText(user_name)

        // Glide refuses to start a load for a destroyed activity, so the badge load is skipped in
        // that case.
        if (!Tools.isActivityDestroyed(mActivity)) {
            Glide.with(mActivity).load(user_levelUrl).error(R.mipmap.vip_0).into(view!!.findViewById(R.id.img_level) as ImageView?)
        }
    }

    /**
     * The base handler runs first; then each of the three header targets opens its screen for a
     * logged-in user and the login screen otherwise.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ll_user_head -> {
                if (is_login()) {
                    UIHelper.showMyselfActivity(mActivity)
                } else {
                    UIHelper.showLogin(mActivity)
                }
            }

            R.id.llayout_safety -> {
                if (is_login()) {
                    UIHelper.showSafetyCenter(mActivity)
                } else {
                    UIHelper.showLogin(mActivity)
                }
            }

            R.id.llayout_validator -> {
                if (is_login()) {
                    UIHelper.showIdentityAuth(mActivity)
                } else {
                    UIHelper.showLogin(mActivity)
                }
            }
        }
    }

    // 公告栏可见时，随fragment显示/隐藏启动或停止滚动
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The isAdded check keeps view!! from running when the fragment is detached and has no
        // view.
        if (isAdded) {
            // Scrolling is started or stopped only while the notice bar is visible, so a hidden
            // bar is never animated.
            if (view!!.findViewById<LinearLayout>(R.id.llayout_notice)?.visibility == View.VISIBLE) {
                if (hidden) {
                    view!!.findViewById<TextBannerView>(R.id.txt_banner)?.stopViewAnimator()
                } else {
                    view!!.findViewById<TextBannerView>(R.id.txt_banner)?.startViewAnimator()
                }
            }
        }
    }

    /**
     * Releases the cached view, both adapters and the fixed list so they are not held after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mView != null) mView = null
        if (quickAdapter1 != null) quickAdapter1 = null
        if (quickAdapter2 != null) quickAdapter2 = null
        if (appEntranceList1 != null) appEntranceList1 = null
    }

    //获取个人信息
    fun getMyselfInfo() {
        val onNextListener = object : SubscriberOnNextListener2<MyselfResult> {
            // Only a non-null result updates the header; a null result leaves the nickname and
            // verification views as they were.
            override fun onNext(mResult: MyselfResult?) {
                if (mResult != null) {
                    //昵称
                    if (mResult.nickName.isNullOrEmpty()) {
                        // A null or empty nickname shows the otc_set_setName prompt in place of a
                        // name.
                        view!!.findViewById<TextView>(R.id.tv_nick_name)?.setText(getStringWrapped(R.string.otc_set_setName))
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_nick_name)?.setText(mResult.nickName)
                    }
                    //实名认证
                    val mAuthStatus = mResult.realAuth   //4未认证
                    // Advanced certification takes precedence: it shows certified even when
                    // realAuth is 4, and any realAuth other than 4 without it hides the label but
                    // keeps the not-verified icon, for example realAuth 2.
                    if (mResult.isAdvancedCertification) {
                        view!!.findViewById<TextView>(R.id.txt_identification).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(R.id.txt_identification).text = getStringWrapped(R.string.label_myself_certified)
                        view!!.findViewById<ImageView>(R.id.img_validator).setImageResource(R.mipmap.ico_setting_user_validator_yes)
                    } else if (mAuthStatus == 4) {
                        view!!.findViewById<TextView>(R.id.txt_identification).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(R.id.txt_identification).text = getStringWrapped(R.string.label_myself_uncertified)
                        view!!.findViewById<ImageView>(R.id.img_validator).setImageResource(R.mipmap.ico_setting_user_validator_no)
                    } else {
                        view!!.findViewById<TextView>(R.id.txt_identification).visibility = View.GONE
                        view!!.findViewById<ImageView>(R.id.img_validator).setImageResource(R.mipmap.ico_setting_user_validator_no)
                    }
                }
            }
        }
        // The listener above receives the result; this fragment only supplies the activity, the
        // callback and a false flag.
        MyselfActivity.getMyselfInfo(mActivity, onNextListener, false)
    }
}
