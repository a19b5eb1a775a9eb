// Stand-in for Realm Java's io.realm.Sort (the in-memory Realm stand-in of this project).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
