/*
 * Splits star schedule entries into two row kinds. Entries whose type equals either of the two
 * activity labels use the event layout, and every other entry uses the journey layout.
 */
package cn.com.galvevio.ent.adapter.provider;

import android.text.TextUtils;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;
import cn.com.galvevio.ent.model.entity.JoyEntity;

public class StarEventProvider implements ItemTypeProvider<JoyEntity> {
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_JOURNEY = 1;

    @Override
    public int getItemTypeCount() {
        return 2;
    }

    @Override
    public int getItemType(int position, JoyEntity entity) {
        int viewType=0;
        // TextUtils.equals accepts null, so a null type does not throw and falls into
        // TYPE_JOURNEY.
        if (TextUtils.equals(entity.type, "线上活动")
                || TextUtils.equals(entity.type, "线下活动")) {
            viewType = TYPE_EVENT;
        } else {
            viewType = TYPE_JOURNEY;
        }
        return viewType;
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == TYPE_EVENT) {
            return R.layout.adapter_star_event;
        }

        return R.layout.adapter_star_journey;
    }

}
