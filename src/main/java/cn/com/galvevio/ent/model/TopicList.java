/*
 * Response whose data is a list of TopicEntity records.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.TopicEntity;

import java.util.List;

public class TopicList extends BaseJson {
    public List<TopicEntity> data;
}
