/*
 * A Realm record of one search keyword and the time it was searched.
 */
package cn.com.galvevio.ent.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.SearchHistoryEntityRealmProxyInterface;

public class SearchHistoryEntity extends RealmObject implements SearchHistoryEntityRealmProxyInterface {

    /**
     * keyWord is the primary key, so one keyword maps to at most one stored record.
     */
    @PrimaryKey
    public String keyWord;//搜索关键字
    public long time;//搜索时间

    /**
     * The four realmGet$ and realmSet$ methods only read or write the matching field.
     */
    @Override
    public String realmGet$keyWord() {
        return keyWord;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$keyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }
}
