// Part of the in-memory Realm stand-in of this project (no Realm Java counterpart): the store behind a
// RealmConfiguration. It keeps the managed model objects per class (their persisted fields found by
// reflection, as Realm's schema would), upserts by @PrimaryKey, rolls a cancelled transaction back and
// tells the observed RealmResults after each commit that wrote their class or changed their rows.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.UnaryOperator;

/**
 * Keeps the model objects of one configuration name in per-class lists, read through reflected
 * schemas; begin snapshots every row's values so that cancel can restore them, and commit bumps
 * the version and tells each observed RealmResults which classes were written.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<>();
    private static String folder;

    private Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final ReentrantLock writeLock = new ReentrantLock();
    private long version;
    /** The model classes written in the open transaction; their results are told at commit. */
    private final Set<Class<?>> written = new HashSet<>();
    private Map<Class<?>, List<Object>> undoTables;
    private Map<Object, Object[]> undoValues;

    static synchronized void init(String filesDir) {
        if (!filesDir.equals(folder)) {
            STORES.clear();
            folder = filesDir;
        }
    }

    static synchronized void checkInit() {
        if (folder == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
    }

    static synchronized RealmStore get(String name) {
        checkInit();
        // Stores live only in memory for the life of the JVM and nothing is written under the
        // files folder, unlike Realm, which keeps each configuration in a file there.
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    static synchronized RealmStore owner(Object object) {
        for (RealmStore store : STORES.values()) {
            if (store.isManaged(object)) {
                return store;
            }
        }
        throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
    }

    // ---- schema

    static final class Schema {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        Field primaryKey;

        Schema(Class<?> type) {
            this.type = type;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        Field field(String name) {
            for (Field f : fields) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
        }

        Object newInstance() {
            try {
                Constructor<?> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("A model class needs a constructor without arguments: " + type.getName(), e);
            }
        }
    }

    static Schema schema(Class<?> type) {
        return SCHEMAS.computeIfAbsent(type, Schema::new);
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- transactions

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Only copyOrUpdate and delete call this; setting a field of a managed object outside a
     * transaction is never checked, unlike Realm, which throws IllegalStateException.
     */
    private void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            undoTables = new HashMap<>();
            undoValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                undoTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                List<Field> fields = schema(table.getKey()).fields;
                for (Object row : table.getValue()) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        Object v = get(fields.get(i), row);
                        values[i] = v instanceof RealmList ? new RealmList<>(((RealmList<?>) v).toArray()) : v;
                    }
                    undoValues.put(row, values);
                }
            }
        }
    }

    void commit() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<RealmResults<?>> toTell;
        Set<Class<?>> classes;
        synchronized (this) {
            version++;
            undoTables = null;
            undoValues = null;
            toTell = new ArrayList<>(observed);
            classes = new HashSet<>(written);
            written.clear();
        }
        writeLock.unlock();
        // Results are told synchronously on the committing thread, unlike Realm, which delivers
        // change notifications asynchronously on the looper thread of each listening Realm.
        for (RealmResults<?> results : toTell) {
            results.changed(classes);
        }
    }

    void cancel() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a write transaction.");
        }
        synchronized (this) {
            tables = undoTables;
            managed.clear();
            for (Map.Entry<Object, Object[]> row : undoValues.entrySet()) {
                List<Field> fields = schema(row.getKey().getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), row.getKey(), row.getValue()[i]);
                }
                managed.add(row.getKey());
            }
            undoTables = null;
            undoValues = null;
            written.clear();
            version++;
        }
        writeLock.unlock();
    }

    // ---- objects

    synchronized long version() {
        return version;
    }

    synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    synchronized List<Object> rows(Class<?> type) {
        List<Object> rows = tables.get(type);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    @SuppressWarnings("unchecked")
    <E> E copyOrUpdate(E object) {
        checkInTransaction();
        if (schema(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (this) {
            E copy = (E) copy(object, new IdentityHashMap<>());
            version++;
            return copy;
        }
    }

    private Object copy(Object object, Map<Object, Object> done) {
        if (object == null || managed.contains(object)) {
            return object;
        }
        Object target = done.get(object);
        if (target != null) {
            return target;
        }
        Schema schema = schema(object.getClass());
        List<Object> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        if (schema.primaryKey != null) {
            Object key = get(schema.primaryKey, object);
            for (Object row : table) {
                if (Objects.equals(key, get(schema.primaryKey, row))) {
                    target = row;
                    break;
                }
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = schema.newInstance();
        }
        done.put(object, target);
        written.add(object.getClass());
        copyFields(schema, object, target, v -> copy(v, done));
        if (fresh) {
            table.add(target);
            managed.add(target);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> E copyOut(E object) {
        if (!managed.contains(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) copyOut(object, new IdentityHashMap<>());
    }

    private Object copyOut(Object object, Map<Object, Object> done) {
        Object target = done.get(object);
        if (target != null) {
            return target;
        }
        Schema schema = schema(object.getClass());
        target = schema.newInstance();
        done.put(object, target);
        copyFields(schema, object, target, v -> copyOut(v, done));
        return target;
    }

    /** Sets each field of target from object's; a held object, or one in a held list, goes through nested. */
    private void copyFields(Schema schema, Object object, Object target, UnaryOperator<Object> nested) {
        for (Field f : schema.fields) {
            Object v = get(f, object);
            if (v instanceof RealmModel) {
                v = nested.apply(v);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<?>) v) {
                    list.add(e instanceof RealmModel ? nested.apply(e) : e);
                }
                v = list;
            }
            set(f, target, v);
        }
    }

    void delete(Object object) {
        checkInTransaction();
        synchronized (this) {
            if (!managed.remove(object)) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            written.add(object.getClass());
            List<Object> table = tables.get(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
            version++;
        }
    }

    // ---- notifications

    synchronized void observe(RealmResults<?> results) {
        observed.add(results);
    }

    synchronized void unobserve(RealmResults<?> results) {
        observed.remove(results);
    }

    /** The rows with every persisted value, to tell whether a result has changed. */
    static String fingerprint(List<?> rows) {
        StringBuilder sb = new StringBuilder();
        for (Object row : rows) {
            sb.append(System.identityHashCode(row)).append('{');
            for (Field f : schema(row.getClass()).fields) {
                Object v = get(f, row);
                sb.append(v instanceof RealmModel ? System.identityHashCode(v) : String.valueOf(v)).append(',');
            }
            sb.append('}');
        }
        return sb.toString();
    }

    /** A row as a Realm proxy prints it, unless the model prints itself. */
    static String render(Object row) {
        try {
            if (row.getClass().getMethod("toString").getDeclaringClass() != Object.class) {
                return row.toString();
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sb = new StringBuilder(row.getClass().getSimpleName()).append(" = proxy[");
        for (Field f : schema(row.getClass()).fields) {
            sb.append('{').append(f.getName()).append(':').append(get(f, row)).append('}');
        }
        return sb.append(']').toString();
    }
}
