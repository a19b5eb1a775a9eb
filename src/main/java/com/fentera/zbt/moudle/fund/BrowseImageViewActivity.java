/*
 * Shows a set of pictures full screen in a ViewPager, starting at the given index, with the given
 * title above them. The static starters pack images, index and title into the Intent, and onCreate
 * reads them back. Each page loads its path as a local file when one exists at that path, or
 * otherwise through Tools.getCompleteFileUrl. A tap on any picture finishes the activity.
 */
package com.fentera.zbt.moudle.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;

import java.io.File;

/**
 * Shows pictures full screen (a local file or a server picture each), swiping between them; a tap
 * closes the screen.
 */
public class BrowseImageViewActivity extends AppCompatActivity {

    public static void startActivity(Context context, String url, String title) {
        // A single picture opens as a one-item set at index 0.
        startActivity(context, new String[]{url}, 0, title);
    }

    public static void startActivity(Context context, String[] images, int index, String title) {
        Intent intent = new Intent(context, BrowseImageViewActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("index", index);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_image);
        final String[] images = getIntent().getStringArrayExtra("images");
        ((TextView) findViewById(R.id.tv_image_title)).setText(getIntent().getStringExtra("title"));
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Missing "images" extras give zero pages instead of a crash.
                return images == null ? 0 : images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                String path = images[position];
                // Only an existing regular file loads locally. A null path or any other path goes
                // through Tools.getCompleteFileUrl.
                if (path != null && new File(path).isFile()) {
                    // Glide.with(activity) ties the load to this activity's lifecycle, so pending
                    // loads stop when it is destroyed.
                    Glide.with(BrowseImageViewActivity.this).load(new File(path)).into(image);
                } else {
                    Glide.with(BrowseImageViewActivity.this).load(Tools.getCompleteFileUrl(path)).into(image);
                }
                // The listener is on each picture, so tapping anywhere on a picture closes the
                // viewer.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager keeps the index within 0 to count-1. An index of 5 with 3 images opens the
        // last one.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
