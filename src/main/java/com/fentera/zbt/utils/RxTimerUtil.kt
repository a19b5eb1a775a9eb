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
     * The interval's handle, which cancel() stops. Each timer keeps its own handle, so scheduling
     * one does not lose the handle to an interval still running.
     */
    private var mDisposable: Disposable? = null

    /**
     * seconds秒后执行next
     */
    @JvmStatic
    fun timer(seconds: Long, next: IRxNext?) {
        // onNext fires once with value 0 after the delay and is then followed by onComplete, which
        // disposes the timer's own handle.
        Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    private var mTimerDisposable: Disposable? = null

                    override fun onSubscribe(d: Disposable) {
                        mTimerDisposable = d
                    }

                    // Error and completion both dispose the subscription so the stored handle does
                    // not keep a finished timer.
                    override fun onError(e: Throwable) {
                        mTimerDisposable?.dispose()
                    }

                    override fun onNext(number: Long) {
                        if (next != null)
                            next.doNext(number)
                    }

                    override fun onComplete() {
                        mTimerDisposable?.dispose()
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
