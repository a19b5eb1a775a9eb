// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (the in-memory Realm stand-in of this project).
// The stand-in makes no proxy classes, so no model object is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
