/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): an in-memory object store for the
   process. Objects are kept per class; a class with a @PrimaryKey field is keyed by that field's value. Fields are
   read and copied by reflection. Writes must run between beginTransaction and commitTransaction, as in Realm. */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<Class<?>, List<Object>>();
    private static RealmConfiguration defaultConfiguration;

    private boolean inTransaction;

    private Realm() {
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Each call returns a new Realm with its own transaction flag, unlike Realm, which returns the
     * thread's cached, reference-counted instance.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return new Realm();
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    /**
     * Only clears the transaction flag, and the instance stays usable afterwards, unlike Realm,
     * where a closed instance throws when it is used.
     */
    public void close() {
        inTransaction = false;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(snapshot(clazz));
    }

    /**
     * The returned object is plain, so its fields can be set outside any transaction, unlike a
     * Realm-managed object, whose setters throw there.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object = newInstance(clazz);
        synchronized (STORE) {
            objects(clazz).add(object);
        }
        return object;
    }

    /**
     * Stores a copy of the object, or, when an object with the same primary key is stored, copies the fields into
     * that one. Returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.toString());
        }
        Object keyValue = read(key, object);
        synchronized (STORE) {
            List<Object> list = objects(clazz);
            for (Object stored : list) {
                if (equal(read(key, stored), keyValue)) {
                    copyFields(object, stored);
                    @SuppressWarnings("unchecked")
                    E result = (E) stored;
                    return result;
                }
            }
            @SuppressWarnings("unchecked")
            E copy = (E) newInstance(clazz);
            copyFields(object, copy);
            list.add(copy);
            return copy;
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (STORE) {
            objects(clazz).clear();
        }
    }

    static void removeObject(Object object) {
        synchronized (STORE) {
            List<Object> list = STORE.get(object.getClass());
            if (list != null) {
                for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                        return;
                    }
                }
            }
        }
        throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static List<Object> objects(Class<?> clazz) {
        List<Object> list = STORE.get(clazz);
        if (list == null) {
            list = new ArrayList<Object>();
            STORE.put(clazz, list);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static <E> List<E> snapshot(Class<E> clazz) {
        synchronized (STORE) {
            return new ArrayList<E>((List<E>) objects(clazz));
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    result.add(field);
                }
            }
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
