/*
 * Maps Weibo activity entries to row layouts in two steps: getItemType groups related type strings
 * into view types 0 to 7, and getLayoutRes turns each of those into a layout, using
 * adapter_weibo_null for any other value.
 */
package cn.com.galvevio.ent.adapter.provider;

import android.text.TextUtils;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;
import cn.com.galvevio.ent.model.entity.WeiBoEntity;

public class WeiboItemProvider implements ItemTypeProvider<WeiBoEntity> {
    @Override
    public int getItemTypeCount() {
        return 10;
    }

    @Override
    public int getItemType(int position, WeiBoEntity entity) {
        // -1 stays for an empty or null type, for "flag" and for any unlisted string, and
        // getLayoutRes gives all of these the null layout.
        int viewType = -1;
        // This check keeps a null type out of the String switch, which would otherwise throw.
        if (!TextUtils.isEmpty(entity.type)) {
            switch (entity.type) {
                case "hotTopic":
                case "hours_hotTopic":
                case "24hours_hotTopic":
                    viewType = 0;
                    break;
                case "addWeibo":
                    viewType = 1;
                    break;
                case "turnWeibo":
                case "praiseWeibo":
                    viewType = 2;
                    break;
                case "addComment":
                case "praiseComment":
                    viewType = 3;
                    break;
                // replyComment has its own view type 4, yet getLayoutRes maps it to the same
                // praise layout as type 3.
                case "replyComment":
                    viewType = 4;
                    break;
                case "follow":
                    viewType = 5;
                    break;
                case "news":
                case "video":
                    viewType = 6;
                    break;
                case "pics":
                    viewType = 7;
                    break;
                case "flag":
                    break;
            }// end switch
        }
        return viewType;
    }// end

    @Override
    public int getLayoutRes(int viewType) {
        int layoutRes = R.layout.adapter_weibo_null;
        switch (viewType) {
            case 0:
                layoutRes = R.layout.adapter_weibo_hottopic;
                break;
            case 1:
                layoutRes = R.layout.adapter_weibo_new;
                break;
            case 2:
                layoutRes = R.layout.adapter_weibo_zhuanfa;
                break;
            case 3:
                layoutRes = R.layout.adapter_weibo_praise;
                break;
            case 4:
                layoutRes = R.layout.adapter_weibo_praise;
                break;
            case 5:
                layoutRes = R.layout.adapter_weibo_follow;
                break;
            // For example, "news" and "video" yield 6 and use the star active normal layout, while
            // "pics" yields 7 and uses the star active image layout.
            case 6:
                layoutRes = R.layout.adapter_star_active_normal;
                break;
            case 7:
                layoutRes = R.layout.adapter_star_active_image;
                break;
        }// end switch
        return layoutRes;
    }
}
