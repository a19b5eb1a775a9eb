/*
 * Realm-persisted pairing of a currency string with a RealmList of EntityString objects, each
 * element carrying one string.
 */
package com.synerel.sibi.entity;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CurrencyMarketDepthRealm extends RealmObject {

    private String currency;
    private RealmList<EntityString> optional;

    /**
     * There is no primary key and there are no defaults, so currency and optional stay null until
     * set, and toString then prints "null".
     */
    public CurrencyMarketDepthRealm() {

    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public RealmList<EntityString> getOptional() {
        return optional;
    }

    public void setOptional(RealmList<EntityString> optional) {
        this.optional = optional;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("currency="+currency);
        sb.append(" optional="+optional);
        return sb.toString();
    }
}
