package com.fentera.zbt.http

import com.synerel.sibi.tool.Tools

/**
 * Observer of the contract REST API: dismisses the loading progress the caller may have shown and
 * toasts the message of a failure, read from the API's error body {"status", "message"}.
 */
abstract class ContractObserver<T : Any> : MyObserver<T>() {

    override fun onNext(t: T) {
        // Dismissed first, so the progress is gone before the subclass sees the value.
        Tools.dismissLoadingProgress()
        super.onNext(t)
    }

    override fun onError(e: Throwable) {
        Tools.dismissLoadingProgress()
        // Errors never reach MyObserver.onError; they go through onFail.
        onFail(ExceptionHandle.handleResponseException(e))
    }

    /**
     * A subclass overriding onFail replaces the toast.
     */
    override fun onFail(e: ExceptionHandle.ResponeThrowable) {
        Tools.toast(e)
    }
}
