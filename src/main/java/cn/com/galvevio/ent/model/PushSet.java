/*
 * Push-notification settings response with one int field per notification category, covering star
 * activity, follows, comments, praise, schedule, news and comment replies.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

public class PushSet extends BaseJson {

    public DataBean data;

    public static class DataBean {
        public int star_activity;
        public int star_add_follow;
        public int star_comment_weibo;
        public int star_weibo_online;
        public int star_publish_weibo;
        public int star_schedule;
        public int star_praise;
        public int news_msg;
        public int user_comment_reply;
        public int user_comment_praise;
    }
}
