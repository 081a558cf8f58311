/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): the accessor interface Realm's
   annotation processor generates for cn.com.galvevio.ent.model.entity.SearchHistoryEntity. */
package io.realm;

public interface SearchHistoryEntityRealmProxyInterface {
    public String realmGet$keyWord();
    public void realmSet$keyWord(String value);
    public long realmGet$time();
    public void realmSet$time(long value);
}
