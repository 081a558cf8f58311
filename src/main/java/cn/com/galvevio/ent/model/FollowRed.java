/*
 * Response whose data holds one int field, follow.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

public class FollowRed extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public int follow;
    }
}
