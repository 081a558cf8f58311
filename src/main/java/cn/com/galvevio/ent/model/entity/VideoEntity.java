package cn.com.galvevio.ent.model.entity;

/**
 * All fields are strings, datetime included.
 */
public class VideoEntity {

    public String imgurl;
    public String datetime;
    public String intro;
    public String title;
    public String url;
}
