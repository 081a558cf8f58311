package cn.com.galvevio.ent.model.entity;

import io.realm.RealmObject;
import io.realm.l;

public class ReadEntity extends RealmObject implements l {
    /**
     * Realm needs a public no-argument constructor.
     */
    public ReadEntity() {
    }
    public String id;

    public ReadEntity(String id) {
        this.id = id;
    }

    /**
     * These accessors read and write the public field directly.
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
