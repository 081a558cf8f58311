/*
 * Red-dot response holding three ints in data: message, praise and reply.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

public class RedDot extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public int message;
        public int praise;
        public int reply;
    }
}
