/*
 * Groups search results of one type and picks the preview rows to show from them.
 */
package cn.com.galvevio.ent.model.entity;

import android.text.TextUtils;

import cn.com.galvevio.ent.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 智能搜索
 */

public class SearchSection{

    public String type;

    public ArrayList<SearchEntity> data;

    public List<SearchEntity> subData;

    /**
     * Returns null when ListUtils.isEmpty reports data empty. A "star" section with 2 or more
     * results gives its first 2, and any other case gives its first 1, e.g. a "news" section of 5
     * gives 1. The result is a subList view backed by data.
     */
    public List<SearchEntity> getSubData(){
        if(ListUtils.isEmpty(data)){
            return null;
        }
        if(TextUtils.equals(type,"star") && data.size() >= 2){
            return data.subList(0,2);
        }
        return data.subList(0,1);
    }
}
