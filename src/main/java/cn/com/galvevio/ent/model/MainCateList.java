/*
 * Main category response; each entry's Lid, column, order and pageId are strings, so numeric
 * ordering needs parsing.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

public class MainCateList extends BaseJson {
    public List<DataBean> data;

    public static class DataBean {
        public String Lid;
        public String column;
        public String order;
        public String pageId;
    }
}
