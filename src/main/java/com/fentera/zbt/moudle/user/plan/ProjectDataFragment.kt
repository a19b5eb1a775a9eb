/*
 * Shows a project data screen: a header title from the fragment arguments, summary figures and a
 * coin image from a summary request, and activity figures with up to two subscription rows from an
 * activity request. initView wires the list, the click listeners and then both requests, and each
 * success handler parses the result's data with Gson and writes straight into the views.
 * projectDataBean is set only by the summary handler; onClick reads it to gate navigation and to
 * pass totalAmount on. newInstance is the way to supply the "title" argument that initView reads.
 */
package com.fentera.zbt.moudle.user.plan

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.ProjectDataHdAdapter
import com.fentera.zbt.bean.ActiveInfoBean
import com.fentera.zbt.bean.ActiveInfoItemBean
import com.fentera.zbt.bean.ProjectDataBean
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.MainSource
import com.fentera.zbt.utils.Utils
import com.fentera.zbt.utils.glideUtils.GlideUtils
import com.google.gson.Gson
import com.zb.xiezuofei.zbt.base.BarBaseFragment

import java.math.BigDecimal

import org.jetbrains.anko.doAsync

class ProjectDataFragment : BarBaseFragment() {
    private var mAdapter: ProjectDataHdAdapter? = null
    /**
     * The adapter holds this same list instance, so getActiveInfo appends rows here and then only
     * needs to notify the adapter.
     */
    private var activeList: MutableList<ActiveInfoItemBean> = mutableListOf()
    /**
     * Stays null until a summary response succeeds, which is what onClick checks before
     * navigating.
     */
    var projectDataBean: ProjectDataBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_project_data

