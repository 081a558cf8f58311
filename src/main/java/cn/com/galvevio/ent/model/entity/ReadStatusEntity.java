/*
 * A Realm record keyed by a link.
 */
package cn.com.galvevio.ent.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ReadStatusEntityRealmProxyInterface;

public class ReadStatusEntity extends RealmObject implements ReadStatusEntityRealmProxyInterface {
    public ReadStatusEntity() {
    }
    /**
     * link is the primary key, so two records with the same link cannot coexist in one Realm.
     */
    @PrimaryKey
    public String link;

    /**
     * The parameter is named id but is stored into link.
     */
    public ReadStatusEntity(String id) {
        this.link = id;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }
}
