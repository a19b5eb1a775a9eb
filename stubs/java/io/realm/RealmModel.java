// Stand-in for Realm Java's io.realm.RealmModel (the in-memory Realm stand-in of this project).
package io.realm;

public interface RealmModel {
}
