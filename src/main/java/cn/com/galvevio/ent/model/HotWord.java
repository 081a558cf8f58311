/*
 * Search hot-word response, a list of tag and word pairs whose fields start as empty strings
 * rather than null.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

/**
 * Des:搜索热词
 */

public class HotWord extends BaseJson {

    public List<DataBean> data;

    public static class DataBean {

        public String tag = "";
        public String word = "";
    }
}
