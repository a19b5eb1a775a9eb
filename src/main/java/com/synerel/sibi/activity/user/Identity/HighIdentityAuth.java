/*
 * Lets the user photograph and upload three identity images, then submits the returned file names
 * for review. Tapping one of the three image slots records the slot in click_type and opens the
 * camera. takeSuccess passes the compressed photo path through the Handler to updateImage. The
 * upload listener then files the returned name under the slot that click_type names when the
 * result arrives and shows the local photo there. The commit button sends the names only once all
 * three slots are filled. A successful response fires a refresh event, shows the server message
 * and closes the screen.
 */
package com.synerel.sibi.activity.user.Identity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.TakePhotoActivity;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.FileactionResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.ui.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 高级认证
 */
public class HighIdentityAuth extends TakePhotoActivity implements View.OnClickListener {
    /**
     * The activity itself, kept for toasts, Glide and the request subscribers.
     */
    private Activity context;
    private TextView tv_head_title, tv_head_back, tv_hint;
    private ImageView img_identity_1, img_identity_2, img_identity_3;
    private Button bnt_commit;

    /**
     * Only used for the token check in initData.
     */
    private UserInfo userInfo;
    private SubscriberOnNextListener2 uploadImgOnNextListener;//上传图片监听
    private SubscriberOnNextListener3 highIdentityAuthOnNext;

    /**
     * 0 until a slot is tapped; 1, 2 and 3 select img_identity_1, img_identity_2 and
     * img_identity_3 and route the upload result into loadImg, frontalImg and backImg
     * respectively.
     */
    private int click_type = 0;//点击事件类型
    /**
     * Local compressed path of the latest capture; it is shown in the slot once its upload
     * succeeds.
     */
    private String img_url = "";//照片路径
    private String failReason = "";//失败原因
    private List<String> list = new ArrayList<>();
    /**
     * Server-side file names returned by uploads; an empty string means that slot has not been
     * uploaded yet, which the commit checks rely on.
     */
    private String frontalImg = "";
    private String backImg = "";
    private String loadImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_auth_picture_china);
        context = this;
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The launching intent must carry extras; a missing failReason leaves null, which initView
        // treats the same as an empty reason.
        failReason = this.getIntent().getExtras().getString("failReason");

        userInfo = UserDao.getInstance().getIfon();
        // When the token check fails the activity is finished, but onCreate still goes on into
        // initView.
        if (!is_token(userInfo)) {
            finish();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_head_title = (TextView) this.findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.title_identity_sczj);

        tv_head_back = (TextView) this.findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);

        tv_hint = (TextView) this.findViewById(R.id.tv_hint);

        img_identity_1 = (ImageView) this.findViewById(R.id.img_identity_1);
        img_identity_1.setOnClickListener(this);

        img_identity_2 = (ImageView) this.findViewById(R.id.img_identity_2);
        img_identity_2.setOnClickListener(this);

        img_identity_3 = (ImageView) this.findViewById(R.id.img_identity_3);
        img_identity_3.setOnClickListener(this);

        bnt_commit = (Button) this.findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);

        // A previous rejection reason is formatted into the hint string and shown in red; with no
        // reason the hint takes no space.
        if (failReason != null && failReason.length() > 0) {
            tv_hint.setText(String.format(getString(R.string.safety_scrzbtgyy), failReason));
            tv_hint.setTextColor(Color.parseColor("#E70101"));
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.GONE);
        }

        // Runs after a successful submit: other screens are told to reload personal data before
        // this one closes.
        highIdentityAuthOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                //发送刷新个人信息事件
                EventBusUtils.INSTANCE.refreshPersonalInformation();
                UIHelper.ToastMessage(context, resMsg.getMessage());
                finish();
            }
        };

        uploadImgOnNextListener = new SubscriberOnNextListener2<FileactionResult>() {
            @Override
            public void onNext(FileactionResult fileactionResult) {
                try {
                    // On a failed upload only the server message is shown, so the slot's file name
                    // stays empty and commit remains blocked.
                    if (fileactionResult.isSuc()) {
                        // Example: tapping img_identity_2 sets click_type to 2, so the returned
                        // name goes to frontalImg and the captured photo appears in the second
                        // slot.
                        switch (click_type) {
                            case 1:
                                loadImg = fileactionResult.getFileName();
                                Glide.with(context).load(img_url).into(img_identity_1);
                                break;
                            case 2:
                                frontalImg = fileactionResult.getFileName();
                                Glide.with(context).load(img_url).into(img_identity_2);
                                break;
                            case 3:
                                backImg = fileactionResult.getFileName();
                                Glide.with(context).load(img_url).into(img_identity_3);
                                break;
                        }
                    } else {
                        UIHelper.ToastMessage(context, fileactionResult.getMsg());
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * 上传图片文件
     */
    private void updateImage(File file) {
        HttpMethods.getInstanceFile().uploadImg(new ProgressSubscriber2<FileactionResult>(uploadImgOnNextListener, this), file);
    }

    /**
     * 高级认证
     */
    private void highIdentityAuth() {
        // Clearing first keeps the list at exactly four entries on repeated submits; the order is
        // front, back, the slot-1 image, then the fixed "2".
        list.clear();
        list.add(frontalImg);
        list.add(backImg);
        list.add(loadImg);
        list.add("2");

        HttpMethods.getInstanceVip().highIdentityAuth(new ProgressSubscriber3(highIdentityAuthOnNext, this), list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.img_identity_1:
                click_type = 1;
                startOpenCamera();
                break;
            case R.id.img_identity_2:
                click_type = 2;
                startOpenCamera();
                break;
            case R.id.img_identity_3:
                click_type = 3;
                startOpenCamera();
                break;
            case R.id.bnt_commit:
                // Checks run in slot order 1, 2, 3, and only the first missing image is reported
                // before returning.
                if (loadImg.equals("")) {
                    UIHelper.ToastMessage(context, getString(R.string.safety_scsczjz_xz));
                    return;
                }
                if (frontalImg.equals("")) {
                    UIHelper.ToastMessage(context, getString(R.string.safety_sczjzmz_xz));
                    return;
                }
                if (backImg.equals("")) {
                    UIHelper.ToastMessage(context, getString(R.string.safety_sczjfmz_xz));
                    return;
                }
                highIdentityAuth();
                break;
        }
    }

    /**
     * 开启相机
     */
    private void startOpenCamera() {
        // Each capture gets a new file named by the current time in milliseconds under a temp
        // folder on external storage, creating the folder if needed.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        // Compression and capture options are applied to the TakePhoto instance before the capture
        // starts.
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        getTakePhoto().onPickFromCapture(imageUri);
    }


    /**
     * 拍照成功回调
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // The compressed path, not the raw capture, is handed to the handler, so the smaller file
        // is the one uploaded and later shown.
        Message message = new Message();
        message.what = 10086;
        message.obj = result.getImage().getCompressPath();
        handler.sendMessage(message);
    }

    /**
     * 拍照成功后的消息处理
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {
                // Only messages with the same what value as takeSuccess sends start an upload;
                // exceptions here are dropped.
                if (msg.what == 10086) {
                    img_url = (String) msg.obj;
                    File file = new File(img_url);
                    updateImage(file);
                }
            } catch (Exception e) {
            }
        }
    };
}
