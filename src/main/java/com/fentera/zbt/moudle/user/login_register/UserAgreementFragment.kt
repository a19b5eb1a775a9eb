/*
 * Loads the user agreement from the server as soon as the view is set up, and shows a loading
 * indicator until the request ends either way. On success it takes the first ZBTNotice in the
 * result. It puts that notice's title in the toolbar and renders its HTML contents in the layout's
 * WebView.
 */
package com.fentera.zbt.moudle.user.login_register

import android.os.Bundle
import android.webkit.WebView

import com.synerel.sibi.R
import com.synerel.sibi.entity.ZBTNotice
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel
import com.fentera.zbt.http.source.UserSource
import com.zb.xiezuofei.zbt.base.BarBaseFragment

import io.reactivex.disposables.Disposable

class UserAgreementFragment : BarBaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_agreement
    }

    override fun initData() {

    }

    override fun initView() {
        setBaseToolbar()
        // This title only shows while loading; a successful response replaces it with the notice's
        // own title.
        setTitle2(getResString(R.string.user_agreement))

        getUserAgreement()
    }

    protected fun getUserAgreement() {

        val onNext1 = object : MyObserver<ResultsModel>() {
            override fun onStart(d: Disposable) {
                super.onStart(d)
                Tools.showLoadingProgress()
            }

            override fun onSuccess(t: ResultsModel) {
                // The indicator is dismissed before any result checks, so it closes even when the
                // result is failed or empty.
                Tools.dismissLoadingProgress()
                val result = WrapperResultModel.newInstance(t)
                try {
                    // The response can arrive after the fragment's view is gone; in that case
                    // nothing is shown.
                    if (view != null) {
                        if (result.isFailed() || result.getList(ZBTNotice::class.java) == null) return
                        val list = result.getList(ZBTNotice::class.java)
                        if (list != null && list.size > 0) {
                            val notice = list[0] as ZBTNotice
                            setTitle2(notice.title)
                            // Passing null as the base URL loads the notice contents as inline
                            // HTML decoded as utf-8, not as a page fetched by URL.
                            view!!.findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, notice.contents, "text/html", "utf-8", null)
                        }
                    }
                } catch (e: Exception) {
                    Tools.printStackTrace(e)
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Tools.dismissLoadingProgress()
            }
        }

        UserSource.instance().getUserAgreement(onNext1)
    }

    companion object {
        fun newInstance(): UserAgreementFragment {
            val args = Bundle()
            val fragment = UserAgreementFragment()
            // The bundle is empty, so the fragment needs no arguments.
            fragment.arguments = args
            return fragment
        }
    }

}
