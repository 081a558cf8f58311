/*
 * Full comment listing for one news item: the comment count, the comments, a status value and the
 * item's title and URL.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;

import java.util.List;

public class CommentAllList extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public int cmntCount;
        public List<NewsCommentEntity> cmntList;
        public int cmntStatus;
        public String newsTitle;
        public String newsUrl;
    }
}
