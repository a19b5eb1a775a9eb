/*
 * Accessor pairs for a Realm object holding a RechargeBank list plus version and time values.
 */
package io.realm;

import com.synerel.sibi.entity.RechargeBank;

public interface RechargeBankResultRealmProxyInterface {
    public RealmList<RechargeBank> realmGet$rechargeBanks();
    public void realmSet$rechargeBanks(RealmList<RechargeBank> value);
    public String realmGet$version();
    public void realmSet$version(String value);
    /**
     * time uses boxed Long, so the stored value can be null.
     */
    public Long realmGet$time();
    public void realmSet$time(Long value);
}
