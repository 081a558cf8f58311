/*
 * One applicant entry: ids, an image and a display name, all as strings.
 */
package cn.com.galvevio.ent.model.entity;

public class ApplyPeopleEntity {

    public String joy_id;
    public String image;
    public String uid;

    public String weiboName;

}