    override fun initView() {
        setProjectDataTitles()
        // Shows the "title" put in by newInstance; with no arguments at all the text is set to
        // null and the view shows nothing.
        view!!.findViewById<TextView>(R.id.tv_header_title2)
                .text = arguments?.getString("title", "")

        mAdapter = ProjectDataHdAdapter(_mActivity, activeList)
        with(view!!.findViewById<RecyclerView>(R.id.recyclerview)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(_mActivity)
            adapter = mAdapter
        }

        // All three taps are routed to this fragment's onClick, which dispatches on the view id.
        view!!.findViewById<LinearLayout>(R.id.ll_ct_data_view).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_cbqk_detail).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_more_trade).setOnClickListener(this)

        // Both requests start together and their results can arrive in either order. Each handler
        // writes only to its own views, and both return early if a result arrives after the view
        // is destroyed.
        doAsync {
            getSummary()
            getActiveInfo()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // While the summary has not arrived, every destination is blocked, including the two that
        // take no data from it.
        if (projectDataBean == null)
            return
        when (v?.id) {
            R.id.ll_ct_data_view -> toSupportFragment(true, CtDataFragment.newInstance())
            // The detail screen receives the total amount from the already loaded summary rather
            // than fetching it.
            R.id.tv_cbqk_detail -> toSupportFragment(true, CbSituationFragment.newInstance(
                    projectDataBean!!.totalAmount))
            R.id.tv_more_trade -> toSupportFragment(true, TradeDataFragment.newInstance())
        }
    }

    override fun initData() {}

    fun getSummary() {
        MainSource.instance().getSummary(object : MyObserver<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                if (view == null) return
                if (Tools.isSuccessful(t)) {
                    // The fastjson object is turned back into a JSON string so Gson can map it
                    // onto the bean.
                    projectDataBean = Gson().fromJson(t.data.toJSONString(), ProjectDataBean::class.java)
                    view!!.findViewById<TextView>(R.id.tv_possession)
                            .text = Utils.decimalUtils(projectDataBean?.totalAmount)
                    view!!.findViewById<TextView>(R.id.tv_coins_name)
                            .text = projectDataBean?.coinName?.toUpperCase()

                    GlideUtils.loadCircleImg(_mActivity,
                            view!!.findViewById<ImageView>(R.id.iv_coin_pic),
                            Tools.getCompleteFileUrl(projectDataBean?.imgUrl))

                    view!!.findViewById<TextView>(R.id.tv_ljcb)
                            .text = Utils.decimalUtils(projectDataBean?.payInAmount)
                    view!!.findViewById<TextView>(R.id.tv_ljtb)
                            .text = Utils.decimalUtils(projectDataBean?.payOutAmount)
                    view!!.findViewById<TextView>(R.id.tv_24h_sl)
                            .text = Utils.decimalUtils(projectDataBean?.dayTransactionAmount)
                    view!!.findViewById<TextView>(R.id.tv_week_sl)
                            .text = Utils.decimalUtils(projectDataBean?.weekTransactionAmount)
                    // The CNY estimate is totalAmount times price in BigDecimal, formatted to 2
                    // places; for example a total of 12.5 and a price of 0.8 give 10.0 before
                    // formatting.
                    view!!.findViewById<TextView>(R.id.tv_money).text = "≈" +
                            Utils.decimalUtils(BigDecimal(projectDataBean?.totalAmount!!)
                                    .times(BigDecimal(projectDataBean?.price!!)).toDouble(), 2) +
                            " CNY"
                    view!!.findViewById<TextView>(R.id.tv_trade_total)
                            .text = Utils.decimalUtils(projectDataBean?.transactionAmount)
                    // An empty or null market hides the trade section, and an empty or null
                    // activeId hides the activity section; neither is made visible again in this
                    // class.
                    if (TextUtils.isEmpty(projectDataBean?.market)) {
                        view!!.findViewById<LinearLayout>(R.id.ll_trade_view).visibility = View.GONE
                    }
                    if (TextUtils.isEmpty(projectDataBean?.activeId)) {
                        view!!.findViewById<LinearLayout>(R.id.ll_active_view).visibility = View.GONE
                    }
                }
            }
        })
    }

    fun getActiveInfo() {
        MainSource.instance().getActiveInfo(object : MyObserver<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                if (view == null) return
                if (Tools.isSuccessful(t)) {
                    // Parsed the same way as the summary, but kept local because nothing outside
                    // this handler needs it.
                    val activeInfoBean = Gson().fromJson(t.data.toJSONString(), ActiveInfoBean::class.java)
                    view!!.findViewById<TextView>(R.id.tv_hdzl).text = Utils.decimalUtils(activeInfoBean.amount)
                    view!!.findViewById<TextView>(R.id.tv_rgzl)
                            .text = Utils.decimalUtils(activeInfoBean.purchasedAmount)
                    view!!.findViewById<TextView>(R.id.tv_people)
                            .text = "" + activeInfoBean.userNumbers
                    view!!.findViewById<TextView>(R.id.tv_completeness)
                            .text = Utils.decimalUtils(activeInfoBean.rate * 100, 2) + "%"
                    // Each subscription with a non-empty name becomes one row, so the list gains
                    // zero, one or two rows per response.
                    if (activeInfoBean.subscribeOne.isNullOrEmpty().not()) {
                        val itemBean = ActiveInfoItemBean()
                        itemBean.coinName = activeInfoBean.subscribeOne
                        itemBean.rate = activeInfoBean.subscribeOneRate
                        itemBean.amount = activeInfoBean.subscribeOneAmount
                        activeList.add(itemBean)
                    }
                    if (activeInfoBean.subscribeTwo.isNullOrEmpty().not()) {
                        val itemBean = ActiveInfoItemBean()
                        itemBean.coinName = activeInfoBean.subscribeTwo
                        itemBean.rate = activeInfoBean.subscribeTwoRate
                        itemBean.amount = activeInfoBean.subscribeTwoAmount
                        activeList.add(itemBean)
                    }
                    // One notification after both optional appends refreshes whatever rows were
                    // added.
                    mAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    companion object {

        @JvmStatic
        fun newInstance(title: String): ProjectDataFragment {
            val args = Bundle()
            args.putString("title", title)
            val fragment = ProjectDataFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
