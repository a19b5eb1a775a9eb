/*
 * Callbacks reporting a download's progress, completion or error message.
 */
package com.fentera.zbt.utils;

public interface DownloadCallBack {
    void onCompleted();
    void onError(String error);
    void onProgress(int present);
}
