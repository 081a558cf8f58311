/*
 * Search response whose data is a list of SearchNewsEntity items.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.SearchNewsEntity;

import java.util.List;

public class SearchHotWordResult extends BaseJson{

    public List<SearchNewsEntity> data;
}
