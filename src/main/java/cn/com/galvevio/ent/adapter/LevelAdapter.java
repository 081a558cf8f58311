/*
 * Grid adapter for level rows that shows each grade number, its score and a badge background
 * chosen by grade range. It also implements OptimizeGridView's adapter contract, in which null is
 * the null item and setItems replaces the whole list.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.LevelEntity;
import cn.com.galvevio.ent.view.OptimizeGridView;

import java.util.List;

public class LevelAdapter extends DefaultAdapter<LevelEntity> implements OptimizeGridView.OptimizeGridAdapter {

    @Override
    public Object getNullItem() {
        return createNullItem();
    }

    @Override
    public boolean isNullItem(Object item) {
        return isNullEntity((LevelEntity) item);
    }

    public LevelAdapter(Context context) {
        super(context, R.layout.adapter_level_item);
    }

    @Override
    protected void convert(int position, ViewHolder helper, int viewType, LevelEntity item) {
        int grade = item.grade;
        TextView gradeTv = helper.getView(R.id.grade_tv);
        gradeTv.setText(String.valueOf(grade));
        helper.setText(R.id.score_tv, item.score);
        int resId = R.drawable.gradle_1;
        // Ranges are: up to 9 gives badge 1, 10 to 24 badge 2, 25 to 44 badge 3, 45 to 64 badge 4,
        // and 65 to 80 badge 5. For example, grade 30 fails the first two tests and gets gradle_3.
        // Any grade above 80 matches no branch and keeps the initial gradle_1.
        if (grade <= 9) {
            resId = R.drawable.gradle_1;
        } else if (grade <= 24) {
            resId = R.drawable.gradle_2;
        } else if (grade <= 44) {
            resId = R.drawable.gradle_3;
        } else if (grade <= 64) {
            resId = R.drawable.gradle_4;
        } else if (grade <= 80) {
            resId = R.drawable.gradle_5;
        }
        gradeTv.setBackgroundResource(resId);
    }

    @Override
    public List<LevelEntity> getItems() {
        return items;
    }

    @Override
    public void setItems(List items) {
        replaceAll(items);
    }

    public LevelEntity createNullItem() {
        return null;
    }

    public boolean isNullEntity(LevelEntity item) {
        return item == null;
    }
}
