/*
 * Holds one appeal on an OTC order as plain mutable fields with getters, setters and a toString.
 * Unlike OtcAd and OtcOrder it does not implement Parcelable, so it cannot travel in an Intent or
 * Bundle as a Parcelable. Every String starts as "" and every int at 0, and no accessor checks,
 * converts or derives any value.
 */
package com.synerel.sibi.entity;

/**
 * Has only the implicit no-argument constructor, so a new instance holds every default until
 * setters fill it.
 */
public class OtcAppeal {
    /**
     * The appeal and order IDs are Strings, while appealUserId and oppositeUserId below are ints.
     * OtcOrder keeps its appealUserId as a String, so comparing the two needs a conversion.
     */
    private String id = "";
    private String orderId = "";
    /**
     * prevStatus and prevStatusShow are stored separately, and setting one never updates the
     * other; the same holds for appealType, status and result with their Show strings, so callers
     * must keep each pair consistent themselves.
     */
    private int prevStatus = 0;
    private String prevStatusShow = "";
    private String payNote = "";
    private int appealUserId = 0;
    private String appealNickName = "";
    /**
     * The opposite party's ID is an int that defaults to 0, so an unset ID reads as 0, not null.
     */
    private int oppositeUserId = 0;
    private String oppositeNickName = "";
    private String oppositeUserName = "";
    private String oppositeRealName = "";
    private String oppositeMobileNo = "";
    /**
     * Both appeal times are kept as opaque strings; nothing here parses or formats them.
     */
    private String appealTime = "";
    private String appealTimeShow = "";
    private int appealType = 0;
    private String appealTypeShow = "";
    private int status = 0;
    private String statusShow = "";
    private String adminName = "";
    private String adminDescr = "";
    private String doWithTime = "";
    /**
     * An unset result reads as 0, the same as one explicitly set to 0, so a fresh instance cannot
     * be told apart from a result of 0.
     */
    private int result = 0;
    private String resultShow = "";

    /**
     * Each accessor is a plain read or write. A setter given null stores null, which then replaces
     * the "" default in the getter and in toString.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPrevStatus() {
        return prevStatus;
    }

    public void setPrevStatus(int prevStatus) {
        this.prevStatus = prevStatus;
    }

    public String getPrevStatusShow() {
        return prevStatusShow;
    }

    public void setPrevStatusShow(String prevStatusShow) {
        this.prevStatusShow = prevStatusShow;
    }

    public String getPayNote() {
        return payNote;
    }

    public void setPayNote(String payNote) {
        this.payNote = payNote;
    }

    public int getAppealUserId() {
        return appealUserId;
    }

    public void setAppealUserId(int appealUserId) {
        this.appealUserId = appealUserId;
    }

    public String getAppealNickName() {
        return appealNickName;
    }

    public void setAppealNickName(String appealNickName) {
        this.appealNickName = appealNickName;
    }

    public int getOppositeUserId() {
        return oppositeUserId;
    }

    public void setOppositeUserId(int oppositeUserId) {
        this.oppositeUserId = oppositeUserId;
    }

    public String getOppositeNickName() {
        return oppositeNickName;
    }

    public void setOppositeNickName(String oppositeNickName) {
        this.oppositeNickName = oppositeNickName;
    }

    public String getOppositeUserName() {
        return oppositeUserName;
    }

    public void setOppositeUserName(String oppositeUserName) {
        this.oppositeUserName = oppositeUserName;
    }

    public String getOppositeMobileNo() {
        return oppositeMobileNo;
    }

    public void setOppositeMobileNo(String oppositeMobileNo) {
        this.oppositeMobileNo = oppositeMobileNo;
    }

    public String getAppealTime() {
        return appealTime;
    }

    public void setAppealTime(String appealTime) {
        this.appealTime = appealTime;
    }

    public int getAppealType() {
        return appealType;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    public String getAppealTypeShow() {
        return appealTypeShow;
    }

    public void setAppealTypeShow(String appealTypeShow) {
        this.appealTypeShow = appealTypeShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminDescr() {
        return adminDescr;
    }

    public void setAdminDescr(String adminDescr) {
        this.adminDescr = adminDescr;
    }

    public String getDoWithTime() {
        return doWithTime;
    }

    public void setDoWithTime(String doWithTime) {
        this.doWithTime = doWithTime;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultShow() {
        return resultShow;
    }

    public void setResultShow(String resultShow) {
        this.resultShow = resultShow;
    }

    /**
     * The accessors for appealTimeShow and oppositeRealName sit after the others, but they behave
     * the same way.
     */
    public String getAppealTimeShow() {
        return appealTimeShow;
    }

    public void setAppealTimeShow(String appealTimeShow) {
        this.appealTimeShow = appealTimeShow;
    }

    public String getOppositeRealName() {
        return oppositeRealName;
    }

    public void setOppositeRealName(String oppositeRealName) {
        this.oppositeRealName = oppositeRealName;
    }

    @Override
    public String toString() {
        // Prints every field, including the opposite party's real name and mobile number, so any
        // code that logs this output writes those values as well.
        return "OtcAppeal{" +
                "id='" + id + '\'' +
                ", orderId='" + orderId + '\'' +
                ", prevStatus=" + prevStatus +
                ", prevStatusShow='" + prevStatusShow + '\'' +
                ", payNote='" + payNote + '\'' +
                ", appealUserId=" + appealUserId +
                ", appealNickName='" + appealNickName + '\'' +
                ", oppositeUserId=" + oppositeUserId +
                ", oppositeNickName='" + oppositeNickName + '\'' +
                ", oppositeUserName='" + oppositeUserName + '\'' +
                ", oppositeRealName='" + oppositeRealName + '\'' +
                ", oppositeMobileNo='" + oppositeMobileNo + '\'' +
                ", appealTime='" + appealTime + '\'' +
                ", appealTimeShow='" + appealTimeShow + '\'' +
                ", appealType=" + appealType +
                ", appealTypeShow='" + appealTypeShow + '\'' +
                ", status=" + status +
                ", statusShow='" + statusShow + '\'' +
                ", adminName='" + adminName + '\'' +
                ", adminDescr='" + adminDescr + '\'' +
                ", doWithTime='" + doWithTime + '\'' +
                ", result=" + result +
                ", resultShow='" + resultShow + '\'' +
                '}';
    }
}
