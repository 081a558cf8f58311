/*
 * Details of the news item a comment replies to: status, title, link, grouping, counts, channel
 * and config, mostly strings.
 */
package cn.com.galvevio.ent.model.entity;

public class ReplyNewsEntity {

    public String status;
    public String show;
    public String title;
    public String tagalias;
    public String url;
    public String groups;
    public String countmode;
    public String subnum;
    /**
     * is_delete starts at 0 when no value is set.
     */
    public int is_delete = 0;
    public String newsid;
    public String topic;
    public String id;
    public String type;
    public String column;
    public String time;

    public String anonymous;
    public String base;
    public String script;
    public String config;
    public String channel;

}
