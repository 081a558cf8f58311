/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): the accessor interface Realm's
   annotation processor generates for cn.com.galvevio.ent.model.entity.ReadStatusEntity. */
package io.realm;

public interface ReadStatusEntityRealmProxyInterface {
    public String realmGet$link();
    public void realmSet$link(String value);
}
