/*
 * Holds a star's profile and follow state. isFollow, setfollowed and setunfollowed read and write
 * the is_follow flag, with 1 meaning followed, and leave follow_num untouched. It implements
 * Serializable so a whole profile can travel as an Intent extra.
 */
package cn.com.galvevio.ent.model.entity;

import java.io.Serializable;

/**
 * Description: 明星实体对象
 */

public class StarEntity implements Serializable {

    public String rank;
    public int area_rank;
    public String star_uid;

    public String id;
    public int star_id;
    public String nick_name;
    public String gender;
    public String bg_img;// 背景图
    public String pinyin;// 首字母索引

    public String pic;//头像
    public String name;// 名称

    public String info;// 个人简介

    public String follow_num;
    public String flower_num;

    public String height;// 身高
    public String nationality;//地区
    public String job;//职业
    public String blood;//血型
    public String astrology;//星座
    public String birthday;// 出生年月
    public int is_follow;
    public int area;
    public boolean isFollow() {
        return is_follow == 1;
    }
    public void setunfollowed(){
        is_follow = 0;
    }

    public void setfollowed(){
        is_follow = 1;
    }
}
