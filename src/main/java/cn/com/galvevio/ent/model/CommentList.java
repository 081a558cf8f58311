/*
 * Comment feed response holding top-level comments in cmntlist, a Count, news entries in newsdict
 * and lists of reply comments in replydict, both maps keyed by strings.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.model.entity.Count;
import cn.com.galvevio.ent.model.entity.ReplyNewsEntity;

import java.util.List;
import java.util.Map;

public class CommentList extends BaseJson {
    public CommentListBean data;

    public static class CommentListBean {
        public List<CommentEntity> cmntlist;
        public Count count;
        public Map<String, ReplyNewsEntity> newsdict;
        public Map<String, List<CommentEntity>> replydict;
    }
}
