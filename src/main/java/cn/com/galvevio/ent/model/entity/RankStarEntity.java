/*
 * Holds one star's entry in a ranking list, with overall rank as a string and area placement as
 * ints.
 */
package cn.com.galvevio.ent.model.entity;

public class RankStarEntity {

    public String star_uid;
    public String pic;
    public String name;
    public String rank;
    public int area_rank;
    public int area;
    public int rank_star_area;// 区域
    public int is_rec;
    public String bg_img;
}
