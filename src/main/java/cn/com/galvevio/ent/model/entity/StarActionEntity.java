/*
 * One article item with titles, ids, author, image, media, link, paging info and column info.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

public class StarActionEntity {

    /**
     * sl_list and page_infos.list are typed List<?>, so their element type is unknown here and
     * entries need a cast before use.
     */
    public List<?> sl_list;
    public String kl;
    public String datetime;
    public String origin_title;
    public String pid;
    public String imgurl;
    public String cid;
    public String title;
    public String short_title;
    public String author;
    public String calchint;

    public PageInfosBean page_infos;

    public ColumnInfosBean column_infos;
    public String intro;
    public String utf8_title;
    public String type;
    public String media;
    public String url;
    public String id;

    public static class PageInfosBean {
        public String cur_page;
        public List<?> list;
    }

    /**
     * ColumnInfosBean has the same fields as WeiBoEntity.ColumnInfosBean but is a separate class.
     */
    public static class ColumnInfosBean {
        public String url;
        public String cid;
        public String name;
    }
}
