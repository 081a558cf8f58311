/*
 * Like-state response; DataBean.isLike reports true only when is_like equals 1, and false for any
 * other value.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

public class NewsLike extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public int is_like;

        public boolean isLike() {
            return this.is_like == 1;
        }
    }
}
