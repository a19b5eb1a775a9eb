/*
 * Lets the user write a comment and publish it either as text only or with up to six pictures,
 * depending on the "position" extra. Images that are picked or previewed come back through
 * onActivityResult, which keeps mImages in step with the grid adapter and writes a recompressed
 * copy of each image to the cache directory, recording its path in files. Tapping publish either
 * posts at once, or first uploads files, stores the returned urls in imgNames and only then calls
 * publishComment. The publish button's selected state is recomputed after every text change and
 * every picker result.
 */
package com.synerel.sibi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.synerel.sibi.R;
import com.synerel.sibi.adapters.ImagePickerAdapter;
import com.synerel.sibi.common.screenshot.BitmapUtils;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Post;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.CustomImp;
import com.synerel.sibi.tool.FileUtils;
import com.synerel.sibi.tool.PicUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.SelectPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishCommentActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    EditText edtCommentContent;
    RecyclerView recyclerView;
    TextView tvTitle;
    TextView tvCancel;
    TextView tvPublish;
    RelativeLayout rlTop;
    /**
     * Read once from the intent in initView. The value 0 hides the image grid and makes
     * publishComment send an empty image string; any other value takes the picture path and
     * requires at least one image.
     */
    private int type;//0：文字，1：图片
    private ImagePickerAdapter mAdapter;
    private SelectPhotoDialog mSelectPhoto;
    /**
     * Holds the current selection shown by mAdapter. Before each pick the picker's limit is set to
     * maxImgCount minus its size, so with 4 images chosen only 2 more can be picked.
     */
    private ArrayList<ImageItem> mImages;
    private int maxImgCount = 6;               //允许选择图片最大数
    private int spanCount = 3;               //每行显示的图片数
    /**
     * Holds the server urls returned by the multi-image upload; publishComment joins them with
     * ';'.
     */
    private List<String> imgNames = new ArrayList<>();
    /**
     * Holds the paths of the cache copies to upload, one per processed image. In picture mode,
     * publishing while this is empty shows a toast instead of uploading.
     */
    private List<String> files = new ArrayList<>();
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    String exchangeType, currencyType;
    /**
     * Rebuilt on each publishComment call as positional parameters: currency, text, joined image
     * string, user id, token.
     */
    private List<String> paramList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        // Binding has to run before initView and initData, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        //图片选择
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new CustomImp.MyImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setCrop(false);                       //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setMultiMode(true);
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                     //保存文件的高度。单位像素
        mImages = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(this, mImages, maxImgCount);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(Tools.setManager2(this, spanCount));
        recyclerView.setAdapter(mAdapter);

        //图片来源选择
        mSelectPhoto = new SelectPhotoDialog(this, new SelectPhotoDialog.SelectPhotoListener() {
            @Override
            public void onTakePhoto() {
                // The limit is reset each time the picker opens because a pick result holds only
                // the newly chosen items, which onActivityResult appends to mImages.
                imagePicker.setSelectLimit(maxImgCount - mImages.size());
                Intent intent = new Intent(PublishCommentActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }

            @Override
            public void onSelect() {
                imagePicker.setSelectLimit(maxImgCount - mImages.size());
                Intent intent = new Intent(PublishCommentActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        });

        edtCommentContent.addTextChangedListener(new CustomImp.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button is selected only in picture mode, and then only when the trimmed text
                // is non-empty or at least one image is chosen. In text mode it stays unselected
                // whatever is typed.
                tvPublish.setSelected(type != 0
                        && (!TextUtils.isEmpty(edtCommentContent.getText().toString().trim()) || !mImages.isEmpty()));
            }
        });
    }

    private void initView() {
        // If "position" is missing the value falls back to 0, which is text mode.
        type = getIntent().getIntExtra("position", 0);
        exchangeType = getIntent().getStringExtra("exchange");
        currencyType = getIntent().getStringExtra("currency");
        tvTitle.setText(Tools.getString(type == 0 ? R.string.send_text_comment : R.string.send_pic_comment));
        if (type == 0) {
            Tools.setGone(recyclerView);
        } else {
            Tools.setVisible(recyclerView);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_publish:
                // Rapid repeat taps are dropped here, before any request starts.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                if (type == 0) {
                    publishComment();
                } else {
                    if (files == null || files.size() == 0) {
                        Tools.toast(Tools.getString(R.string.tip_selection_pic));
                    } else {
                        // The images are uploaded first. publishComment runs only from the
                        // upload's onNext, and only when the result is non-null.
                        uploadMultiImage(files);
                    }
                }
                break;

        }
    }

    private void uploadMultiImage(List<String> files) {
        SubscriberOnNextListener2<Post.MultiImgList> mOnNext = new SubscriberOnNextListener2<Post.MultiImgList>() {
            @Override
            public void onNext(Post.MultiImgList mResult) {
                if (mResult != null) {
                    // Replaces imgNames with the server's urls, which publishComment then joins.
                    imgNames = mResult.getUrls();
                    publishComment();
                }
            }
        };
        HttpMethods.getInstanceUser().uploadMultiImage(new ProgressSubscriber2<>(mOnNext, this), files);
    }

    private void publishComment() {
        SubscriberOnNextListener3 mOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                String publishType = Tools.getString(type == 0 ? R.string.send_text_comment : R.string.send_pic_comment);
                if (resMsg != null) {
                    try {
                        // Only the code "1000" counts as success and closes the screen. Any other
                        // code shows the failure toast and keeps the input for another try, and a
                        // null response shows nothing.
                        if ("1000".equals(resMsg.getCode())) {
                            Tools.toast(Tools.getString(R.string.tip_success, publishType));
                            finish();
                        } else {
                            Tools.toast(Tools.getString(R.string.tip_failed, publishType));
                        }
                    } catch (Exception e) {
                        Tools.printStackTrace(this, e);
                    }
                }
            }
        };
        String multiImg = "";
        if (type == 0) {
            multiImg = "";
        } else {
            // Joins the urls and strips the trailing separator: ["a","b"] becomes "a;b;" and then
            // "a;b". With no urls the string stays empty, so a toast is shown and nothing is
            // posted.
            for (String imgId : imgNames) {
                multiImg += imgId + ";";
            }

            if (multiImg.isEmpty()) {
                Tools.toast(Tools.getString(R.string.tip_selection_pic));
                return;
            } else {
                multiImg = multiImg.substring(0, multiImg.length() - 1);
            }
        }
        // The list is cleared first so that a repeated publish does not append to old values. The
        // order of the adds fixes the parameter positions that doPost receives.
        paramList.clear();
        paramList.add(currencyType);
        paramList.add(edtCommentContent.getText().toString());
        paramList.add(multiImg);
        paramList.add(UserDao.getInstance().getUserId());
        paramList.add(UserDao.getInstance().getToken());
        HttpMethods.getInstanceUser().doPost(new ProgressSubscriber3(mOnNext, this), paramList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts empty so that a result with another code, or with missing data, leaves the
        // processing loop below with nothing to convert.
        ArrayList<ImageItem> images = new ArrayList<>();
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // A pick result is appended to the existing selection.
                    mImages.addAll(images);
                    mAdapter.setImages(mImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // A preview result holds the whole remaining selection after deletions, so it
                // replaces mImages instead of being appended.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    mImages.clear();
                    mImages.addAll(images);
                    mAdapter.setImages(mImages);
                    // the returned list is the full remaining selection, rebuilt below
                    files.clear();
                }
            }
        }

        // Only the images from this result are processed. A path without ".jpg" is passed to
        // PicUtils.img2JPG and replaced by any non-empty result, then the bitmap is loaded and
        // recompressed.
        if (mImages != null && mImages.size() != 0) {
            imgNames.clear();
            for (ImageItem item : images) {
                if (!item.path.contains(".jpg")) {
                    String s = PicUtils.img2JPG(item.path);
                    if (s != null && !s.isEmpty())
                        item.path = s;
                }
                Bitmap bm = BitmapUtils.getimage(item.path);
                int quality = 90;
                Bitmap abc = BitmapUtils.qualityCompress(bm, quality);
                // Writes the recompressed bitmap at quality 90 to a separate cache file, leaving
                // the image file at its own path untouched.
                File out = new File(getCacheDir(), "comment_img_" + files.size() + ".jpg");
                FileUtils.saveBitmap(abc, out);
                // Because the name uses files.size(), it tracks the list length: with two paths
                // stored the next copy is comment_img_2.jpg. After a preview return, which cleared
                // files, naming restarts at comment_img_0.jpg.
                files.add(out.getPath());
            }
        } else {
            // When no images remain the upload list is emptied, so publishing in picture mode then
            // shows the selection tip.
            Tools.toast("");
            files.clear();
        }
        tvPublish.setSelected(type != 0
                && (!TextUtils.isEmpty(edtCommentContent.getText().toString().trim()) || !mImages.isEmpty()));
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD marks the add tile and opens the photo-source dialog. Any other position
        // opens the preview-and-delete screen on the full current list, and its result comes back
        // under REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mAdapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            mSelectPhoto.show();
        }
    }
}
