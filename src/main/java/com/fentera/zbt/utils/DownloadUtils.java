/*
 * Creating an instance starts the whole update. The constructor shows a progress dialog when the
 * context is a live Activity, picks the storage folder and queues an OkHttp GET request. The
 * response body is streamed to the file, and a percentage event is sent after each chunk when the
 * length is known. Every outcome ends in finish, which moves to the main thread. There it
 * dismisses the dialog, then either shows a toast with the error or sends the success event and
 * opens the package installer.
 */
package com.fentera.zbt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fentera.zbt.view.dialog.UpdateProgressDialog;
import com.synerel.sibi.tool.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the app's new package into the app's files, shows the progress
 * (EventBusUtils.downloadApkProgress), then hands the file to the installer.
 */
public class DownloadUtils {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateProgressDialog dialog;

    public DownloadUtils(Context context, String url, String fileName) {
        this.context = context;
        // Other contexts, or a destroyed Activity, download without a dialog, and finish checks
        // for that null.
        if (context instanceof Activity && !Tools.isActivityDestroyed(context)) {
            dialog = new UpdateProgressDialog(context);
            dialog.show();
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used then.
        File dir = context.getExternalFilesDir(null) == null ? context.getFilesDir() : context.getExternalFilesDir(null);
        download(url, new File(dir, fileName));
    }

    private void download(String url, final File file) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's thread, which is why finish posts its work to the main Looper.
                finish(null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // Closes the unread response to release the connection before reporting the
                    // status code.
                    response.close();
                    finish(null, "HTTP " + response.code());
                    return;
                }
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    // contentLength is -1 when the server gives no length, and no progress is sent
                    // then.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Multiplying before dividing keeps whole percentages, done in long to
                            // avoid overflow. 4,096,000 of 8,192,000 bytes gives 50.
                            EventBusUtils.INSTANCE.downloadApkProgress((int) (done * 100 / total));
                        }
                    }
                    finish(file, null);
                } catch (Exception e) {
                    finish(null, e.getMessage());
                }
            }
        });
    }

    private void finish(final File file, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null file marks failure, and error holds the message, which may itself be
                // null.
                if (file == null) {
                    Tools.toast(error);
                    return;
                }
                EventBusUtils.INSTANCE.downloadApkSuccess();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // NEW_TASK is needed because the context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
