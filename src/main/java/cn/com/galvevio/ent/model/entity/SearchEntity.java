/*
 * Holds one search result of any type, with follow state as an int flag. It implements
 * Serializable so it can be passed as an Intent or Bundle extra.
 */
package cn.com.galvevio.ent.model.entity;

import java.io.Serializable;

public class SearchEntity implements Serializable{
    public String id;
    public String name;
    public String img;
    public String tag;
    public String content;
    public String title;
    public String type;
    public String endtime;
    public String startime;
    public String addr;
    public String pubtime;
    public String weibonickname;
    public String sex;
    public String star;
    public int is_follow;//关注状态
    public int is_delete = 0;

    /**
     * Only 1 counts as followed; setFollow and setUnFollow write 1 and 0.
     */
    public boolean isFollow() {
        return is_follow == 1;
    }
    public void setUnFollow(){
        is_follow = 0;
    }

    public void setFollow(){
        is_follow = 1;
    }

}
