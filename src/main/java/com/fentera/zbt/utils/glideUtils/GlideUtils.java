/*
 * Wraps Glide request building into static helpers that load a URL string or a resource id into an
 * ImageView. Some helpers first pass the image through a rounded-corner or circular transform
 * built from the view's context. Each helper builds one request chain ending in into(imageView),
 * which starts the load. It catches any exception from that chain, prints the stack trace and
 * leaves the view as it was. loadGift and loadAvatar first check AppUtis.isUiThread() and do
 * nothing when it returns false.
 */
package com.fentera.zbt.utils.glideUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synerel.sibi.R;
import com.fentera.zbt.utils.AppUtis;

public class GlideUtils {

    public static String url = "http://www.2cto.com/uploadfile/Collfiles/20140615/20140615094106112.jpg";

    public static int ROUND_IMAGE = 10000;
    public static int CIRCLE_IMAGE = 10001;


    /**
     * 加载图片
     */
    public static void loadImg(Context context, ImageView imageView, String uri) {
        try {
            // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result on
            // disk, so a repeat load of the same uri can be served without fetching it again.
            Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片.资源图片
     */
    public static void loadImg(Context context, ImageView imageView, Integer resId) {
        try {
            Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImg(Context context, ImageView imageView, String uri, int radios) {
        try {

            // The Glide request is tied to the passed context, while the transform is built with
            // the ImageView's own context; radios is handed to GlideRoundTransform unchanged.
            Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).
                    transform(new GlideRoundTransform(imageView.getContext(), radios)).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角资源图片
     */
    public static void loadRoundImg(Context context, ImageView imageView, Integer res, int radios) {
        try {

            Glide.with(context).load(res).diskCacheStrategy(DiskCacheStrategy.ALL).
                    transform(new GlideRoundTransform(imageView.getContext(), radios)).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImg(Context context, ImageView imageView, String uri) {
        try {

            // Only this string overload sets default_icon, both as the placeholder while loading
            // and as the image shown if the load fails; the resource-id overload sets neither.
            Glide.with(context).load(uri).error(R.mipmap.default_icon).
                    placeholder(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).
                    transform(new GlideCircleTransform(
                            imageView.getContext())).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImg(Context context, ImageView imageView, Integer res) {
        try {

            Glide.with(context).load(res).diskCacheStrategy(DiskCacheStrategy.ALL).
                    transform(new GlideCircleTransform(imageView.getContext())).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载礼物的Gif图
     */
    public static void loadGift(Context context, ImageView imageView, Integer resId) {
        try {
            // When the check fails the method returns silently, so a caller on another thread gets
            // no image and no error.
            if (!AppUtis.isUiThread()) {
                return;
            }
            // asGif asks Glide to decode the resource as an animated GIF, and
            // DiskCacheStrategy.NONE keeps its data out of the disk cache.
            Glide.with(context)
                    .load(resId)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loadAvatar(Context context, ImageView imageView, String url) {
        try {
            if (!AppUtis.isUiThread()) {
                return;
            }

            // Same chain as the string loadCircleImg, but without a placeholder or error image, so
            // a failed load leaves the view unchanged.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).
                    transform(new GlideCircleTransform(imageView.getContext())).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
