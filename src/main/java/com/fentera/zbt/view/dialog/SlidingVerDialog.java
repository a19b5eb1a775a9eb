/*
 * Shows a slider-puzzle check for one user name: it fetches a background image and a puzzle piece
 * as base64 from UserSource, scales both to a 260x150 dp area and places the piece at the vertical
 * offset the server gives. Dragging the seek bar moves the piece sideways, and releasing it sends
 * the horizontal offset, converted back to original image pixels, for validation. If the server
 * accepts it, the listener gets the offset and the dialog closes; otherwise a new puzzle is
 * loaded. The scale factors stored by zoomImg are shared state that scaleSlidingImg, initViews and
 * the drag handler all read, so the background must be scaled first. The refresh icon spins and
 * then reloads, and closing recycles both decoded bitmaps.
 */
package com.fentera.zbt.view.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.Utils;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.source.UserSource;
import com.fentera.zbt.view.TextSeekbar;

/**
 * @Description: 滑动验证
 */
public class SlidingVerDialog extends Dialog implements View.OnClickListener {
    /**
     * Only the Activity constructor sets this field, userName and the listener, and onCreate,
     * initViews, setSlidingOverlay and validateSliding all read them.
     */
    public Activity mContext;
    private TextSeekbar mSeekbar;
    private ImageView slidingBg;
    private ImageView sliding;
    private ImageView slidingOverlayIv;
    private FrameLayout flSliding;
    private FrameLayout flContainer;
    private OnVerListener mOnVerListener;
    /**
     * Server-given index: values 0 to 5 pick an overlay image in setSlidingOverlay, and any other
     * value leaves the overlay unchanged.
     */
    private int random;
    /**
     * Vertical piece position in original background pixels; initViews multiplies it by
     * scaleHeight to get screen pixels.
     */
    private int offsetY;
    /**
     * Seek progress divided by scaleWidth, so it is in original image pixels; for example,
     * progress 150 with scaleWidth 2.0 gives 75, and 75 is what is sent for validation.
     */
    private int offsetX;
    private String userName;
    private ImageView ivRefresh;
    /**
     * Written only by zoomImg when the background is scaled, and zero until the first puzzle
     * loads.
     */
    private float scaleWidth;
    private float scaleHeight;
    /**
     * Decoded originals from the latest response, replaced on every load and recycled in
     * dismissDialog.
     */
    private Bitmap bgBitmap;
    private Bitmap sliderBitmap;

    public SlidingVerDialog(Activity context, String userName, OnVerListener onVerListener) {
        super(context, R.style.dialogtheme);
        this.mContext = context;
        this.userName = userName;
        this.mOnVerListener = onVerListener;
    }

