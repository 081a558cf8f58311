/*
 * Star online response: a list of OnlineEntity items and an online_info block with a comment id
 * and an online flag. Every class here is Serializable.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.OnlineEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class StarOnline extends BaseJson implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public ArrayList<OnlineEntity> online;
        public OnlineInfoBean online_info;

        public static class OnlineInfoBean implements Serializable {
            public String comment_id;
            public int is_online;

            /**
             * Online only when is_online equals 1; any other value reads as offline.
             */
            public boolean isOnline() {
                return this.is_online == 1;
            }
        }
    }
}
