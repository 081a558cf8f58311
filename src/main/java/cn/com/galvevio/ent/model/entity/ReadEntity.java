/*
 * A stored Realm record holding one id.
 */
package cn.com.galvevio.ent.model.entity;

import io.realm.RealmObject;
import io.realm.ReadEntityRealmProxyInterface;

public class ReadEntity extends RealmObject implements ReadEntityRealmProxyInterface {
    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public ReadEntity() {
    }
    public String id;

    public ReadEntity(String id) {
        this.id = id;
    }

    /**
     * realmGet$id and realmSet$id just read and write the id field.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