    public SlidingVerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SlidingVerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sliding_ver, null);
        setContentView(view);
        // Neither the back key nor an outside tap closes the dialog, so only iv_delete or a
        // successful validation dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        view.findViewById(R.id.iv_delete).setOnClickListener(this);
        ivRefresh = view.findViewById(R.id.iv_refresh);
        slidingBg = view.findViewById(R.id.iv_sliding_bg);
        sliding = view.findViewById(R.id.iv_sliding);
        slidingOverlayIv = view.findViewById(R.id.iv_sliding1);
        flSliding = view.findViewById(R.id.fl_sliding);
        flContainer = view.findViewById(R.id.fl_container);
        mSeekbar = view.findViewById(R.id.seekbar);
        ivRefresh.setOnClickListener(this);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the piece's X in pixels, because initViews sets the
                // bar's max to the free width of the container.
                flSliding.setX(progress);
                offsetX = (int) (progress / scaleWidth);
                // The TextSeekbar flag is false only while the thumb is at 0, and touching the bar
                // sets it to true.
                if (progress == 0) {
                    mSeekbar.setOnSeekBarChang(false);
                }else{
                    mSeekbar.setOnSeekBarChang(true);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeekbar.setOnSeekBarChang(true);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Every release triggers a server check, even a release at position 0.
                validateSliding();
            }
        });

        // The first puzzle is requested only after all views are bound, because the response
        // handler writes straight into them.
        initData();
    }

    private void initViews() {
        // This must come first, because zoomImg sets scaleWidth and scaleHeight, which the
        // following lines and scaleSlidingImg depend on.
        slidingBg.setImageBitmap(zoomImg(bgBitmap, Utils.dp2px(mContext, 260), Utils.dp2px(mContext, 150)));
        // Example: a 300 px tall background scaled to 450 px gives scaleHeight 1.5, so offsetY 40
        // puts the piece at Y 60.
        flSliding.setY(offsetY * scaleHeight);
        flSliding.setX(0);
        sliding.setImageBitmap(scaleSlidingImg(sliderBitmap));
        mSeekbar.setProgress(0);
        // The max is the container width minus the scaled piece width, so the piece stops flush
        // with the right edge; for example, 780 minus (1.5 × 100) gives 630.
        mSeekbar.setMax(flContainer.getMeasuredWidth() - (int) (scaleWidth * sliderBitmap.getWidth()));
        setSlidingOverlay();
    }

    /**
     * Chooses one of six overlay drawables by random and resizes it to exactly the scaled piece's
     * size so that it lines up over the piece.
     */
    public void setSlidingOverlay() {
        switch (random) {
            case 0:
                slidingOverlayIv.setImageBitmap(zoomSlidingOverlayImg(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.sliding5), scaleSlidingImg(sliderBitmap).getWidth(), scaleSlidingImg(sliderBitmap).getHeight()));
                break;
            case 1:
                slidingOverlayIv.setImageBitmap(zoomSlidingOverlayImg(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.sliding3), scaleSlidingImg(sliderBitmap).getWidth(), scaleSlidingImg(sliderBitmap).getHeight()));
                break;
            case 2:
                slidingOverlayIv.setImageBitmap(zoomSlidingOverlayImg(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.sliding6), scaleSlidingImg(sliderBitmap).getWidth(), scaleSlidingImg(sliderBitmap).getHeight()));
                break;
            case 3:
                slidingOverlayIv.setImageBitmap(zoomSlidingOverlayImg(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.sliding2), scaleSlidingImg(sliderBitmap).getWidth(), scaleSlidingImg(sliderBitmap).getHeight()));
                break;
            case 4:
                slidingOverlayIv.setImageBitmap(zoomSlidingOverlayImg(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.sliding1), scaleSlidingImg(sliderBitmap).getWidth(), scaleSlidingImg(sliderBitmap).getHeight()));
                break;
            case 5:
                slidingOverlayIv.setImageBitmap(zoomSlidingOverlayImg(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.sliding4), scaleSlidingImg(sliderBitmap).getWidth(), scaleSlidingImg(sliderBitmap).getHeight()));
                break;
        }
    }

    /**
     * 将bitmap自由缩放
     *
     * @param bm
     * @param newWidth  指定的新图片宽
     * @param newHeight 指定的新图片高
     * @return 返回已经缩放好的图片
     */
    public Bitmap zoomSlidingOverlayImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        // Unlike zoomImg, this keeps its scale factors local, so the shared scaleWidth and
        // scaleHeight are not changed.
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Stretches to the exact target size, ignoring aspect ratio, and stores the factors in the
     * fields; for example, 520x300 scaled to 780x450 stores 1.5 and 1.5.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Scales the piece by the background's factors so it keeps its size relative to the
     * background; it needs zoomImg to have run first.
     */
    public Bitmap scaleSlidingImg(Bitmap bm) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 使用背景图的缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                dismissDialog();
                break;
            case R.id.iv_refresh:
                startRefresh(ivRefresh);
                break;
        }
    }

    private void startRefresh(View view) {
        // Turns the icon one full turn in 500 ms; the reload waits for the animation to end.
        view.animate().rotationBy(360).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                initData();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void initData() {
        // Only successful results are handled, so on failure the current puzzle and progress stay
        // as they are.
        UserSource.Companion.instance().getSliding(userName, new MyObserver2<ResultModel>() {
            @Override
            public void onSuccess(ResultModel resultModel) {
                if (Tools.isSuccessful(resultModel)) {
                    try {
                        JSONObject jsonObject = resultModel.getData().getJSONObject("component");
                        String background = jsonObject.getString("background");
                        String slider = jsonObject.getString("slider");
                        // A missing random or y key throws when unboxed, the catch below swallows
                        // it, and the previous puzzle stays on screen.
                        random = jsonObject.getInteger("random");
                        offsetY = jsonObject.getInteger("y");
                        // The data-URI prefix is added and then cut off again by split(",")[1], so
                        // what is decoded is the base64 text up to its first comma.
                        String img = "data:image/jpeg;base64,";
                        String backUrl = img + background;
                        String sliderUrl = img + slider;

                        byte[] decodedString = Base64.decode(backUrl.split(",")[1], Base64.DEFAULT);
                        bgBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        byte[] decodeString2 = Base64.decode(sliderUrl.split(",")[1], Base64.DEFAULT);
                        sliderBitmap = BitmapFactory.decodeByteArray(decodeString2, 0, decodeString2.length);

                        // Reached only after both images decode; a null bitmap from undecodable
                        // data throws inside initViews and lands in the catch.
                        initViews();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void validateSliding() {
        // The offset goes to the server as a decimal string.
        UserSource.Companion.instance().validateSliding(userName, String.valueOf(offsetX),new MyObserver2<ResultModel>() {
            @Override
            public void onSuccess(ResultModel resultModel) {
                if (Tools.isSuccessful(resultModel)) {
                    mSeekbar.setThumb(mContext.getResources().getDrawable(R.mipmap.sliding_ver_success));
                    // The listener gets the same offset the server accepted, and it must be
                    // non-null here.
                    mOnVerListener.success(offsetX);
                    dismissDialog();
                }else{
                    // A rejected attempt loads a fresh puzzle, and initViews then puts the bar
                    // back at 0.
                    initData();
                }
            }
        });
    }

    /**
     * Nulling each field after recycle means a second call does not recycle the same bitmap again.
     */
    public void dismissDialog() {
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        if (sliderBitmap != null) {
            sliderBitmap.recycle();
            sliderBitmap = null;
        }
        dismiss();
    }

    /**
     * Called once after the server accepts the drag, with the offset in original image pixels.
     */
    public interface OnVerListener {
        void success(int offsetX);
    }
}
