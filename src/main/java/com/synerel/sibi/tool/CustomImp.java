/*
 * Groups small Android helpers as static nested classes. MyOnClick and MyTextWatcher are abstract
 * bases that keep a context or supply empty callbacks, so subclasses write only the method they
 * need. MyConmentMsgPic binds a list of image URL strings to thumbnails sized to a third of the
 * screen width and opens a preview dialog on tap. MyImageLoader lets the image picker display both
 * remote URLs and local file paths through Glide.
 */
package com.synerel.sibi.tool;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.synerel.sibi.R;
import com.synerel.sibi.adapters.CommentAdapter;
import com.synerel.sibi.entity.Post;
import com.synerel.sibi.tool.base_recycler_adapter.SuperRecyclerAdapter;
import com.synerel.sibi.tool.base_recycler_adapter.SuperRecyclerHolder;

import java.io.File;
import java.util.List;

public class CustomImp {
    /**
     * 点击事件
     */
    public static abstract class MyOnClick implements View.OnClickListener {
        /**
         * Package-private so a subclass's onClick can use it; the class leaves onClick abstract.
         */
        Context mContext;

        public MyOnClick(Context context) {
            mContext = context;
        }
    }

    /**
     * 回复列表的图片
     */
    public static class MyConmentMsgPic extends SuperRecyclerAdapter<String> {
        private CommentAdapter.CircleOnClickListener listener;
        private Post.PostList.PostBean bean;
        Context mContext;

        /**
         * This form leaves listener null.
         */
        public MyConmentMsgPic(Context context, List<String> $DataSet) {
            super(context, $DataSet);
            mContext = context;
        }

        public MyConmentMsgPic(Context context, List<String> $DataSet, CommentAdapter.CircleOnClickListener listener) {
            super(context, $DataSet);
            mContext = context;
            this.listener = listener;
        }

        @Override
        public int getLayoutAsViewType(String cBean, int itemViewType) {
            // Every item uses the same layout, whatever the URL or view type.
            return R.layout.layout_comment_pic_item;
        }

        @Override
        public void convert(final SuperRecyclerHolder holder, final String bean, int position, int location) {
            int pading = 0;
            // Example: a real screen width of 1080 px gives (int)(356.4 - 0) = 356 px per item, so
            // about three items fit in a row; pading is 0, so nothing is subtracted.
            int width = (int) (Utils.getRealScreenSize(mContext).x * 0.33 - pading);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(width, height);
            // AbsListView.LayoutParams replaces whatever params the item view had, with the
            // computed width and wrap-content height.
            holder.getItemView().setLayoutParams(param);

            ImageView ivPic = (ImageView) holder.getViewById(R.id.iv_pic);
            Glide.with(mContext).load(bean).into(ivPic);

            holder.setOnItemClickListenner(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Inflating with a null root means the preview root's own layout attributes are not
            // applied.
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // 图片预览弹窗的布局
            View contentView = mInflater.inflate(R.layout.layout_img_preview_item, null);

            ImageView photo_image = (ImageView) contentView.findViewById(R.id.iv_pic);
            Glide.with(mContext).load(bean).into(photo_image);
            // The cast requires the context given to the constructor to be an Activity; any other
            // Context throws ClassCastException on tap.
            Tools.showCustomView((Activity) mContext, contentView);

          }
        });

      }
    }

    /**
     *  图片选择器使用的图片加载器
     */
    public static class MyImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int hight) {
            Object p = null;
            // Any path containing "http" anywhere is passed to Glide as a URL string, and every
            // other path is treated as a local file wrapped in a file Uri. The width and hight
            // arguments are ignored, so Glide sizes the image to the view.
            if (path.contains("http")) {
                p = path;
            } else {
                p = Uri.fromFile(new File(path));
            }
            Glide.with(activity).load(p).into(imageView);
        }

        /**
         * Same choice between URL and file Uri as displayImage, for the preview screen.
         */
        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int hight) {
            Object p = null;
            if (path.contains("http")) {
                p = path;
            } else {
                p = Uri.fromFile(new File(path));
            }
            Glide.with(activity).load(p).into(imageView);
        }

        /**
         * Nothing is cleared here, so Glide's own caches are left as they are.
         */
        @Override
        public void clearMemoryCache() {
        }

    }

    /**
     * TextWatcher  继承过来只需重转一个
     */
    public static abstract class MyTextWatcher implements TextWatcher {

        /**
         * Empty bodies for the two early callbacks leave afterTextChanged as the only method a
         * subclass must write.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
