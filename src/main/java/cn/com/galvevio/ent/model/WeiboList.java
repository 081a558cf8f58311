/*
 * A BaseJson result whose data is a list of WeiBoEntity feed items.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.WeiBoEntity;

import java.util.List;

public class WeiboList extends BaseJson {

    public List<WeiBoEntity> data;


}
