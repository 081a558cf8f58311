/*
 * One topic or event entry with content, place, price, apply and run dates, counts, flags for hot,
 * top, recommend, publish and delete, and like state.
 */
package cn.com.galvevio.ent.model.entity;

public class TopicEntity {


    public String id;

    public String title;
    public String pic;
    public String content;
    public String location;
    public String publisher;
    public int is_hot;
    public String price;
    public int status;
    public int comment_count;


    public String apply_end;
    public String apply_start;
    public String num; //人数
    public String tags;
    public String url;
    public String comment_id;
    public int is_like;
    public String topic;

    public String type;

    public String like_num;//点赞人数
    public String pub_time;

    public String mender_time;//编辑时间

    public int is_top;//是否置顶

    public String start_time;//开始时间

    public String end_time;//结束时间

    public String is_rec;//是否推荐

    public String create_time;//创建时间

    public String is_pub;//0预览，1发布

    public String is_address;//是否可选地址

    public String is_del;//是否删除


    public String mender;
    /**
     * is_delete is an int that starts at 0, while is_del is a string; the two are separate fields.
     */
    public int is_delete = 0;


    /**
     * Only is_like equal to 1 counts as liked; 0 or any other value reads as not liked.
     */
    public boolean isLike(){
        return is_like == 1;
    }


}
