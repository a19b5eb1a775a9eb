/*
 * Holds a notice's title, contents and category name as strings and its creation time as a long,
 * each with a getter and setter.
 */
package com.synerel.sibi.entity;

public class ZBTNotice {
    private String title;
    private String contents;
    private String categoryName;
    /**
     * A primitive long, so an unset or absent time reads as 0, not null.
     */
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
