/*
 * Keeps one lazily created TakePhoto tied to this activity and forwards creation, state saving and
 * activity results to it. A camera or gallery request started through getTakePhoto then reports
 * back through the three listener methods. Subclasses override takeSuccess and takeCancel, which
 * do nothing here, while a failure shows its message as a toast.
 */
package com.synerel.sibi.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.synerel.sibi.tool.Tools;

/**
 * A BaseActivity that takes or picks photos through TakePhoto; the result comes to takeSuccess.
 */
public class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state from the bundle before the inherited onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forward, results from the camera or gallery screens would never reach the
        // listener methods.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The activity serves as both the context and the result listener, and the lifecycle
            // forwards and subclasses all share this one instance.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /** Pictures are compressed before they come back (the compressed path is in the result). */
    public static void configCompress(TakePhoto takePhoto) {
        // Uses the default compress config. Call it on the TakePhoto before the take call it
        // should affect.
        takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
    }

    /** Photos are turned upright. */
    public static void configTakePhotoOption(TakePhoto takePhoto) {
        // Like configCompress, this applies only to takes started after it.
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Tools.toast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
