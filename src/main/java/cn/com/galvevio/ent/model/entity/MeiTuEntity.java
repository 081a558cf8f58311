/*
 * One item with an image count, cover and image links, click counts for several periods, comment
 * data, names, intros, category and editor fields.
 */
package cn.com.galvevio.ent.model.entity;

public class MeiTuEntity {

    public String cmnt_ch;
    /**
     * All the click counts are strings, so summing or comparing them needs parsing first.
     */
    public String click_this_day;//今日
    /**
     * comment_total is the only int field in this class.
     */
    public int comment_total;
    public String url;
    public String click_this_month;//本月
    public String click_this_week;//本周
    public String click_last_week;//上周
    public String click_last_month;//上月
    public String short_intro;
    public String uni_intro;
    public String short_name;
    public String big_img;
    public String level;
    public String mender;
    public String cmnt_url;
    public String creator;
    public String createtime;
    public String source;
    public String ch_id;
    public String name;
    public String interest_subject;
    public String img_url;
    public String mendtime;
    public String category;
    public String sid;
    public String click_last_day;

    public String id;
    public String sub_ch;
    public String source_show;
    public String wap_url;
    public String img_count;

    public String category_2;
    public String cover_img;
    public String click;
    public String manual;
    public String auto;
    public String cover_ori_3_2;
}
