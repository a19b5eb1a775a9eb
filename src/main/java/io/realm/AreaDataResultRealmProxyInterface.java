/*
 * Accessors for AreaDataResult: a nullable Long version and a RealmList linking AreaData objects.
 */
package io.realm;

public interface AreaDataResultRealmProxyInterface {
    public Long realmGet$version();
    public void realmSet$version(Long value);
    public RealmList<com.synerel.sibi.entity.AreaData> realmGet$areas();
    public void realmSet$areas(RealmList<com.synerel.sibi.entity.AreaData> value);
}
