/*
 * Adds a loading indicator and error toasts to MyObserver. The indicator is shown before
 * subscription and hidden after a reply or an error arrives.
 */
package com.fentera.zbt.http

import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.utils.EventBusUtils
import io.reactivex.disposables.Disposable

abstract class MyObserver2<T : Any> : MyObserver<T>() {

    override fun onSubscribe(d: Disposable) {
        Tools.showLoadingProgress(9000)
        super.onSubscribe(d)
    }

    override fun onNext(t: T) {
        super.onNext(t)
        Tools.dismissLoadingProgress()

        // By now super.onNext has already called onSuccess and, for code 302, run the same logout.
        // Other replies that ask for a graphic code open its dialog.
        if (t is ResultModel) {
            if (t.code == 302) {
                UserDataHandle.exitLogin()
                EventBusUtils.exitLogin()
            } else {
                if (Tools.isGraphicVerificationCode(t)) {
                    Tools.showGraphicVerificationCodeDialog()
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        Tools.dismissLoadingProgress()
        // onFail has already run through super.onError; the throwable is converted a second time
        // for the toast.
        Tools.toast(ExceptionHandle.handleException(e))
    }

}
