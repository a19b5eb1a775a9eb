/*
 * Realm-persisted country record keyed by its id, holding a full name, a short code and a local
 * name as plain strings that are read and written through getters and setters.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Country extends RealmObject {

    @PrimaryKey
    private String id;    //国家ID（国家区号）
    private String name;  //国家全称
    private String code;  //国家简称
    private String localName; // 国家本地名

    /**
     * Every field starts as an empty string rather than null, so a freshly built, unset object
     * yields "" from each getter and from toString.
     */
    public Country() {
        this.id = "";
        this.name = "";
        this.localName = "";
        this.code = "";
    }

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    @Override
    public String toString() {
        // Builds space-separated key=value pairs ending in "| "; localName is printed before code,
        // unlike the field order.
        String str = "";
        str += "id=" + this.getId() + " ";
        str += "name=" + this.getName() + " ";
        str += "localName=" + this.getLocalName() + " ";
        str += "code=" + this.getCode() + " ";
        str += "| ";
        return str;
    }

}
