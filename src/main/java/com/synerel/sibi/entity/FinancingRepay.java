/*
 * Stores one repayment entry as a Realm object keyed by id, holding a date, a status code with its
 * display text, and two amount strings. Apart from accessors, its only logic maps the status code
 * to a color through Financing.getColor, with a mapping that differs from FinancingRecord.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 *
 * 借币还款记录
 */

public class FinancingRepay extends RealmObject {

    /**
     * Realm primary key, so each stored entry has a distinct id.
     */
    @PrimaryKey
    private int id;
    private long actureDate;
    private int status;
    private String statusShow;
    private String benJin;
    private String liXi;
    private int recordId;

    //realm保存值
    private String realmUserId;
    private long realmCreateTime;

    /**
     * Status 2 maps to color index 1 and status 1 to index 2; every other code, including the
     * default 0, falls to index 4. Unlike FinancingRecord, no color string can override this.
     */
    public int getStateColor(){
        switch (getStatus()){
            case 2:
                return Financing.getColor(1);
            case 1:
                return Financing.getColor(2);
            default:
                return Financing.getColor(4);
        }
    }

    public long getRealmCreateTime() {
        return realmCreateTime;
    }

    public void setRealmCreateTime(long realmCreateTime) {
        this.realmCreateTime = realmCreateTime;
    }

    public String getRealmUserId() {
        return realmUserId;
    }

    public void setRealmUserId(String realmUserId) {
        this.realmUserId = realmUserId;
    }

    public String getBenJin() {
        return benJin;
    }

    public void setBenJin(String benJin) {
        this.benJin = benJin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLiXi() {
        return liXi;
    }

    public void setLiXi(String liXi) {
        this.liXi = liXi;
    }

    public long getActureDate() {
        return actureDate;
    }

    public void setActureDate(long actureDate) {
        this.actureDate = actureDate;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
