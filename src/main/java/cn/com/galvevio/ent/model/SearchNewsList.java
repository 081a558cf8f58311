/*
 * News part of SearchResult, holding a typed list; it does not extend BaseJson.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.SearchNewsEntity;

import java.util.List;

public class SearchNewsList {
    public List<SearchNewsEntity> data;
    public String type;
}
