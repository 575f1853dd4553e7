package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for Realm's RealmQuery: equalTo conditions on a model's fields, combined with AND.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // The results are copied now and stay fixed, whereas Realm's findAll gives live results
        // that follow later changes to the data.
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject row : Realm.table(clazz)) {
            boolean matches = true;
            for (int i = 0; i < fields.size() && matches; i++) {
                Object actual = Realm.get(fields.get(i), row);
                matches = values.get(i) == null ? actual == null : values.get(i).equals(actual);
            }
            if (matches) {
                results.add((E) row);
            }
        }
        return results;
    }

    /** Stable sort, nulls first in ascending order, as Realm orders them. */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        RealmResults<E> results = findAll();
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) Realm.get(field, a);
                Object y = Realm.get(field, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        };
        Collections.sort(results, sortOrder == Sort.ASCENDING ? comparator : Collections.reverseOrder(comparator));
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
