/*
 * Shows a web page under a toolbar: newInstance puts a title and URL into the arguments, initData
 * reads them back, and initView sets the title and finds the container that getAgentWebParent
 * hands to the base class.
 */
package com.fentera.zbt

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import com.synerel.sibi.R
import com.fentera.zbt.base.BaseAgentWebFragment

class WebFragment :BaseAgentWebFragment(){
    companion object {
        private var KEY_TITLE = "key_title"
        private var KEY_URL = "key_url"

        fun newInstance(title:String,url:String): WebFragment {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_URL, url)
            val fragment = WebFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private var flContainer:FrameLayout?=null
    private var titlel:String?=null
    private var url:String?=null

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_webview
    }

    override fun initData() {
        // Missing arguments become empty strings, so both fields are non-null after this.
        titlel = arguments?.getString(KEY_TITLE)?:""
        url = arguments?.getString(KEY_URL)?:""
    }

    override fun initView() {
        setBaseToolbar()
        setTitle2(titlel!!)
        // getAgentWebParent dereferences flContainer with !!, so the lookup comes before
        // super.initView.
        mView?.let { flContainer = it.findViewById(R.id.fl_container) }
        super.initView()
    }

    override fun getAgentWebParent(): ViewGroup = flContainer!!

    override fun getUrl(): String? = url


}
