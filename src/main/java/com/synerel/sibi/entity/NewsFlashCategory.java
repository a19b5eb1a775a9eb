/*
 * Realm-stored category record holding its own id, its parent's id and a display name, with plain
 * getters and setters.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NewsFlashCategory extends RealmObject {
    /**
     * mid is the Realm primary key, so two stored categories cannot share a value.
     */
    @PrimaryKey
    private int mid;
    private int parentId;
    private String name;

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
