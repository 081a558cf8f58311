/*
 * Category list response; the categories sit one level down, in data.data, not directly in data.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.CategoryEntity;

import java.util.List;

public class CategoryList extends BaseJson {
    public DataBean data;

    public static class DataBean {
        public List<CategoryEntity> data;
    }
}
