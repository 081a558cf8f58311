/*
 * Response model for the followed-stars list, with each DataBean one followed entry. Counts and
 * rank arrive as strings, and red is an int flag.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

/**
 * Des:我的关注列表
 */

public class FollowList extends BaseJson {

    public List<DataBean> data;

    public static class DataBean {

        public String name;
        public String star_uid;
        public String rank;
        public String screen_name;
        public String follow_num;
        public String flower_num;
        public String image;
        public int red;
        /**
         * Only a red value of 1 gives true; 0 or any other value gives false.
         */
        public boolean getRed() {
            return red == 1;
        }
    }
}
