/*
 * Metadata for one image: links for the full, thumbnail and original image, text fields, author
 * and edit info, and size.
 */
package cn.com.galvevio.ent.model.entity;

import java.io.Serializable;

public class ImgEntity implements Serializable{

    public String creator;
    public String id;
    public String img_url;
    public String intro;
    public String source;
    public String thumb_url;
    public String title;
    public String mender;
    public String short_intro;
    public String createtime;
    public String updatetime;
    public String ori_url;
    /**
     * width and height are strings, so callers must parse them before any size math.
     */
    public String width;
    public String url;
    public String height;
    public String source_show;
}
