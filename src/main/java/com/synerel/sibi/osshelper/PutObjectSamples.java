/*
 * Keeps a bucket, an object key and a local file path; asyncPutObjectFromLocalFile builds one put
 * request from them and starts it on the OSS client without waiting. Progress reports go to the
 * callback's onProgress, and the outcome comes back through forward(callback).
 */
package com.synerel.sibi.osshelper;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synerel.sibi.osshelper.app.ProgressCallback;

/**
 * Uploads a local file as one object of a bucket; the callbacks run on the SDK's thread.
 */
public class PutObjectSamples extends BaseSamples {
    private final String bucket;
    private final String objectKey;
    private final String uploadFilePath;

    public PutObjectSamples(OSS oss, String bucket, String objectKey, String uploadFilePath) {
        setOss(oss);
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public void asyncPutObjectFromLocalFile(final ProgressCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        // Set before asyncPutObject hands the request over, so reports from the first bytes on
        // reach the callback with the bytes sent and the total.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(request, currentSize, totalSize);
            }
        });
        oss.asyncPutObject(put, forward(callback));
    }
}
