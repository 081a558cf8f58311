/*
 * Binds CategoryEntity items into list rows whose layout CategoryItemProvider picks per view type.
 * View types 1, 3 and 6 share one binding: title, relative time, comment count, picture and a
 * video badge. Type 2 binds a gallery row with an image count and a sized cover. Any other type is
 * left as inflated. Both bindings load the same picture url, taken from the entity's img bean.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.provider.CategoryItemProvider;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.CategoryEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.NumberFormatUtils;

/**
 * No layout id is given. CategoryItemProvider supplies the layout for each view type.
 */
public class CategoryAdapter extends DefaultAdapter<CategoryEntity> {
    public CategoryAdapter(Context context) {
        super(context, null, new CategoryItemProvider());
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, int viewType, CategoryEntity categoryEntity) {
        // Stays at this initial value when img is null, and is still handed to ImageLoader2 in
        // both bindings.
        String imageUrl = "";
        CategoryEntity.ImgBean imgBean = categoryEntity.img;
        if (imgBean != null) {
            imageUrl = imgBean.u;
        }
        switch (viewType) {
            case 1:
            case 3:
            case 6:
                ImageView imageView = viewHolder.getView(R.id.type_iv);
                viewHolder.setText(R.id.title_tv, categoryEntity.title);
                viewHolder.setText(R.id.time_tv, DateUtils.formatRelativeTime(categoryEntity.datetime));
                viewHolder.setText(R.id.comment_num_tv, NumberFormatUtils.formatCommentCount(categoryEntity.comment_total));
                ImageLoader2.displayImage(this.context, imageUrl, (ImageView) viewHolder.getView(R.id.image_iv));
                // Only category id 3 shows the video badge. Every other id sets it to GONE, so the
                // badge state depends only on the current item.
                if (categoryEntity.categoryid == 3) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.ic_video);
                    return;
                }
                imageView.setVisibility(View.GONE);
                return;
            case 2:
                viewHolder.setText(R.id.title_tv, categoryEntity.title);
                viewHolder.setText(R.id.time_tv, DateUtils.formatRelativeTime(categoryEntity.datetime));
                viewHolder.setText(R.id.comment_num_tv, NumberFormatUtils.formatCommentCount(categoryEntity.comment_total));
                // A null or empty images list shows 0; otherwise the list size is shown, so five
                // images give "5".
                viewHolder.setText(R.id.img_num_tv, String.valueOf(!ListUtils.isEmpty(categoryEntity.images) ? categoryEntity.images.size() : 0));
                ImageView imageView2 = viewHolder.getView(R.id.cover_iv);
                // The cover view is sized before the image load is started on it.
                DensityUtils.setCoverSize(imageView2);
                ImageLoader2.displayImage(this.context, imageUrl, imageView2);
                return;
            // View types other than 1, 2, 3 and 6 get no binding here.
            default:
                return;
        }
    }
}
