/*
 * Like ProgressSubscriber but typed on T itself instead of HttpResult<T>, so ProgressObserver
 * hands each item to the listener's onNext uncast; its constructors accept only the listener kinds
 * ending in 2.
 */
package com.synerel.sibi.subscribers;

import android.content.Context;

/**
 * Hands the reply's data to its listener.
 */
public class ProgressSubscriber2<T> extends ProgressObserver<T> {

    public ProgressSubscriber2(SubscriberOnNextListener2<T> listener, Context context) {
        this(listener, context, true, true);
    }

    public ProgressSubscriber2(SubscriberOnNextListener2<T> listener, Context context, boolean showError, boolean showProgress) {
        super(listener, context, showError, showProgress);
    }

    public ProgressSubscriber2(SubscriberNextOrErrorListener2<T> listener, Context context) {
        this(listener, context, true, true);
    }

    /**
     * With showError false a failure still reaches a next-or-error listener, only without the
     * toast.
     */
    public ProgressSubscriber2(SubscriberNextOrErrorListener2<T> listener, Context context, boolean showError, boolean showProgress) {
        super(listener, context, showError, showProgress);
    }
}
