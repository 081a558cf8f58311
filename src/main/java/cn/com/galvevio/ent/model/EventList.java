/*
 * Event list response; JourneyListCallback2 treats its data list as one page.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;

import java.util.List;

public class EventList extends BaseJson {
    public List<JoyEntity> data;
}
