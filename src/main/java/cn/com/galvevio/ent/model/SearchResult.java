/*
 * Search response grouping four sections: active, star and topic as SearchSection, and news as
 * SearchNewsList with its own type field.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.SearchSection;

public class SearchResult extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public SearchSection active;
        public SearchNewsList news;
        public SearchSection star;
        public SearchSection topic;
    }
}
