/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): marker of storable classes. */
package io.realm;

public interface RealmModel {
}
