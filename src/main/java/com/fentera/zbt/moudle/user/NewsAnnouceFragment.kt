/*
 * Shows a single announcement. It takes the title, HTML body, category name, creation time and a
 * tag from the fragment arguments. The tag picks the heading: 0 shows the category name, any other
 * value shows the title. The body is wrapped in a small HTML page and rendered in a WebView.
 */
package com.fentera.zbt.moudle.user

import android.os.Bundle
import com.synerel.sibi.R
import com.synerel.sibi.tool.StringUtils
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.fragment_news_annouce.*

/**
 * 公告
 *
 */
class NewsAnnouceFragment : BarBaseFragment() {

    // These defaults stay in place when an argument is missing.
    private var titles = ""
    private var contents = ""
    private var categoryName = ""
    private var createTime : Long = 0
    private var tag : Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_news_annouce
    }

    override fun initData() {
        arguments?.run {
            titles = getString("titles")?:""
            contents = getString("contents")?:""
            categoryName = getString("categoryName")?:""
        }
        // newInstance always sets arguments, so the non-null assertion holds for fragments built
        // through it.
        createTime = arguments!!.getLong("createTime", 0L)
        tag = arguments!!.getInt("tag", 0)
    }

    override fun initView() {
        setBaseToolbar()
        setTitleGone()
        // HelpCenterFragment passes tag 0, so its single-announcement view is headed by the
        // category name.
        if (tag == 0) {
            tv_content_title.text = categoryName
        } else {
            tv_content_title.text = titles
        }
        tv_date.text = StringUtils.dateFormat1(createTime.toString())
        // A null base URL means relative links in the content have no origin to resolve against.
        webView.loadDataWithBaseURL(null, setHtmlContent(), "text/html", "utf-8", null)
    }

    /**
     * 设置html内容
     */
    fun setHtmlContent(): String {
        // The viewport disables zoom. Images are capped at the screen width, and long words break
        // instead of widening the page.
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;} p{color:#2a4860;}</style></head>"
        // The contents string is inserted as raw HTML inside the body.
        return "<html>$head<body style=\"word-wrap:break-word;\">$contents</body></html>"
    }

    companion object {
        /**
         * Argument order is title, contents, tag, category name, creation time.
         */
        fun newInstance(titles:String?,contents:String?,tag:Int,categoryName:String?,createTime:Long): NewsAnnouceFragment {
            var args = Bundle()
            args.putString("titles",titles)
            args.putString("contents",contents)
            args.putString("categoryName",categoryName)
            args.putLong("createTime",createTime)
            args.putInt("tag",tag)
            val fragment = NewsAnnouceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
