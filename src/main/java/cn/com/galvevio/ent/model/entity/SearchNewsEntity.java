/*
 * Holds one news hit from smart search as plain fields. title and datetime start as empty strings,
 * so they stay non-null unless set to null, while all other strings start null.
 */
package cn.com.galvevio.ent.model.entity;

/**
 * Description: 智能搜索新闻实体
 */

public class SearchNewsEntity {

    public String docID;
    public int type;
    public String kl;
    public String calchint;
    public String media;

    public String cid;


    public String intro;

    public String title = "";
    public String datetime = "";
    public String url;
    public String utf8_title;

    public String id;

    public String source;
    public String wap_url;
    public String imgurl;
    public String origin_title;

    public String short_title;

    public String videoid;
    public String moreurl;

}
