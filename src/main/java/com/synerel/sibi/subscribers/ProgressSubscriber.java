/*
 * Binds ProgressObserver to streams of HttpResult<T>. The constructors take either an onNext-only
 * or a next-or-error listener, and the two-argument forms turn on both the error toast and the
 * loading indicator.
 */
package com.synerel.sibi.subscribers;

import android.content.Context;

import com.synerel.sibi.entity.HttpResult;

/**
 * Hands the whole reply (HttpResult) to its listener.
 */
public class ProgressSubscriber<T> extends ProgressObserver<HttpResult<T>> {

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        this(listener, context, true, true);
    }

    /**
     * With showProgress false the indicator is neither shown nor dismissed.
     */
    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, boolean showError, boolean showProgress) {
        super(listener, context, showError, showProgress);
    }

    public ProgressSubscriber(SubscriberNextOrErrorListener<T> listener, Context context) {
        this(listener, context, true, true);
    }

    public ProgressSubscriber(SubscriberNextOrErrorListener<T> listener, Context context, boolean showError, boolean showProgress) {
        super(listener, context, showError, showProgress);
    }
}
