// Stand-in for Realm Java's io.realm.Realm (the in-memory Realm stand-in of this project): the Realm core
// doesn't load on this JVM, so a Realm is a handle on an in-memory store (RealmStore) that keeps the
// model objects, with write transactions, queries and change notifications.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens handles on an in-memory store per configuration name, through which queries, transactions
 * and copies go; each getInstance or getDefaultInstance call makes a new handle.
 */
public class Realm implements Closeable {
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async-transaction");
        t.setDaemon(true);
        return t;
    });
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** A new data folder (a fresh install) starts with empty stores. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        RealmStore.init(context.getFilesDir().getAbsolutePath());
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        RealmStore.checkInit();
        return new Realm(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Only a closed handle is refused; the calling thread is never checked, unlike Realm, which
     * throws when an instance is used from a thread other than the one that opened it.
     */
    RealmStore store() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return RealmStore.get(configuration.name);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        store();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        store().begin();
    }

    public void commitTransaction() {
        store().commit();
    }

    public void cancelTransaction() {
        store().cancel();
    }

    public boolean isInTransaction() {
        return store().inTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Runs the transaction on a background thread with a Realm of its own. */
    public void executeTransactionAsync(final Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store();
        // Returns nothing and runs on one shared daemon thread, unlike Realm, which returns a
        // RealmAsyncTask.
        ASYNC.execute(() -> {
            Realm background = new Realm(configuration);
            try {
                background.executeTransaction(transaction);
            } finally {
                background.close();
            }
        });
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return store().copyOrUpdate(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) {
            return managed;
        }
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    /** An unmanaged copy of a managed object and the objects it holds, which may be changed outside a transaction. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return store().copyOut(realmObject);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
