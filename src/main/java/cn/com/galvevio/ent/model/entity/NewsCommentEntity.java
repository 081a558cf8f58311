/*
 * One news comment with the author's weibo profile fields, agree count, level and replies.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

public class NewsCommentEntity {

    public String mid;
    public String content;
    public String time;
    public String parent;
    public String nick;
    public String newsId;

    public int agree;
    public String area;

    /**
     * wbVerifiedType is an int while wbVerified stays a string.
     */
    public int wbVerifiedType;

    public String wbDescription;
    public String wbVerified;
    public String wbUserId;
    public String wbScreenName;
    public String wbProfileImg;

    public int level;
    public int ui_type; //控制UI展示值

    /**
     * Replies are CommentEntity objects, not NewsCommentEntity.
     */
    public List<CommentEntity> replyList;

}
