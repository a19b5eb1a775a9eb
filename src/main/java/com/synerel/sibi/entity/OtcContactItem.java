/*
 * A name with its content text. The empty constructor leaves both null, and the two-argument one
 * sets them together in that order.
 */
package com.synerel.sibi.entity;

public class OtcContactItem {
    public OtcContactItem() {
    }

    public OtcContactItem(String name, String content) {
        this.name = name;
        this.content = content;
    }

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
