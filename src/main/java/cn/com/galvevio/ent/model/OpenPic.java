/*
 * Opening picture response: a list of entries, each with content, type, id and vol, plus width and
 * height kept as strings.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

public class OpenPic extends BaseJson {
    public List<DataBean> data;

    public static class DataBean {
        public String content;
        public String height;
        public String id;
        public String type;
        public String vol;
        public String width;
    }
}
