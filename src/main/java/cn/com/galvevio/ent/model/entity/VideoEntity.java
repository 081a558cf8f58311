/*
 * One video item with image, date, intro, title and link; it is Serializable.
 */
package cn.com.galvevio.ent.model.entity;

import java.io.Serializable;

public class VideoEntity implements Serializable {

    public String imgurl;
    public String datetime;
    public String intro;
    public String title;
    public String url;
}
