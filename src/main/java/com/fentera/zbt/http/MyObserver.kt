/*
 * Base RxJava observer for API calls: it logs each callback and forwards it to the onStart,
 * onSuccess and onFail hooks. Before onSuccess runs, it checks ResultModel and ResultsModel
 * replies. Code 302 logs the user out, and successful replies go to SafetyDataHandle.save. Errors
 * are turned into a ResponeThrowable by ExceptionHandle before onFail sees them.
 */
package com.fentera.zbt.http

import com.synerel.sibi.tool.LogUtils
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.utils.EventBusUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class MyObserver<T : Any> : Observer<T> {
    private val TAG = "MyObserver"

    override fun onSubscribe(d: Disposable) {
        LogUtils.d(TAG, "onSubscribe")
        onStart(d)
    }

    override fun onNext(t: T) {
        LogUtils.d(TAG, "onSuccess")
        t?.apply {
            if (t is ResultsModel) {
                val result = t as ResultsModel
                // Code 302 clears the login and broadcasts the logout. onSuccess still runs
                // afterwards, so subclasses receive the 302 reply too.
                if (result.code == 302) {
                    UserDataHandle.exitLogin()
                    EventBusUtils.exitLogin()
                } else {
                    if (Tools.isSuccessful(t)) {
                        SafetyDataHandle.save(result)
                    }
                }
            }
        }
        t?.apply {
            if (t is ResultModel) {
                val result = t as ResultModel
                if (result.code == 302) {
                    UserDataHandle.exitLogin()
                    EventBusUtils.exitLogin()
                } else {
                    if (Tools.isSuccessful(t)) {
                        SafetyDataHandle.save(result)
                    }
                }
            }
        }
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        LogUtils.d(TAG, "onFail")
        onFail(ExceptionHandle.handleException(e))
    }

    override fun onComplete() {
        LogUtils.d(TAG, "onComplete")
    }

    /**
     * Receives the Disposable, so a subclass can keep it and cancel the call.
     */
    open fun onStart(d: Disposable) {}

    abstract fun onSuccess(t: T)

    open fun onFail(e: ExceptionHandle.ResponeThrowable) {
        LogUtils.e(TAG, e.message)
    }

}
