/*
 * Response whose data is a list of StarActionEntity records.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.StarActionEntity;

import java.util.List;

public class StarActionList extends BaseJson {
    public List<StarActionEntity> data;
}
