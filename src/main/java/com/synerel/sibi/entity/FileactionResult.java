/*
 * Plain mutable result holder with one success flag and five descriptive strings, exposed through
 * getters and setters and printed by toString.
 */
package com.synerel.sibi.entity;

public class FileactionResult {
    /**
     * All fields start as false or "" rather than null, so an unset result reads as a failure with
     * empty text.
     */
    private boolean isSuc = false;
    private String alertInfo = "";
    private String fileName = "";
    private String small = "";
    private String err = "";
    private String msg = "";

    public boolean isSuc() {
        return isSuc;
    }

    /**
     * The setter takes suc, forming the isSuc/setSuc bean pair for a boolean property.
     */
    public void setSuc(boolean suc) {
        isSuc = suc;
    }

    public String getAlertInfo() {
        return alertInfo;
    }

    public void setAlertInfo(String alertInfo) {
        this.alertInfo = alertInfo;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Prints each string in single quotes, so an empty value shows as '' rather than nothing.
        return "FileactionResult{" +
                "isSuc=" + isSuc +
                ", alertInfo='" + alertInfo + '\'' +
                ", fileName='" + fileName + '\'' +
                ", small='" + small + '\'' +
                ", err='" + err + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
