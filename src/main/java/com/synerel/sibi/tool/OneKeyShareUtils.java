/*
 * Holds share parameters in a chainable builder: the setters store the page URL, image URL, title
 * and text and return this. setDefaultProperty, setDefaultCallback and setDefaultImageUrl return
 * the same instance without changing any field. show only calls addShareContentCustomizeCallback,
 * whose body is empty.
 */
package com.synerel.sibi.tool;

import android.app.Activity;

public class OneKeyShareUtils {

    private String url;
    private String imgUrl;
    private String title;
    private String txt;
    private Activity mContext;

    /**
     * Creates a new instance on each call rather than returning a shared one.
     */
    public static OneKeyShareUtils getInstance(Activity activity) {
        return new OneKeyShareUtils(activity);
    }

    public OneKeyShareUtils(Activity activity) {
        mContext = activity;
    }


    /**
     * 配置默认的属性
     */
    public OneKeyShareUtils setDefaultProperty() {
        return this;
    }


    public void addShareContentCustomizeCallback() {

    }

    public OneKeyShareUtils show() {
        addShareContentCustomizeCallback();
        return this;
    }


    public OneKeyShareUtils setDefaultCallback() {
        return this;
    }

    public OneKeyShareUtils setDefaultImageUrl() {
        return this;
    }


    /**
     * Returns a fixed address and neither reads nor sets the imgUrl field.
     */
    public String getDefaultImageUrl() {
        String imgUrl = "https://assets.example/app/app_logo.png";

        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public OneKeyShareUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public OneKeyShareUtils setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OneKeyShareUtils setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTxt() {
        return txt;
    }

    public OneKeyShareUtils setTxt(String txt) {
        this.txt = txt;
        return this;
    }
}
