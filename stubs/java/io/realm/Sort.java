/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): sort order of RealmResults.sort. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
