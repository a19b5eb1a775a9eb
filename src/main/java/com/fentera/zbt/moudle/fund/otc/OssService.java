/*
 * Wraps an Alibaba Cloud OSS client for downloading images and uploading local files. Construction
 * at once requests temporary STS credentials over HTTP; the reply fills the key, secret, token,
 * bucket, endpoint and dir fields, and initOss then builds mOss, which stays null until then. Both
 * transfer methods check mOss first: while it is null they restart the credential request and
 * return without transferring, so callers must try again later. Results go out through the two
 * optional listener interfaces set with the setters.
 */
package com.fentera.zbt.moudle.fund.otc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synerel.sibi.entity.OssCredentials;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.osshelper.GetObjectSamples;
import com.synerel.sibi.osshelper.PutObjectSamples;
import com.synerel.sibi.osshelper.app.Callback;
import com.synerel.sibi.osshelper.app.ProgressCallback;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.LogUtils;
import com.synerel.sibi.tool.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OssService {
    private Context mContext;
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;
    private String mBucket;
    private String mEndpoint;

    /**
     * Counts credential failures in a row; reset to 0 on success and before each credential
     * request a transfer method starts.
     */
    private int retryCount = 0;

    /**
     * Null until credentials arrive; the transfer methods treat null as not ready.
     */
    public OSS mOss;

    /**
     * Folder prefix from the credentials reply, put in front of upload keys.
     */
    private String dir;

    public void setOssGetObjectResult(OssGetObjectResult ossGetObjectResult) {
        this.ossGetObjectResult = ossGetObjectResult;
    }

    private OssGetObjectResult ossGetObjectResult;

    public void setOssPutObjectResultt(OssPutObjectResultt ossPutObjectResultt) {
        this.ossPutObjectResultt = ossPutObjectResultt;
    }

    private OssPutObjectResultt ossPutObjectResultt;

    private OssCredentials ossCredentials;

    public OssService(Context context) {
        this.mContext = context;
        getStsCredentials();
    }

    /**
     * Asks the server for STS credentials. onError retries while retryCount is below 5 and
     * increments after the check, so failures at counts 0 through 4 each retry and the sixth
     * failed attempt in a row stops; a later transfer call resets the count and starts over.
     */
    private void getStsCredentials() {
        OtcHttpMethods.getStsCredentials(mContext, new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                retryCount = 0;
                // A null reply leaves mOss unset, so the next transfer call asks for credentials
                // again.
                if (otcResult != null) {
                    ossCredentials = otcResult.getCredentials();
                    mAccessKeyId = ossCredentials.getAccessKeyId();
                    mAccessKeySecret = ossCredentials.getAccessKeySecret();
                    mSecurityToken = ossCredentials.getSecurityToken();
                    mBucket = ossCredentials.getBucketName();
                    mEndpoint = ossCredentials.getEndpoint();
                    dir = ossCredentials.getDir();
                    // Must come last, because initOss reads the fields set just above.
                    initOss();
                }

            }

            @Override
            public void onError(String message) {
                if (retryCount < 5) {
                    getStsCredentials();
                }
                retryCount++;
            }
        });
    }

    /**
     * Builds the client from the stored STS fields with 15-second connect and socket timeouts, at
     * most 5 concurrent requests and 2 retries per failed request; it must run after credentials
     * arrive, since before that the fields are unset.
     */
    public void initOss() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mAccessKeyId, mAccessKeySecret, mSecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        mOss = new OSSClient(mContext, mEndpoint, credentialProvider, conf);
    }

    /**
     * Downloads without updating a view; only the OssGetObjectResult listener sees the bitmap.
     */
    public void asyncGetObject(String objectKey) {
        asyncGetObject(objectKey, null);
    }

    /**
     * Fetches objectKey from the bucket asynchronously, decodes it to a Bitmap, shows it in
     * imageView if one is given and passes the key and bitmap to the listener.
     */
    public void asyncGetObject(String objectKey, final ImageView imageView) {
        // Not ready yet: start a fresh credential fetch and drop this request; the caller has to
        // call again.
        if (mOss == null) {
            retryCount = 0;
            getStsCredentials();
            return;
        }
        GetObjectSamples getObjectSamples = new GetObjectSamples(mOss, mBucket, objectKey);
        getObjectSamples.asyncGetObjectSample(new Callback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                InputStream inputStream = result.getObjectContent();
                try {
                    // Takes the key from the request, which shadows the method parameter of the
                    // same name.
                    String objectKey = request.getObjectKey();
                    Bitmap bitmap = autoResizeFromStream(inputStream);
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                    if (null != ossGetObjectResult) {
                        ossGetObjectResult.getObjectResult(objectKey, bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
    }

    /**
     * Uploads a local file under a new key and reports the key, progress and failures to the
     * OssPutObjectResultt listener.
     */
    public void asyncPutObject(String uploadFilePath) {
        if (mOss == null) {
            retryCount = 0;
            getStsCredentials();
            return;
        }
        String imgStrId = "";
        if (uploadFilePath != null && uploadFilePath.length() > 0) {
            // Keeps the extension with its dot; for example dir "img" and path "/sdcard/a.jpg"
            // give "img/ZB", then the result of getStringRandom(5), then ".jpg".
            String subUploadPath = uploadFilePath.substring(uploadFilePath.lastIndexOf("."));
            imgStrId = dir + "/ZB" + StringUtils.getStringRandom(5) + subUploadPath;
        }
        PutObjectSamples putObjectSamples = new PutObjectSamples(mOss, mBucket, imgStrId, uploadFilePath);
        putObjectSamples.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The listener gets the object key the file was stored under.
                if (null != ossPutObjectResultt) {
                    ossPutObjectResultt.putObjectResult(request.getObjectKey());
                }
                // Logged whether or not a listener is set.
                LogUtils.e("Bucket: " + mBucket + "\n" +
                        "Object: " + request.getObjectKey() + "\n" +
                        "ETag: " + result.getETag() + "\n" +
                        "RequestId: " + result.getRequestId() + "\n" +
                        "Callback: " + result.getServerCallbackReturnBody());
            }

            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                // Sizes are not passed on; the listener only learns that progress happened.
                if (null != ossPutObjectResultt) {
                    ossPutObjectResultt.onProgress();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Prefers the server's raw message, then the client exception text, else null.
                if (null != ossPutObjectResultt) {
                    // Client-side failures (e.g. network errors) come without a service exception
                    ossPutObjectResultt.onFailure(serviceException != null ? serviceException.getRawMessage()
                            : (clientException != null ? clientException.getMessage() : null));
                }
            }
        });
    }

    /**
     * Receives the object key and decoded image after a successful download.
     */
    public interface OssGetObjectResult {
        void getObjectResult(String oderderId, Bitmap bitmap);
    }

    /**
     * Upload listener: putObjectResult gets the stored key, onFailure a message that may be null,
     * onProgress fires on each progress update.
     */
    public interface OssPutObjectResultt {
        void putObjectResult(String oderderId);

        void onFailure(String message);

        void onProgress();
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks and closes both streams before
     * decoding. The first decode with inJustDecodeBounds only fills the size fields of options;
     * since inSampleSize is then set to 1, the second decode returns the image at full size.
     */
    public Bitmap autoResizeFromStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        while ((count = inputStream.read(data, 0, 1024)) != -1)
            outStream.write(data, 0, count);
        outStream.close();
        byte[] bytes = outStream.toByteArray();
        inputStream.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = 1;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
