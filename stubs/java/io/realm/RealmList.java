// Stand-in for Realm Java's io.realm.RealmList (the in-memory Realm stand-in of this project):
// a plain list; the store keeps managed copies of its elements.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
