/*
 * Praise list response: data is a list of praise records with ids, user and nickname fields,
 * praise time, flag and is_delete.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

public class PraiseList extends BaseJson {
    public List<DataBean> data;

    public static class DataBean {
        public String action_id;
        public String comment_id;
        public int flag;
        public String id;
        public String info_pic;
        /**
         * Starts at 0, the int default, until the parsed value sets it.
         */
        public int is_delete = 0;
        public String nick_name;
        public String praise_time;
        public String praise_uid;
        public String type;
        public String uid;
        public String url;
        public String weibo_image;
    }
}
