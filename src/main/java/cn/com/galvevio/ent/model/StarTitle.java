/*
 * Response whose data is a single StarEntity rather than a list.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.StarEntity;

public class StarTitle extends BaseJson {
    public StarEntity data;
}
