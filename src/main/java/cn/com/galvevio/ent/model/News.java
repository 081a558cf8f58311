/*
 * News response whose data holds two separate lists parsed from one payload: FeedEntity feeds and
 * FocusNewsEntity focusNews.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.model.entity.FocusNewsEntity;

import java.util.List;

public class News extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public List<FeedEntity> feeds;
        public List<FocusNewsEntity> focusNews;
    }
}
