/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): the result list of a query. */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final List<E> objects;

    /**
     * A fixed copy, unlike Realm's live results, so it never reflects later writes to the store.
     */
    RealmResults(List<E> objects) {
        this.objects = new ArrayList<E>(objects);
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Returns the results ordered by the named field (null values first when ascending).
     */
    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<E>(objects);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Field field = Realm.field(a.getClass(), fieldName);
                Comparable va = (Comparable) Realm.read(field, a);
                Comparable vb = (Comparable) Realm.read(field, b);
                int result;
                if (va == null) {
                    result = vb == null ? 0 : -1;
                } else if (vb == null) {
                    result = 1;
                } else {
                    result = va.compareTo(vb);
                }
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
        return new RealmResults<E>(sorted);
    }
}
