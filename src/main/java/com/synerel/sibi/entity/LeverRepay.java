/*
 * Holds one repayment instalment of a leverage loan: principal, accrued interest, repaid status,
 * overdue day count and its display text, overdue interest and a date, all kept as text. The
 * fields match the keys in the class comment sample one to one, and toString prints all nine for
 * logging.
 */
package com.synerel.sibi.entity;

/**
 * @description： "id": 183,						id
 * "benJin": "101",
 * "liXi": "0.13297280", 				已产生利息
 * "status": 0, 						0/未归还  1/已归还
 * "statusShow": "未还款", 				状态说明
 * "yuQiDay": 0, 						逾期天数 0否
 * "yuQiDayShow": "未逾期", 			逾期天数文字 否则 逾期{0}天
 * "yuQiLiXi": "0",						逾期利息
 * "actureDate": "2021-04-27"
 */
public class LeverRepay {
    /**
     * id is a string here although the sample sends a number, so lookups by id compare text.
     */
    private String id = "";
    /**
     * benJin is the principal as a decimal string, "101" in the sample. No total due is computed
     * in this class, so a caller adding liXi and yuQiLiXi to it must parse all three.
     */
    private String benJin = "";
    //已产生利息
    private String liXi = "";
    //        "status": 0, 						0/未归还  1/已归还
    private String status = "";
    //状态说明  "statusShow": "未还款", 				状态说明
    private String statusShow = "";
    //        "yuQiDay": 0, 						逾期天数 0否
    private String yuQiDay = "";
    //    "yuQiDayShow": "未逾期", 			逾期天数文字 否则 逾期{0}天
    private String yuQiDayShow = "";
    //    "yuQiLiXi": "0",						逾期利息
    private String yuQiLiXi = "";
    //    "actureDate": "2021-04-27"          时间
    private String actureDate = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActureDate() {
        return actureDate;
    }

    public void setActureDate(String actureDate) {
        this.actureDate = actureDate;
    }

    public String getBenJin() {
        return benJin;
    }

    public void setBenJin(String benJin) {
        this.benJin = benJin;
    }

    /**
     * status is text, so a check for the documented repaid code compares against "1", not the int
     * 1. The same holds for yuQiDay, where "0" means not overdue.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getYuQiDay() {
        return yuQiDay;
    }

    public void setYuQiDay(String yuQiDay) {
        this.yuQiDay = yuQiDay;
    }

    public String getYuQiDayShow() {
        return yuQiDayShow;
    }

    public void setYuQiDayShow(String yuQiDayShow) {
        this.yuQiDayShow = yuQiDayShow;
    }

    public String getYuQiLiXi() {
        return yuQiLiXi;
    }

    public void setYuQiLiXi(String yuQiLiXi) {
        this.yuQiLiXi = yuQiLiXi;
    }

    public String getLiXi() {
        return liXi;
    }

    public void setLiXi(String liXi) {
        this.liXi = liXi;
    }

    @Override
    public String toString() {
        return "LeverRepay{" +
                "id='" + id + '\'' +
                ", benJin='" + benJin + '\'' +
                ", liXi='" + liXi + '\'' +
                ", status='" + status + '\'' +
                ", statusShow='" + statusShow + '\'' +
                ", yuQiDay='" + yuQiDay + '\'' +
                ", yuQiDayShow='" + yuQiDayShow + '\'' +
                ", yuQiLiXi='" + yuQiLiXi + '\'' +
                ", actureDate='" + actureDate + '\'' +
                '}';
    }
}
