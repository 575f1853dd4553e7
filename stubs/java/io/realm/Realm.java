package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Realm Java (4.x API) on the JVM: an in-memory store, one table of rows per model
 * class, kept for the life of the process. Rows are matched and sorted by Java field name through
 * reflection. copyToRealmOrUpdate stores a copy (the "managed" row, returned by queries) and
 * upserts on the model's {@link PrimaryKey} field, cascading into RealmList children as Realm does.
 */
public class Realm {

    private static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    private static final ThreadLocal<Realm> INSTANCES = new ThreadLocal<Realm>() {
        @Override
        protected Realm initialValue() {
            return new Realm();
        }
    };

    private boolean inTransaction;

    private Realm() {
    }

    /** Each app start begins with an empty store, as a fresh app data folder would. */
    public static synchronized void init(Context context) {
        TABLES.clear();
    }

    /** One instance per thread, as Realm caches them. */
    public static Realm getDefaultInstance() {
        return INSTANCES.get();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction");
        }
        inTransaction = false;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return upsert(object);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> rows = new ArrayList<>();
        for (E object : objects) {
            rows.add(upsert(object));
        }
        return rows;
    }

    static void checkInTransaction() {
        if (!getDefaultInstance().inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static synchronized List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = TABLES.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(clazz, rows);
        }
        return rows;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The named persisted field, or IllegalArgumentException as Realm throws for an unknown name. */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E upsert(E object) {
        Class<?> clazz = object.getClass();
        Field key = null;
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        List<RealmObject> rows = table(clazz);
        Object id = get(key, object);
        E row = null;
        for (RealmObject candidate : rows) {
            if (id == null ? get(key, candidate) == null : id.equals(get(key, candidate))) {
                row = (E) candidate;
            }
        }
        try {
            if (row == null) {
                row = (E) clazz.getDeclaredConstructor().newInstance();
                rows.add(row);
            }
            for (Field field : fields(clazz)) {
                Object value = field.get(object);
                if (value instanceof RealmList) {
                    RealmList<Object> children = new RealmList<>();
                    for (Object child : (RealmList<?>) value) {
                        children.add(child instanceof RealmObject ? upsert((RealmObject) child) : child);
                    }
                    value = children;
                }
                field.set(row, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }
}
