/*
 * Shared Observer behind the ProgressSubscriber classes, which only choose the listener kind and
 * the two flags. The indicator opens in onSubscribe and closes in onError, onComplete or
 * onCancelProgress, never in onNext. Each item and error is routed by the listener's runtime type,
 * checked in a fixed order, and each item is cast to the type that listener kind expects.
 */
package com.synerel.sibi.subscribers;

import android.content.Context;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.ApiException;
import com.synerel.sibi.tool.Tools;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * What the ProgressSubscribers share: the loading indicator while the request runs, and the
 * reply handed to the listener, and the error message (the server's, or a network one) toasted
 * and handed to a listener that takes errors.
 */
class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {
    /**
     * Typed Object because the listener interfaces share no supertype; only its runtime type
     * decides which branch runs.
     */
    private final Object listener;
    private final Context context;
    private final boolean showError;
    private final boolean showProgress;
    private Disposable disposable;

    ProgressObserver(Object listener, Context context, boolean showError, boolean showProgress) {
        this.listener = listener;
        this.context = context;
        this.showError = showError;
        this.showProgress = showProgress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (showProgress) {
            Tools.showLoadingProgress(context);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        // The first matching interface wins, and a listener of none of these kinds gets nothing.
        // An item whose type does not fit the cast for its listener kind throws
        // ClassCastException.
        if (listener instanceof SubscriberOnNextListener) {
            ((SubscriberOnNextListener) listener).onNext((HttpResult) t);
        } else if (listener instanceof SubscriberNextOrErrorListener) {
            ((SubscriberNextOrErrorListener) listener).onNext((HttpResult) t);
        } else if (listener instanceof SubscriberOnNextListener2) {
            ((SubscriberOnNextListener2) listener).onNext(t);
        } else if (listener instanceof SubscriberNextOrErrorListener2) {
            ((SubscriberNextOrErrorListener2) listener).onNext(t);
        } else if (listener instanceof SubscriberOnNextListener3) {
            ((SubscriberOnNextListener3) listener).onNext((ResMsg) t);
        } else if (listener instanceof SubscriberNextOrErrorListener3) {
            ((SubscriberNextOrErrorListener3) listener).onNext((ResMsg) t);
        } else if (listener instanceof SubscriberOnNextListener4) {
            ((SubscriberOnNextListener4) listener).onNext((String) t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The indicator closes before the toast and the listener, so it is gone even if the
        // listener throws.
        dismiss();
        String message = errorMessage(e);
        if (showError) {
            Tools.toast(message);
        }
        // Only the next-or-error kinds hear errors; an onNext-only listener learns of a failure
        // through the toast alone, or not at all when showError is false.
        if (listener instanceof SubscriberNextOrErrorListener) {
            ((SubscriberNextOrErrorListener) listener).onError(message);
        } else if (listener instanceof SubscriberNextOrErrorListener2) {
            ((SubscriberNextOrErrorListener2) listener).onError(message);
        } else if (listener instanceof SubscriberNextOrErrorListener3) {
            ((SubscriberNextOrErrorListener3) listener).onError(message);
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    @Override
    public void onCancelProgress() {
        // Once disposed, neither onError nor onComplete arrives, so the dismiss below is the only
        // one for this request.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        dismiss();
    }

    private void dismiss() {
        if (showProgress) {
            Tools.dismissLoadingProgress();
        }
    }

    /** The server's message of a failed reply ("message__method"), else a network or plain message. */
    static String errorMessage(Throwable e) {
        if (e instanceof ApiException) {
            String message = String.valueOf(e.getMessage());
            // Cut at the last "__": "Low balance__a__b" gives "Low balance__a", text without it
            // comes back whole, and a null message becomes "null".
            int split = message.lastIndexOf("__");
            return split >= 0 ? message.substring(0, split) : message;
        }
        if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
            return Tools.getString(R.string.core_network_error);
        }
        Tools.printStackTrace(e);
        return e.getMessage() == null ? Tools.getString(R.string.core_request_error) : e.getMessage();
    }
}
