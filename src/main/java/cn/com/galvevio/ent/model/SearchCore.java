/*
 * Search response whose data is a plain list of strings.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

public class SearchCore extends BaseJson {
    public List<String> data;
}
