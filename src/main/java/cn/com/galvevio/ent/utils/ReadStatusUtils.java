package cn.com.galvevio.ent.utils;

import cn.com.galvevio.ent.model.entity.ReadEntity;

import io.realm.Realm;

public class ReadStatusUtils {
    public static boolean isRead(String newsId) {
        Realm realm = Realm.v();
        // True whenever the lookup returns a record for the id.
        ReadEntity readEntity = realm.b(ReadEntity.class).a("id", newsId).i();
        if (readEntity != null) {
            return true;
        } else {
            return false;
        }
    }

    public static void markRead(String newsId) {
        Realm realm = Realm.v();

        // The block runs only when isRead reports false, so a repeated call for the same id skips
        // it.
        if (!isRead(newsId)) {
            realm.h();
            ReadEntity readEntity = realm.a(ReadEntity.class);
            readEntity.setId(newsId);
            realm.i();
        }
    }


}
