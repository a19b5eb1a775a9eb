/*
 * A plain bean for an app version reply: build, url, description and remind, each a string with a
 * getter and setter.
 */
package com.synerel.sibi.entity;

public class AppVersionResult {
    private String build;
    private String url;
    private String description;
    private String remind;

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }
}
