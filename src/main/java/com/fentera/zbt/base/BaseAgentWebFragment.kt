package com.fentera.zbt.base

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zb.xiezuofei.zbt.base.BarBaseFragment

/**
 * A page of the web inside the app: a WebView in the subclass's container, loading its address;
 * back goes back in the page's history first.
 */
abstract class BaseAgentWebFragment : BarBaseFragment() {

    protected var webView: WebView? = null

    abstract fun getAgentWebParent(): ViewGroup

    abstract fun getUrl(): String?

    override fun initView() {
        val web = WebView(_mActivity)
        // WebView has JavaScript and DOM storage off by default; pages relying on them break
        // without these two lines.
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
        // browser app.
        web.webViewClient = WebViewClient()
        web.webChromeClient = WebChromeClient()
        getAgentWebParent().addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = web
        // A null address leaves the view blank.
        getUrl()?.let { web.loadUrl(it) }
    }

    override fun onBackPressedSupport(): Boolean {
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        // Releases the WebView. Clearing the field keeps later back presses off the destroyed
        // view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
