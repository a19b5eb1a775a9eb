/*
 * Supplies functions for RxJava chains around HTTP calls. A RetryWhenHttp instance is the handler
 * for retryWhen: it numbers each error and retries connection failures and timeouts after a delay
 * that grows by a fixed step. Any other error, or the error after the last allowed retry, is
 * passed downstream. doImgCode and doImgCode2 are flatMap functions that turn a WrapperResultModel
 * whose code is 104 into an error and pass other responses through.
 */
package com.synerel.sibi.tool;

import com.synerel.sibi.common.ImgCodeException;
import com.fentera.zbt.http.bean.WrapperResultModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Http 请求重试new RetryWhenHttp(time, narray))
 * doImgCode() 每次调用时使用
 */
public class RetryWhenHttp implements Function<Observable<? extends Throwable>, Observable<?>> {
    private int retryDelayTime = 2000;// 默认间隔时间
    private int retryDelayNum = 3; // 默认重试次数
    /**
     * Computed from the field's initial value before any constructor body runs, so it stays 1000
     * even when the two-argument constructor changes retryDelayTime.
     */
    private int increaseDelay = retryDelayTime / 2;  //自增延迟时间

    public RetryWhenHttp() {
    }

    public RetryWhenHttp(int retryDelayTime, int retryDelayNum) {
        this.retryDelayTime = retryDelayTime;
        this.retryDelayNum = retryDelayNum;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        // Zipping with range(1, retryDelayNum + 1) limits retries to retryDelayNum. The last
        // index is not retried, so the error is re-emitted.
        return observable.zipWith(Observable.range(1, retryDelayNum + 1), new BiFunction<Throwable, Integer, Wrapper>() {
            @Override
            public Wrapper apply(Throwable throwable, Integer integer) throws Exception {
                // The n-th error is paired with index n, starting at 1.
                return new Wrapper(throwable, integer);
            }
        }).flatMap(new Function<Wrapper, ObservableSource<?>>() {
            @Override
            public Observable<?> apply(Wrapper wrapper) {
                try {

                    /**连接超时才retry*/
                    if ((wrapper.throwable instanceof ConnectException) || (wrapper.throwable instanceof SocketTimeoutException)
                            || (wrapper.throwable instanceof TimeoutException)) {
                        // The index runs from 1 to retryDelayNum + 1, so the last index fails this check.
                        if (wrapper.index < retryDelayNum + 1) {

                            Tools.debugLog(wrapper.throwable.getMessage());

                            // Emitting from the timer makes retryWhen resubscribe. With the
                            // defaults the delays are 2000, 3000 and 4000 ms for indexes 1 to 3,
                            // and the fourth error is passed on.
                            return Observable.timer(retryDelayTime + (wrapper.index - 1) * increaseDelay,
                                    TimeUnit.MILLISECONDS);
                        }
                    }
                } catch (Exception e) {
                    // An exception while deciding falls through to re-emitting the original error.
                    Tools.printStackTrace(e);
                }
                // Any other error type ends retrying at once.
                return Observable.error(wrapper.throwable);
            }

        });

    }


    /**
     * 自定义一个类包裹所有的异常类和重试次数
     */
    private class Wrapper {
        private int index;
        private Throwable throwable;

        public Wrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }


    /**
     * http取验证码
     */
    public static Function<WrapperResultModel, Observable<? extends WrapperResultModel>> doImgCode() {
        return new Function<WrapperResultModel, Observable<? extends WrapperResultModel>>() {
            @Override
            public Observable<? extends WrapperResultModel> apply(WrapperResultModel response) throws Exception {
                if (104 == response.getCode()) {
                    // The response is dropped and the stream fails with a plain Exception that
                    // carries no message.
                    return Observable.error(new Exception());
                }
                return Observable.just(response);
            }
        };
    }


    /**
     * http取验证码  通用取验证码
     */
    public static <T> Function<T, Observable<T>> doImgCode2() {
        return new Function<T, Observable<T>>() {
            @Override
            public Observable<T> apply(T response) {
                try {
                    // Responses of other types pass through unchecked; code 104 fails with
                    // ImgCodeException rather than a plain Exception, so it can be told apart by
                    // type.
                    if (response instanceof WrapperResultModel) {
                        WrapperResultModel result = (WrapperResultModel) response;
                        if (104 == result.getCode()) {
                            return Observable.error(new ImgCodeException());
                        }
                    }
                    return Observable.just(response);
                } catch (Exception e) {
                    // If the check throws, the trace is printed and the response is passed on
                    // unchanged.
                    Tools.printStackTrace(e);
                }
                return Observable.just(response);
            }
        };
    }



}
