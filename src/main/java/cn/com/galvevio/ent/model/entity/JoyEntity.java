/*
 * Holds one event record with its like state and count. The like helpers change is_like and
 * like_num separately, so keeping the two in step takes one call of each kind, e.g. setLiked with
 * setLikeNumPlus.
 */
package cn.com.galvevio.ent.model.entity;

import cn.com.galvevio.ent.utils.NumberFormatUtils;

public class JoyEntity {

    public String id;
    public String topic;
    public String type;
    public String title;
    public String tags;
    public String num;
    public String ended;
    public String running;
    public String price;
    public String start_time;
    public String end_time;
    public String apply_start;
    public String apply_end;
    public String location;
    public String pic;
    public String like_num;
    public String comment_id;
    public int comment_count;
    public String is_rec;
    public String is_top;
    public String is_hot;
    public String is_pub;
    public String create_time;
    public String pub_time;
    public String mender;
    public String mender_time;
    public String publisher;
    public String is_del;
    public String rec_time;

    public int status;
    public String url;
    public String detail;
    public String apply_num;
    public String started;
    public String is_address;
    public int is_like;
    public String content;

    /**
     * True only when is_like is exactly 1; 0 or any other value reads as not liked.
     */
    public boolean isLike() {
        return is_like == 1;
    }


    public void setLiked(){
        is_like = 1;
    }
    public void setUnLike(){
        is_like = 0;
    }
    public int apply_status;

    /**
     * like_num stays a string: it is parsed with NumberFormatUtils.parseIntSafe, incremented and
     * written back, so "12" becomes "13".
     */
    public void setLikeNumPlus(){
        this.like_num = String.valueOf(NumberFormatUtils.parseIntSafe(this.like_num) + 1);
    }
    /**
     * Mirror of setLikeNumPlus, so "12" becomes "11".
     */
    public void setLikeNumLess(){
        this.like_num = String.valueOf(NumberFormatUtils.parseIntSafe(this.like_num) - 1);
    }
}
