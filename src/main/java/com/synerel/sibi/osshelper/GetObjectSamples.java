/*
 * Keeps one bucket name and object key; asyncGetObjectSample starts an asynchronous get of that
 * object on the OSS client and returns at once, and forward(callback) carries the result or
 * failure back to the caller.
 */
package com.synerel.sibi.osshelper;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.synerel.sibi.osshelper.app.Callback;

/**
 * Downloads one object of a bucket; the callback runs on the SDK's thread.
 */
public class GetObjectSamples extends BaseSamples {
    private final String bucket;
    private final String objectKey;

    public GetObjectSamples(OSS oss, String bucket, String objectKey) {
        setOss(oss);
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    public void asyncGetObjectSample(final Callback<GetObjectRequest, GetObjectResult> callback) {
        oss.asyncGetObject(new GetObjectRequest(bucket, objectKey), forward(callback));
    }
}
