/*
 * Shows download progress as a bar and a percentage label in a dialog that back press and outside
 * touches can't close. While the dialog is started it is registered on the app's event bus.
 * getMessage runs on the main thread and copies arg1 of each download-progress Message into the
 * bar and the label. The views are found in onCreate, which runs before onStart registers, so no
 * event reaches getMessage before they exist.
 */
package com.fentera.zbt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.fentera.zbt.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更新进度弹窗
 */
public class UpdateProgressDialog extends Dialog {


    /**
     * Used by onCreate to inflate the layout. Every constructor sets it.
     */
    public Context mContext;
    private String content, mUrl;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;


    public UpdateProgressDialog(Context context) {
        super(context, R.style.dialogtheme);
        this.mContext = context;
    }

    public UpdateProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected UpdateProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.notify_download, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTvProgress = view.findViewById(R.id.tv_progress);
        mProgressBar = view.findViewById(R.id.pb_progress);
        // With a maximum of 100, arg1 is read as a percent: arg1 = 42 fills the bar to 42% and the
        // label reads 已下载42%.
        mProgressBar.setMax(100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so a hidden or dismissed dialog stops receiving
        // events and the bus drops its reference to it.
        EventBusUtils.INSTANCE.unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription is sticky, so registering here at once delivers the last Message posted
        // before the dialog showed. It updates the bar only if that Message is a progress message.
        EventBusUtils.INSTANCE.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(Message msg) {
        // Every Message posted on the bus arrives here, so this check drops any that isn't
        // download progress.
        if (EventBusUtils.INSTANCE.isDownloadApkProgress(msg)) {
            mProgressBar.setProgress(msg.arg1);
            mTvProgress.setText("已下载" + msg.arg1 + "%");
        }
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
