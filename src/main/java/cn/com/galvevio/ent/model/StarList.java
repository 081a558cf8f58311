/*
 * Response whose data is a plain list of StarEntity records.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.StarEntity;

import java.util.List;

public class StarList extends BaseJson {
    public List<StarEntity> data;
}
