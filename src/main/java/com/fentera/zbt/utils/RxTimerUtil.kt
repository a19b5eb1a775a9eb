package com.fentera.zbt.utils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * description： 延迟任务 ，比如2秒后要干什么，或者每3秒执行一次
 */
object RxTimerUtil {

    private val TAG = "RxTimerUtil"
    /**
     * One field serves both timer and interval, so starting either replaces the handle to any task
     * still running, and cancel() then stops only the newest one.
     */
    private var mDisposable: Disposable? = null

    /**
     * seconds秒后执行next
     */
    @JvmStatic
    fun timer(seconds: Long, next: IRxNext?) {
        // onNext fires once with value 0 after the delay and is then followed by onComplete, which
        // clears the handle through cancel().
        Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    // Error and completion both dispose the subscription so the stored handle does
                    // not keep a finished timer.
                    override fun onError(e: Throwable) {
                        cancel()
                    }

                    override fun onNext(number: Long) {
                        if (next != null)
                            next.doNext(number)
                    }

                    override fun onComplete() {
                        cancel()
                    }
                })
    }

    /**
     * 每seconds秒轮询
     */
    @JvmStatic
    fun interval(seconds: Long, next: IRxNext?) {
        // Repeats until cancel() is called. The first tick comes after one full period, with
        // counts 0, 1, 2, and so on, delivered on the main thread.
        Observable.interval(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(number: Long) {
                        if (next != null)
                            next!!.doNext(number)
                    }

                    override fun onComplete() {
                    }
                })
    }

    @JvmStatic
    fun cancel() {
        // Dispose is skipped when the handle is already disposed. A null handle falls through to
        // the safe call, which does nothing.
        if (mDisposable == null || !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    interface IRxNext {
        fun doNext(number: Long)
    }
}
