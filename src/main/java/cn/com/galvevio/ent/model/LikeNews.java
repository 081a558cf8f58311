/*
 * Liked-news response read by LikeListCallback: data is one page of liked items, each with a news
 * id, title, URL, tag and timestamps.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

public class LikeNews extends BaseJson {
    public List<DataBean> data;

    public static class DataBean {
        public String create_time;
        public String id;
        public String is_del;
        public String news_id;
        public int tag;
        public String title;
        public String uid;
        public String url;
    }
}
