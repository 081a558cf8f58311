/*
 * Single message response: data carries title, content, type and creation time, all as strings.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

public class MsgInfo extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public String content;
        public String create_time;
        public String title;
        public String type;
    }
}
