/*
 * Realm record holding one versioned set of AreaData entries, with the version as primary key. The
 * constructor starts areas as an empty RealmList, so getAreas is non-null before setAreas is
 * called, though setAreas can still store null.
 */
package com.synerel.sibi.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AreaDataResult extends RealmObject {
    @PrimaryKey
    private Long version;
    private RealmList<AreaData> areas;

    public AreaDataResult() {
        this.areas = new RealmList<>();
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public RealmList<AreaData> getAreas() {
        return areas;
    }

    public void setAreas(RealmList<AreaData> areas) {
        this.areas = areas;
    }

    @Override
    public String toString() {
        return "AreaDataResult.version="+version+" AreaDataResult.areas="+areas+" | ";
    }
}
