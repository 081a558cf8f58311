/*
 * Detail response for one joy item. data holds the applicants, an apply_status, and an InfoBean
 * that contains a nested CountDown and a list of tags. Most InfoBean fields are strings, including
 * counts, prices and the is_ flags, so callers must parse them. Only status and is_apply are ints.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.ApplyPeopleEntity;
import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

/**
 * 玩乐详情
 */
public class JoyInfo extends BaseJson {

    public DataBean data;

    /**
     * Time left, split into separate day, hour, minute and second parts.
     */
    public static class CountDown {
        public int day;
        public int hour;
        public int sec;
        public int min;
    }

    public static class DataBean {
        public List<ApplyPeopleEntity> applyPeople;
        public InfoBean info;
        /**
         * apply_status sits on DataBean, next to the separate is_apply field inside info.
         */
        public int apply_status;
        public static class InfoBean {
            public List<TagsBean> tags;
            public int is_apply;
            public CountDown countdown;
            public String id;
            public String joy_id;
            public String activity_id;
            public String title;
            public String content;
            public String pic;
            public String price;
            public String city;
            public String location;
            public String apply_start;
            public String apply_end;
            public String start_time;
            public String end_time;
            public String topic;
            public String reward;
            public String publisher;
            public String mender;
            public int status;
            /**
             * num, apply_num and like_num are held as strings here, not numbers.
             */
            public String num;
            public String is_rec;
            public String rec_time;
            public String is_top;
            public String is_pub;
            public String pub_time;
            public String is_del;
            public String create_time;
            public String mender_time;
            public String url;
            public String type;
            public String town;
            public String deliver;
            public String is_address;
            public String apply_num;
            public String like_num;
            public String detail;

            /**
             * Each tag pairs a display name with a star_uid.
             */
            public static class TagsBean {

                public String name;
                public String star_uid;
            }
        }

    }
}
