/*
 * Base screen for picking an avatar image, plus small view helpers for subclasses.
 * toGetPictureDialog shows a bottom sheet whose buttons start either a TakePhoto camera capture,
 * with its result arriving in takeSuccess, or a system gallery chooser, with its result arriving
 * under RESULT_PICK in onActivityResult; then the sheet closes. Subclasses call super.onClick
 * first so these ids and the header back button are handled here, and they use the two request
 * codes to tell the results apart.
 */
package com.synerel.sibi.activity.user.myself;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jph.takephoto.model.TResult;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.TakePhotoActivity;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.utils.BitmapUtils;

import java.io.File;

/**
 * 拍照选图基础页面
 */
public class TakePhotoBaseActivity extends TakePhotoActivity implements View.OnClickListener {

    /**
     * Request codes for crop and gallery results; they must differ so onActivityResult can tell
     * the two apart.
     */
    protected final int CROP_PHOTO = 102;
    protected static int RESULT_PICK = 101;
    protected Dialog mPictureDialog;
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // mContext is set each time a layout is applied, before the views exist.
        mContext = this;
        super.setContentView(layoutResID);
    }

    protected void initBaseView() {
        findViewById(R.id.tv_head_back).setOnClickListener(this);
        setHeadTitle(R.string.label_myself);
    }

    protected void toGetPictureDialog() {
        // The dialog is built once on first use and reused; its window sits at the bottom, full
        // width, 20 px above the edge, with a light 0.2 dim.
        if (mPictureDialog == null) {
            mPictureDialog = new Dialog(this, R.style.dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_take_photo, null);
            view.findViewById(R.id.btn_take_photo).setOnClickListener(this);
            view.findViewById(R.id.btn_choose_photo).setOnClickListener(this);
            view.findViewById(R.id.btn_cancel).setOnClickListener(this);
            mPictureDialog.setContentView(view);
            Window window = mPictureDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = 20;
            lp.dimAmount = 0.2f;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        mPictureDialog.show();
    }

    protected void dismissDialog() {
        if (mPictureDialog != null) {
            mPictureDialog.dismiss();
        }
    }


    protected void startOpenCamera() {
        // Each capture gets a new file named by the current millisecond under temp in external
        // storage; the folder is created if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/"
                + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Compression and option settings are applied to the TakePhoto instance before each
        // capture.
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        getTakePhoto().onPickFromCapture(imageUri);
    }

    protected void startPickPicture() {
        // The chooser's result comes back with RESULT_PICK, for the subclass's onActivityResult to
        // handle.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_myself_choice_photo)), RESULT_PICK);
    }

    protected void startImageSelector(){
        BitmapUtils.selectPhoto(this, true, 1, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.btn_cancel:
                dismissDialog();
                break;
            // Both photo buttons start their flow before dismissing the sheet; ids not listed fall
            // through so subclasses can handle them.
            case R.id.btn_take_photo:
                startOpenCamera();
                dismissDialog();
                break;
            case R.id.btn_choose_photo:
                startPickPicture();
                dismissDialog();
                break;


        }
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);

    }

    protected void setHeadTitle(int id) {
        ((TextView) findViewById(R.id.tv_head_title)).setText(id);
    }

    protected void setHeadFront(int id) {
        TextView tv_head_front = (TextView) findViewById(R.id.tv_head_front);
        tv_head_front.setText(id);
        // Registers this activity so the front button's click reaches the subclass's onClick.
        tv_head_front.setOnClickListener(this);
    }


    /**
     * An id missing from the current layout is ignored instead of throwing.
     */
    protected void setViewVisible(int id) {
        if (findViewById(id) != null)
            findViewById(id).setVisibility(View.VISIBLE);
    }

    protected void setViewGone(int id) {
        if (findViewById(id) != null)
            findViewById(id).setVisibility(View.GONE);
    }

    protected void setText(int id, CharSequence txt) {
        ((TextView) findViewById(id)).setText(txt);
    }

    protected String getTextViewText(int id) {
        return Tools.getText((TextView) findViewById(id));
    }

    protected boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * True when the TextView's text, as read by Tools.getText, is empty.
     */
    protected boolean isEmpty(int id) {
        return TextUtils.isEmpty(getTextViewText(id));
    }

}
