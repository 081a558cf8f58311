/*
 * Models one home-feed item as a flat set of public fields. Nested types hold the parts some items
 * carry: a star ranking block, a star schedule entry with two info records, a picture set, poll
 * configuration and the current user's vote state. Most values are strings, including flags such
 * as is_top and is_hot, while a few (isDujia, isSubject, comment, state, is_vote) are ints. Two
 * items count as equal only by docID.
 */
package cn.com.galvevio.ent.model.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Description: 首页新闻实体类
 */

public class FeedEntity {
    public JoyEntity rec;
    public ListBean list;

    /**
     * Identity key read by equals; an item whose docID is null or empty never equals anything, not
     * even itself.
     */
    public String docID;
    public String title;
    public String content;
    public String is_top;
    public String is_rec;
    public String publisher;
    public String source;
    public String mender;
    public String img;
    public String id;
    public String tag;
    public String is_hot;
    public String create_time;
    public String mender_time;
    public String pub_time;
    public String is_del;
    public String type;
    public VoteInfoEntity vote_info;
    public List<VoteEntity> vote_list;
    public VoteUserBean user;
    public String commentid;
    public String link;
    public String newsTag;
    public int isDujia;
    public ConfBean conf;
    public PicsBean pics;
    public StarJoyBean star_joy;
    public String date;
    public int isSubject;
    public String intro;
    public String pic;
    public String wap_title;
    public String mediaTypes;
    public String newsType;

    /**
     * Compares only docID: true when obj is non-null, this docID is non-empty and both docIDs
     * match as strings, e.g. two items with docID "abc" are equal whatever their titles.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null&&!TextUtils.isEmpty(docID)&&TextUtils.equals(docID, ((FeedEntity)obj).docID);
    }

    public int comment;
    public String comment_id;
    public String is_pub;


    public static class ListBean{
        public RankStarEntity updateStar;
        public List<RankStarEntity> rankStar;
    }

    /**
     * Schedule entry for a star: joy_info describes the item named by joy_id and stroke_info the
     * one named by stroke_id, both using JoyInfoBean.
     */
    public static class StarJoyBean {

        public String name;
        public String joy_id;
        public JoyInfoBean joy_info;
        public String pub_time;
        public String stroke_id;
        public JoyInfoBean stroke_info;

        public static class JoyInfoBean {

            public String title;
            public String like_num;
            public int is_like;
            public String pic;
            public int apply_status;
            public String start_time;
            public String location;
            public String tags;
            
        }
    }

    public static class PicsBean {

        public String total;
        public List<String> imgs;

    }

    public static class ConfBean {
        public GlobalBean global;
    }

    public static class GlobalBean {

        public String roup_price;
        public String coef;
        public String tpl_id;
        public String groupid;
        public String allow_sinauser_isempty;
        public String only_ip;
        public int state;
        public String gen_xml;
        public String sinauser;
        public String anti_cheat_strategy;
        public String cache_life;
        public String authcode_level;
        public String allow_most_amount;
        public String pollname;
        public String close_time;
        public String survey_sort;
        public String hideitems;
        public String gen_authcode;
        public String arrange;
        public String start_time;
        public String roup_unit;
        public String userinfo;
    }

    public static class VoteUserBean {

        public int is_vote;
        public List<VoteDataBean> voteData;
        /**
         * Marks the user as having voted by setting is_vote to 1; voteData is left as it was.
         */
        public void setVoted(){
            is_vote = 1;
        }

        public static class VoteDataBean {

            public String poll_id;
            public String question_id;
            public String answer_id;
            public String uid;
        }
    }
}
