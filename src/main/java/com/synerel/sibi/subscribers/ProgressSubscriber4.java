/*
 * Adapts ProgressObserver to replies read as plain String text, with a SubscriberOnNextListener4
 * receiving them; the short constructor turns on both showError and showProgress.
 */
package com.synerel.sibi.subscribers;

import android.content.Context;

/**
 * Hands the reply's text to its listener.
 */
public class ProgressSubscriber4 extends ProgressObserver<String> {

    public ProgressSubscriber4(SubscriberOnNextListener4 listener, Context context) {
        this(listener, context, true, true);
    }

    public ProgressSubscriber4(SubscriberOnNextListener4 listener, Context context, boolean showError, boolean showProgress) {
        super(listener, context, showError, showProgress);
    }
}
