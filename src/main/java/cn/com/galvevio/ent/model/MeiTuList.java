/*
 * Paged MeiTuEntity list response; data holds the list with count and total as strings rather than
 * numbers.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.MeiTuEntity;

import java.util.List;

public class MeiTuList extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public String count;
        public List<MeiTuEntity> list;
        public String total;
    }
}
