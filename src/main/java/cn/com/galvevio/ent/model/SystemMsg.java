/*
 * System message list; each entry has only an id, title and creation time, all strings.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

public class SystemMsg extends BaseJson {
    public List<DataBean> data;

    public static class DataBean {
        public String create_time;
        public String id;
        public String title;
    }
}
