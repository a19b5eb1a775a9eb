/*
 * Lists countries with their codes and filters them as the user types in a search box. Tapping a
 * row saves the code, posts the country through EventBusUtils and goes back. initData takes the
 * list from HttpDataHandle.getCountry() and also calls UserSource.getCountries(null). initView
 * builds the adapter over that list. Each text change reruns filterData, which swaps the adapter
 * between a filtered copy and the full list. list_data is only read here, while search_data is a
 * reused buffer of matches.
 */
package com.fentera.zbt.moudle.user.login_register

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.joanzapata.android.BaseAdapterHelper
import com.joanzapata.android.QuickAdapter
import com.synerel.sibi.R
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.CountryModel
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.zb.xiezuofei.zbt.base.BarBaseFragment

open class CountryFragment : BarBaseFragment()  {

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_user_country
    }

    override fun initData() {
        // initView passes this list to the adapter, so the rows start from what it returns here.
        list_data = HttpDataHandle.getCountry()
        UserSource.instance().getCountries(null)
    }

    private var quickAdapter: QuickAdapter<CountryModel>? = null
    private var list_data: List<CountryModel>? = arrayListOf()
    /**
     * Reused for each search: cleared, refilled, then handed to the adapter.
     */
    private var search_data: MutableList<CountryModel>? = arrayListOf()
    private var search_str: String? = null

    /**
     * The match is a case-sensitive substring test on code, name and des. For example, typing "86"
     * keeps any country whose code, name or des contains "86". Empty or null text restores the
     * full list_data.
     */
    fun filterData() {
        search_str = GetText.getText(view!!.findViewById<EditText>(R.id.ed_search_country))
        if(search_str != null && search_str!!.isNotEmpty() ) {
            search_data?.clear()
            list_data?.forEach { country_code ->
                val code: String? = country_code.code
                val name: String? = country_code.name
                val des: String? = country_code.des
                // a missing field counts as a match
                if (code?.indexOf(search_str ?: "") != -1 ||
                        name?.indexOf(search_str ?: "") != -1 ||
                        des?.indexOf(search_str ?: "") != -1) {
                    search_data?.add(country_code)
                }
            }
            // The adapter is given the same search_data object on every pass.
            quickAdapter?.replaceAll(search_data)
        }else {
            quickAdapter?.replaceAll(list_data)
        }
        quickAdapter?.notifyDataSetChanged()

    }

    override fun initView() {
        // 功能栏
        view!!.findViewById<TextView>(R.id.tv_header_back).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_header_title).setText(R.string.user_gjdq)
        // Drawable alpha runs from 0 to 255, so 100 and 140 make these backgrounds partly
        // transparent.
        view!!.findViewById<ListView>(R.id.listview)?.background?.alpha = 100
        view!!.findViewById<LinearLayout>(R.id.ll_search_country)?.background?.alpha = 140

        // 搜索区
        view!!.findViewById<EditText>(R.id.ed_search_country)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            // Filters on every keystroke, not after the edit is finished.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterData()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // 结果区
        quickAdapter = object : QuickAdapter<CountryModel>(_mActivity, R.layout.zbt_fragment_user_country_item, list_data) {
            override fun convert(helper: BaseAdapterHelper, item: CountryModel) {
                val country_code = item.code.toString()  // 123
                helper.setText(R.id.tv_name, item.name + "[" + item.des + "]")
                helper.setText(R.id.tv_code, country_code)
                // The listener is set on each bound row view, so a recycled row always acts for
                // the item it currently shows.
                helper.getView().setOnClickListener {
                    UserDataHandle.saveLoginCode(country_code)
                    EventBusUtils.changeCountry(item)
                    _mActivity.onBackPressed()
                }
            }
        }
        view!!.findViewById<ListView>(R.id.listview)?.adapter = quickAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_header_back-> {// 功能按钮
                _mActivity.onBackPressed()
            }
        }
    }

    companion object {
        /**
         * No arguments are needed; the list comes from initData.
         */
        fun newInstance() =
                CountryFragment().apply {
                    arguments = Bundle().apply {
                    }
                }
    }
}
