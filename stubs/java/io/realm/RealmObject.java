/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): base class of stored objects; the
   in-memory store (Realm) holds the objects themselves, so a stored object is deleted by identity. */
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * Works without an open transaction, unlike Realm, which throws IllegalStateException here.
     */
    public final void deleteFromRealm() {
        Realm.removeObject(this);
    }
}
