// Stand-in for Realm Java's io.realm.RealmQuery (the in-memory Realm stand-in of this project): filters
// and sort orders over the persisted fields of one model class, evaluated against the store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Offers only a few of Realm's predicates, with no Case option, null tests, ranges or text
 * matching such as beginsWith, and each filter runs in memory by reflection rather than in the
 * database.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmStore.Schema schema;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    /** Sort stages in order; a later stage is stable over the earlier ones, so it leads. */
    private final List<Comparator<Object>> sorts = new ArrayList<>();
    private Comparator<Object> querySort;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.schema = RealmStore.schema(clazz);
    }

    private RealmQuery(RealmQuery<E> from) {
        this(from.realm, from.clazz);
        filters.addAll(from.filters);
        sorts.addAll(from.sorts);
        if (from.querySort != null) {
            sorts.add(from.querySort);
        }
    }

    private Field field(String name, Class<?> kind) {
        Field f = schema.field(name);
        Class<?> t = f.getType();
        boolean fits = kind == String.class ? t == String.class
                : kind == Boolean.class ? t == boolean.class || t == Boolean.class
                : t != boolean.class && (t.isPrimitive() || Number.class.isAssignableFrom(t));
        if (!fits) {
            throw new IllegalArgumentException("Field '" + name + "': type mismatch. Was " + kind.getSimpleName() + ", expected " + t.getSimpleName() + ".");
        }
        return f;
    }

    private RealmQuery<E> filter(String name, Class<?> kind, Predicate<Object> test) {
        Field f = field(name, kind);
        filters.add(row -> test.test(RealmStore.get(f, row)));
        return this;
    }

    static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if ((a instanceof Float || a instanceof Double) || (b instanceof Float || b instanceof Double)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        @SuppressWarnings("unchecked")
        int c = ((Comparable<Object>) a).compareTo(b);
        return c;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, String.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, Number.class, v -> value == null ? v == null : v != null && compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, Number.class, v -> value == null ? v == null : v != null && compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, Boolean.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return filter(fieldName, String.class, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        List<String> accepted = Arrays.asList(values);
        return filter(fieldName, String.class, accepted::contains);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return filter(fieldName, Number.class, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return filter(fieldName, Number.class, v -> v != null && compare(v, value) > 0);
    }

    /** Sorts of one query add up: the first one leads, the next one breaks its ties. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> c = order(new String[]{fieldName}, new Sort[]{sortOrder});
        querySort = querySort == null ? c : querySort.thenComparing(c);
        return this;
    }

    Comparator<Object> order(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> all = null;
        for (int i = 0; i < fieldNames.length; i++) {
            Field f = schema.field(fieldNames[i]);
            Comparator<Object> c = (a, b) -> compare(RealmStore.get(f, a), RealmStore.get(f, b));
            if (sortOrders[i] == Sort.DESCENDING) {
                c = c.reversed();
            }
            all = all == null ? c : all.thenComparing(c);
        }
        return all;
    }

    /** The same query with one more sort stage, for RealmResults.sort. */
    RealmQuery<E> thenSorted(String[] fieldNames, Sort[] sortOrders) {
        RealmQuery<E> q = new RealmQuery<>(this);
        q.sorts.add(order(fieldNames, sortOrders));
        return q;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        for (Object row : realm.store().rows(clazz)) {
            boolean keep = true;
            for (Predicate<Object> p : filters) {
                if (!p.test(row)) {
                    keep = false;
                    break;
                }
            }
            if (keep) {
                rows.add((E) row);
            }
        }
        List<Comparator<Object>> stages = new ArrayList<>(sorts);
        if (querySort != null) {
            stages.add(querySort);
        }
        for (Comparator<Object> c : stages) {
            rows.sort(c);
        }
        return rows;
    }

    Realm realm() {
        return realm;
    }

    Class<E> type() {
        return clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new RealmQuery<>(this));
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
