// Stand-in for ImagePicker 0.6.x ImageGridActivity: a grid of the device's images (and a camera tile) to pick
// from, up to the select limit; OK answers RESULT_CODE_ITEMS with the picked items. With EXTRAS_TAKE_PICKERS it
// opens the camera at once and answers with the photo taken.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CAMERA = 1001;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Picks are held for this screen only; ImagePicker keeps its selection in the shared
     * ImagePicker instance, where its other screens see it.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private File photo;
    private Button ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            if (savedInstanceState == null) takePicture();
            return;
        }
        loadImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ok = new Button(this);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(selected);
            }
        });
        root.addView(ok);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final int cameraTiles = picker.isShowCamera() ? 1 : 0;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + cameraTiles;
            }

            @Override
            public Object getItem(int position) {
                return position < cameraTiles ? null : images.get(position - cameraTiles);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int size = parent.getWidth() / 3;
                if (position < cameraTiles) {
                    TextView camera = new TextView(ImageGridActivity.this);
                    camera.setText("Camera");
                    camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    return camera;
                }
                ImageItem item = images.get(position - cameraTiles);
                ImageView view = new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setAlpha(selected.contains(item) ? 0.5f : 1f);
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, view, size, size);
                }
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < cameraTiles) {
                    takePicture();
                    return;
                }
                ImageItem item = images.get(position - cameraTiles);
                // In ImagePicker a tap on an image in multi mode opens a preview screen, and a
                // single-mode pick goes to the crop screen when crop is on; this stub toggles the
                // selection in place and answers a single pick uncropped.
                if (!picker.isMultiMode()) {
                    selected.clear();
                    selected.add(item);
                    answer(selected);
                    return;
                }
                if (selected.contains(item)) selected.remove(item);
                else if (selected.size() < picker.getSelectLimit()) selected.add(item);
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
                showCount();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void showCount() {
        ok.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + picker.getSelectLimit() + ")");
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.path = cursor.getString(0);
            images.add(item);
        }
        cursor.close();
    }

    private void takePicture() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode == RESULT_OK && photo != null) {
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            ArrayList<ImageItem> taken = new ArrayList<>();
            taken.add(item);
            answer(taken);
        } else if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            finish();
        }
    }

    private void answer(ArrayList<ImageItem> items) {
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        finish();
    }
}
