/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): the accessor interface Realm's
   annotation processor generates for cn.com.galvevio.ent.model.entity.ReadEntity. */
package io.realm;

public interface ReadEntityRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
