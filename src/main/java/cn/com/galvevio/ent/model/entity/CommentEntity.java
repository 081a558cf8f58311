/*
 * One comment with its author, counts, placement data and the news item it replies to.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

public class CommentEntity  {
    public String time;
    public String uid;
    public String id;
    public String content;
    public int level;
    /**
     * against is a String while agree is an int, so only agree can be used in arithmetic directly.
     */
    public String against;
    public int agree;
    public String ip;
    public String mid;
    public String newsid;
    public String area;
    public String type;
    public String usertype;
    public String parent;
    public String channel;
    public String thread;
    public String status;
    public String rank;
    public String config;
    public String vote;
    public String wb_screen_name;
    public String wb_profile_img;
    public String length;
    public String nick;
    public int ui_type; //控制UI展示值
    public ReplyNewsEntity reply_news;

    /**
     * replyList uses this same type, so replies can nest to any depth, each reply carrying its own
     * replyList.
     */
    public List<CommentEntity> replyList;
}
