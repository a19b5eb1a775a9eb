/*
 * Adapts ProgressObserver to replies whose payload is a ResMsg, and accepts either of two listener
 * types, SubscriberOnNextListener3 or SubscriberNextOrErrorListener3. Each two-argument
 * constructor passes true for both showError and showProgress to the four-argument one, which
 * hands everything to ProgressObserver unchanged.
 */
package com.synerel.sibi.subscribers;

import android.content.Context;

import com.synerel.sibi.entity.ResMsg;

/**
 * Hands the reply's message (ResMsg) to its listener.
 */
public class ProgressSubscriber3 extends ProgressObserver<ResMsg> {

    public ProgressSubscriber3(SubscriberOnNextListener3 listener, Context context) {
        this(listener, context, true, true);
    }

    /**
     * The flags are passed through untouched, so a caller can turn off either the error display or
     * the progress display.
     */
    public ProgressSubscriber3(SubscriberOnNextListener3 listener, Context context, boolean showError, boolean showProgress) {
        super(listener, context, showError, showProgress);
    }

    public ProgressSubscriber3(SubscriberNextOrErrorListener3 listener, Context context) {
        this(listener, context, true, true);
    }

    public ProgressSubscriber3(SubscriberNextOrErrorListener3 listener, Context context, boolean showError, boolean showProgress) {
        super(listener, context, showError, showProgress);
    }
}
