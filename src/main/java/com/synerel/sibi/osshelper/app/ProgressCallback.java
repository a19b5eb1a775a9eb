package com.synerel.sibi.osshelper.app;

/**
 * 带进度的回调接口
 * @param <Request>
 * @param <Result>
 */

public interface ProgressCallback<Request,Result> extends Callback<Request,Result>{
    /**
     * 进度回调
     * @param request
     * @param currentSize
     * @param totalSize
     */
    public void onProgress(Request request,long currentSize,long totalSize);
}
