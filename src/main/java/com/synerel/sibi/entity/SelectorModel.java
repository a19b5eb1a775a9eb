/*
 * Plain holder for one selectable item: an int id, a name, and two boxed Integer image values, one
 * for the selected state and one for the unselected state.
 */
package com.synerel.sibi.entity;

public class SelectorModel {
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    /**
     * Integer rather than int, so it may be null, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer mImageNoSelectDrawable;
    private Integer mImageSelectDrawable;
    private String mStringName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getmStringName() {
        return mStringName;
    }

    public void setmStringName(String mStringName) {
        this.mStringName = mStringName;
    }

    public Integer getmImageSelectDrawable() {
        return mImageSelectDrawable;
    }

    public void setmImageSelectDrawable(Integer mImageSelectDrawable) {
        this.mImageSelectDrawable = mImageSelectDrawable;
    }

    public Integer getmImageNoSelectDrawable() {
        return mImageNoSelectDrawable;
    }

    public void setmImageNoSelectDrawable(Integer mImageNoSelectDrawable) {
        this.mImageNoSelectDrawable = mImageNoSelectDrawable;
    }
}
