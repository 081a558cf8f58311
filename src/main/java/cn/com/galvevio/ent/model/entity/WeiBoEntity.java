/*
 * Fields for several kinds of feed item sit side by side: a reply with its user and comment, a
 * retweet, a plain post with text and pictures, an article with titles and links, and a
 * micro-topic. Nested beans group the user, embedded post, comment, reply user and column info.
 * Most fields are strings, including ids and counts.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

public class WeiBoEntity {

    public String reply_time;
    public String create_time;

    public String reply_text;
    public ColumnInfosBean column_infos;

    public CommentInfoBean comment_info;
    public String reply_id;

    public ReplyUserBean reply_user;

    public RetweetedStatusBean retweeted_status;


    /**
     * docID and docid are separate fields, with nothing here linking them.
     */
    public String docID;
    public String docid;

    public String title;
    public String short_title;
    public String origin_title;

    public String fp;

    public String type;
    public String intro;
    public String id;
    public String url;

    public String wap_url;
    public String uuid;
    public String moreurl;
    public String sentiment;

    public String labels;
    public String calchint;
    public String value;
    public String media;

    public String datetime;
    public String thumb;


    public String kl;
    public String category;
    public String province;

    public String city;
    public String area;
    public String tp;
    public String cid;

    public String utf8_title;
    public String rank;

    public String stitle;
    public String imgurl2;
    public String commentid;
    public String in_recmd;
    /**
     * comment_count is a string, so it must be parsed before any arithmetic.
     */
    public String comment_count;

    public String flag;
    public String mid;
    public String text;

    public String source;
    /**
     * re_img is a list of lists of strings; each inner list is its own string list.
     */
    public List<List<String>> re_img;
    public String pid;

    public String nick_name;
    public String pic;

    public String pub_time;

    public String imgCount;
    /**
     * sl_list is List<?>, so its elements need a cast before use.
     */
    public List<?> sl_list;
    public String tags;
    public String vid;

    public String imgurl;
    public String author;
    public String keywords;

    //微主题
    public String topic_name;
    public String stars;
    public List<String> pics;

    /**
     * userInfo and weiboInfo.weibo_user each describe a user with nick_name, uid and pic.
     */
    public UserInfoBean userInfo;

    public WeiboInfoBean weiboInfo;


    /**
     * UserInfoBean, WeiboUserBean, CommentUserBean, ReplyUserBean and UserBean share the same
     * three fields but are distinct classes, so one cannot be assigned to another.
     */
    public static class UserInfoBean {
        public String nick_name;
        public String uid;
        public String pic;
    }

    /**
     * Holds an embedded post: its user, text, creation time, pictures and mid.
     */
    public static class WeiboInfoBean {

        public WeiboUserBean weibo_user;
        public String text;
        public String create_time;
        public List<String> pics;
        public String mid;

        public static class WeiboUserBean {
            public String nick_name;
            public String uid;
            public String pic;
        }
    }

    //精选字段
    public List<String> thumbs;

    public static class ColumnInfosBean {

        public String url;
        public String cid;
        public String name;
    }

    /**
     * Holds one comment with its text, time, id and author.
     */
    public static class CommentInfoBean {
        public String comment;
        public String time;
        public String comment_id;

        public CommentUserBean comment_user;

        public static class CommentUserBean {
            public String uid;
            public String pic;
            public String nick_name;
        }
    }

    public static class ReplyUserBean {
        public String uid;
        public String pic;
        public String nick_name;
    }

    /**
     * Holds the reposted post: time, mid, pictures, text and its user.
     */
    public static class RetweetedStatusBean {
        public String create_time;
        public String mid;
        public List<String> pics;
        public String text;

        public UserBean user;

        public static class UserBean {
            public String uid;
            public String pic;
            public String nick_name;
        }
    }
}
