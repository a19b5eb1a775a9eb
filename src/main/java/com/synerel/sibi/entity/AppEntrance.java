/*
 * Plain data holder for one app entrance: its key, URL, Chinese and English names, a remote image
 * string and an int image, open, third and login flags, creation time and sort order. String
 * fields start as empty strings rather than null, except createTime, which stays null until set.
 * The two-argument constructor turns login on, the three-argument one lets the caller choose, and
 * the no-argument one leaves it off.
 */
package com.synerel.sibi.entity;

public class AppEntrance {
    private String entranceKey = "";
    private String entranceUrl = "";
    private String entranceName = "";
    private String entranceEnName = "";
    private String entranceImg = "";
    /**
     * There is no setter for this field; only the two name-and-image constructors assign it, and
     * otherwise it stays 0.
     */
    private int entranceImg2 = 0;
    private boolean open = false;

    private boolean third = false;
    private boolean isNeedLogin = false;
    private String createTime;
    private int sort = 0;

    public AppEntrance() {
    }

    public AppEntrance(String entranceName, int entranceImg2) {
        this.entranceName = entranceName;
        this.entranceImg2 = entranceImg2;
        // Entrances built with this constructor always require login; use the three-argument form
        // to build one that does not.
        this.isNeedLogin = true;
    }

    public AppEntrance(String entranceName, int entranceImg2, boolean isNeedLogin) {
        this.entranceName = entranceName;
        this.entranceImg2 = entranceImg2;
        this.isNeedLogin = isNeedLogin;
    }

    public String getEntranceUrl() {
        return entranceUrl;
    }

    public void setEntranceUrl(String entranceUrl) {
        this.entranceUrl = entranceUrl;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public String getEntranceImg() {
        return entranceImg;
    }

    public int getEntranceImg2() {
        return entranceImg2;
    }

    public void setEntranceImg(String entranceImg) {
        this.entranceImg = entranceImg;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    /**
     * Writes the isNeedLogin field, whose accessor pair is isNeedLogin and setNeedLogin.
     */
    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public boolean isThird() {
        return third;
    }

    public void setThird(boolean third) {
        this.third = third;
    }

    public String getEntranceKey() {
        return entranceKey;
    }

    public void setEntranceKey(String entranceKey) {
        this.entranceKey = entranceKey;
    }


    public String getEntranceEnName() {
        return entranceEnName;
    }

    public void setEntranceEnName(String entranceEnName) {
        this.entranceEnName = entranceEnName;
    }


    @Override
    public String toString() {
        // Lists every field except entranceImg2.
        return "AppEntrance{"
                + "entranceKey='" + entranceKey + '\''
                + ", entranceUrl='" + entranceUrl + '\''
                + ", entranceName='" + entranceName + '\''
                + ", entranceEnName='" + entranceEnName + '\''
                + ", entranceImg='" + entranceImg + '\''
                + ", open=" + open
                + ", third=" + third
                + ", isNeedLogin=" + isNeedLogin
                + ", createTime='" + createTime + '\''
                + ", sort=" + sort
                + '}';
    }

}
