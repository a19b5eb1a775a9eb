/*
 * An area record stored through Realm; parentId is a string like id, so it names the parent by
 * value, not through a Realm link.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;

public class AreaData extends RealmObject {
    private String id;
    private String name;
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
