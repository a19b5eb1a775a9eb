/*
 * Base for OSS helper classes: it holds the OSS client given through setOss, and forward adapts a
 * Callback into the SDK's OSSCompletedCallback so each request outcome reaches the caller
 * unchanged.
 */
package com.synerel.sibi.osshelper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.synerel.sibi.osshelper.app.Callback;

public class BaseSamples {
    /**
     * Stays null until setOss is called; subclasses issue their requests through it.
     */
    protected OSS oss;
    public void setOss(OSS oss) {
        this.oss = oss;
    }

    /** Hands the SDK's outcome of a request on to the caller's callback. */
    protected static <Q extends OSSRequest, R extends OSSResult> OSSCompletedCallback<Q, R> forward(final Callback<Q, R> callback) {
        // Both outcomes are passed on with the same arguments; the callback must not be null, or
        // the first outcome throws.
        return new OSSCompletedCallback<Q, R>() {
            @Override
            public void onSuccess(Q request, R result) {
                callback.onSuccess(request, result);
            }

            @Override
            public void onFailure(Q request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(request, clientException, serviceException);
            }
        };
    }
}
