// Stand-in for Realm Java's io.realm.RealmResults (the in-memory Realm stand-in of this project): a live
// result that re-runs its query after each change of the store and tells its listeners, on the looper
// they were added on, after a commit that wrote its class or changed its rows.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Offers only a few of the RealmResults methods: where(), aggregates such as sum and max, and
 * listeners that receive change sets are absent.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows;
    private RealmStore rowsStore;
    private long rowsVersion;
    private Handler handler;
    private String seen;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private synchronized List<E> rows() {
        RealmStore store = query.realm().store();
        if (rows == null || store != rowsStore || store.version() != rowsVersion) {
            rowsStore = store;
            rowsVersion = store.version();
            rows = query.evaluate();
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are when the loop starts, as Realm's iterator does. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(0);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(query.thenSorted(fieldNames, sortOrders));
    }

    public boolean deleteAllFromRealm() {
        RealmStore store = query.realm().store();
        List<E> r = new ArrayList<>(rows());
        if (r.isEmpty()) {
            return false;
        }
        for (E row : r) {
            store.delete(row);
        }
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        if (listeners.isEmpty()) {
            seen = RealmStore.fingerprint(rows());
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        query.realm().store().observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            query.realm().store().unobserve(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        query.realm().store().unobserve(this);
    }

    /** After a commit: like Realm, tells the listeners when their class was written or their rows changed. */
    void changed(Set<Class<?>> written) {
        final boolean wrote = written.contains(query.type());
        handler.post(() -> {
            if (listeners.isEmpty() || query.realm().isClosed()) {
                return;
            }
            String now = RealmStore.fingerprint(rows());
            if (wrote || !now.equals(seen)) {
                seen = now;
                for (RealmChangeListener<RealmResults<E>> l : listeners) {
                    l.onChange(this);
                }
            }
        });
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (E row : rows()) {
            sb.append(sb.length() > 1 ? ", " : "").append(RealmStore.render(row));
        }
        return sb.append(']').toString();
    }
}
