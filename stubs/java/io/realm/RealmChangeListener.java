// Stand-in for Realm Java's io.realm.RealmChangeListener (the in-memory Realm stand-in of this project).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
