/*
 * A featured news item: image, intro, id, open type, type, title and link, all strings.
 */
package cn.com.galvevio.ent.model.entity;

public class FocusNewsEntity {

    public String imgurl;
    public String intro;
    public String docID;
    public String opentType;
    public String type;
    public String title;
    public String url;

}
