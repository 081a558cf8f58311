/*
 * Records which news items were read as ReadEntity rows keyed by id in the default Realm. isRead
 * looks for a row, and markRead adds one only when none exists.
 */
package cn.com.galvevio.ent.utils;

import cn.com.galvevio.ent.model.entity.ReadEntity;

import io.realm.Realm;

public class ReadStatusUtils {
    public static boolean isRead(String newsId) {
        Realm realm = Realm.getDefaultInstance();
        ReadEntity readEntity = realm.where(ReadEntity.class).equalTo("id", newsId).findFirst();
        if (readEntity != null) {
            realm.close();
            return true;
        } else {
            realm.close();
            return false;
        }
    }

    public static void markRead(String newsId) {
        Realm realm = Realm.getDefaultInstance();

        // isRead opens and closes its own Realm instance, while the outer instance stays open for
        // the write transaction.
        if (!isRead(newsId)) {
            realm.beginTransaction();
            ReadEntity readEntity = realm.createObject(ReadEntity.class);
            readEntity.id = newsId;
            realm.commitTransaction();
        }
        realm.close();
    }


}
