/*
 * Pairs an int image reference with a name for one share option. The empty constructor leaves img
 * 0 and name null.
 */
package com.synerel.sibi.entity;

public class ShareBean {
    public ShareBean() {
    }

    public ShareBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
