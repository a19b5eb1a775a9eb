/*
 * Receives an OSS request's outcome: its result on success, or the client-side and service-side
 * exceptions on failure.
 */
package com.synerel.sibi.osshelper.app;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * 回调接口，请求成功与失败回调
 * @param <Request>
 * @param <Result>
 */

public interface Callback<Request,Result> {

    public void onSuccess(Request request, Result result);

    public void onFailure(Request request, ClientException clientException, ServiceException serviceException);
}
