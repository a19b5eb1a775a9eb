/*
 * Decodes the picture at the launching intent's data Uri, crops its centred square and scales that
 * to the side length from the extra (240 when it is absent), showing the result at once. The
 * commit button writes that bitmap as a JPEG in the cache directory and returns the file's Uri as
 * the OK result. Every button click closes the page.
 */
package com.synerel.sibi.activity.user.myself;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.tool.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪头像: the square middle of the picture of the data Uri, scaled to the "side_length" extra, saved as a file
 * whose Uri is the result's data.
 */
public class ClipHeaderActivity extends BaseActivity implements View.OnClickListener {
    private Bitmap clipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_header);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        int side = getIntent().getIntExtra("side_length", 240);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap source = BitmapFactory.decodeStream(in);
            // For a 400x300 picture, size is 300, so the crop starts at x 50 and y 0, and the
            // square is then scaled to side by side pixels.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            clipped = Bitmap.createScaledBitmap(square, side, side, true);
            ((ImageView) findViewById(R.id.img_clip)).setImageBitmap(clipped);
        } catch (Exception e) {
            Tools.printStackTrace(e);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit && clipped != null) {
            // The time in the name makes each save a new file.
            File file = new File(getCacheDir(), "header_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The result is set only after the write succeeds; cancel or a failed write closes
                // the page without setting one.
                setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (Exception e) {
                Tools.printStackTrace(e);
            }
        }
        finish();
    }
}
