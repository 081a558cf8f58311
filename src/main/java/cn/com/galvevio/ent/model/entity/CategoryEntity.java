/*
 * One article item in a category list, with title, ids, links, comment total, intro and images.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

public class CategoryEntity {

    public String title;
    public String docid;
    public String wap_url;
    public String url;
    public int comment_total;
    public String ctime;
    public String intro;

    public ImgBean img;
    public String datetime;
    public int categoryid;
    /**
     * docid and docID are two separate fields; nothing here keeps them in step.
     */
    public String docID;
    public String commentid;
    public List<ImagesBean> images;

    public static class ImgBean {
        public String u;
        public int h;
        public int w;
    }

    /**
     * ImagesBean keeps height and width as strings, while ImgBean holds them as ints.
     */
    public static class ImagesBean{
        public String u;
        public String h;
        public String w;
    }
}
