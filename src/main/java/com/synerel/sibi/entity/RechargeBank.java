/*
 * Realm-persisted bank entry keyed by id, holding a name, a tag and an image value as strings,
 * with toString used to print it.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RechargeBank extends RealmObject {

    @PrimaryKey
    private String id;

    private String name;

    private String tag;

    private String img;

    /**
     * Realm needs a public no-argument constructor; all fields stay null until they are set.
     */
    public RechargeBank() {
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        // Unset fields print as "null", and the entry ends with " | " so that logged lists stay
        // separated.
        StringBuffer buffer = new StringBuffer();
        buffer.append("id=").append(id).append(" ");
        buffer.append("name=").append(name).append(" ");
        buffer.append("tag=").append(tag).append(" ");
        buffer.append("img=").append(img);
        buffer.append(" | ");
        return buffer.toString();
    }
}
