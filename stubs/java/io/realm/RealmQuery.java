/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): a query over the in-memory store,
   filtering the stored objects of one class by field values read through reflection. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    /**
     * A misspelled field throws only when objects are stored; Realm always rejects it.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> matches = new ArrayList<E>();
        for (E object : objects) {
            Field field = Realm.field(object.getClass(), fieldName);
            if (Realm.equal(Realm.read(field, object), value)) {
                matches.add(object);
            }
        }
        return new RealmQuery<E>(matches);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(objects);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }
}
