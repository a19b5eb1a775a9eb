/*
 * Realm-persisted list of RechargeBank entries stored under a version string as primary key, with
 * a time value kept alongside. Saving another result with the same version refers to the same row.
 */
package com.synerel.sibi.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RechargeBankResult extends RealmObject {

    @PrimaryKey
    private String version;

    /**
     * This is a boxed Long, so it can be null, and unboxing an unset value to long throws
     * NullPointerException.
     */
    private Long time;

    /**
     * Null until it is set, so callers must check it before iterating.
     */
    private RealmList<RechargeBank> rechargeBanks;
    public RechargeBankResult() {

    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public RealmList<RechargeBank> getRechargeBanks() {
        return rechargeBanks;
    }

    public void setRechargeBanks(RealmList<RechargeBank> rechargeBanks) {
        this.rechargeBanks = rechargeBanks;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("version=").append(version).append(" ");
        buffer.append("rechargeBanks=").append(rechargeBanks);
        buffer.append(" | ");
        return buffer.toString();
    }
}
