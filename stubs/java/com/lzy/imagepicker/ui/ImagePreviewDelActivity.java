// Stand-in for ImagePicker 0.6.x ImagePreviewDelActivity: shows the given images one at a time (a tap shows
// the next), deletes the one shown, and on back answers RESULT_CODE_BACK with the images left.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Only part of ImagePicker's preview activity is copied here: paging, deleting and the result sent
 * back on back press.
 */
public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> images;
    private int position;
    private TextView title;
    private ImageView image;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (images == null) images = new ArrayList<>();
        position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        title = new TextView(this);
        Button delete = new Button(this);
        delete.setText("Delete");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is deleted at once, while ImagePicker's activity first asks for
                // confirmation in a dialog.
                if (position < images.size()) images.remove(position);
                if (images.isEmpty()) onBackPressed();
                else show();
            }
        });
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(delete);
        root.addView(bar);
        image = new ImageView(this);
        // A tap here moves to the next image and wraps at the end, while ImagePicker pages with a
        // ViewPager swipe and uses a tap to show or hide its bars.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = images.isEmpty() ? 0 : (position + 1) % images.size();
                show();
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    private void show() {
        position = Math.max(0, Math.min(position, images.size() - 1));
        title.setText(images.isEmpty() ? "0/0" : (position + 1) + "/" + images.size());
        ImagePicker picker = ImagePicker.getInstance();
        if (!images.isEmpty() && picker.getImageLoader() != null) {
            picker.getImageLoader().displayImagePreview(this, images.get(position).path, image, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, result);
        finish();
    }
}
