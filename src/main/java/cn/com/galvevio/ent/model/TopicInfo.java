/*
 * Response whose data is a single TopicEntity, unlike TopicList.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.TopicEntity;

public class TopicInfo extends BaseJson {
    public TopicEntity data;
}
