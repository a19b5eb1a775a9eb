// Stand-in for Realm Java's io.realm.RealmObject (the in-memory Realm stand-in of this project).
// It keeps no fields, so Gson and fastjson see only the model's own fields.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        RealmStore.owner(this).delete(this);
    }
}
