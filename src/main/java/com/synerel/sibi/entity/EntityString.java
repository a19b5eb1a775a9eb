/*
 * Realm-persisted wrapper holding one string, used as the element type of
 * CurrencyMarketDepthRealm's optional list; str starts null.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;

public class EntityString extends RealmObject {

    private String str;

    public EntityString() {

    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    @Override
    public String toString() {
        String val = "";
        val += "str="+ this.getStr();
        val += " | ";
        return val;
    }
}
