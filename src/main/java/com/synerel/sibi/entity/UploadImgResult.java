/*
 * Holds the outcome of an image upload: an integer temporary file id plus the attachment's path
 * and name. These are set through the constructor or the setters.
 */
package com.synerel.sibi.entity;

public class UploadImgResult {
    /**
     * The defaults of 0 and empty strings apply only to the no-argument constructor; the
     * three-argument one stores whatever it is given, including null.
     */
    private int tmpFileId = 0;
    private String img_url = "";//附件路徑
    private String img_name = "";//附件名稱

    public UploadImgResult() {
    }

    public UploadImgResult(int tmpFileId, String img_url, String img_name) {
        this.tmpFileId = tmpFileId;
        this.img_url = img_url;
        this.img_name = img_name;
    }

    public int getTmpFileId() {
        return tmpFileId;
    }

    public void setTmpFileId(int tmpFileId) {
        this.tmpFileId = tmpFileId;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    @Override
    public String toString() {
        return "UploadImgResult{" +
                "tmpFileId=" + tmpFileId +
                ", img_url='" + img_url + '\'' +
                ", img_name='" + img_name + '\'' +
                '}';
    }
}
