/*
 * Models a list of posts, each wrapping an addWeibo record with id, text, creation time, picture
 * URLs and the posting user's info.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

public class WeiBo extends BaseJson {

    public List<DataBean> data;

    public static class DataBean {

        public AddWeiboBean addWeibo;

        public static class AddWeiboBean {

            /**
             * mid here, like uid, is a long, unlike the String mid used in WeiBoEntity.
             */
            public long mid;
            public String text;
            public String create_time;
            public List<String> pics;

            public UserInfoBean userInfo;

            public static class UserInfoBean{
                public String pic;
                public long uid;
                public String nick_name;
            }
        }
    }

}
