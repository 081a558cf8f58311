/*
 * Binds WeiBoEntity items into eight row layouts chosen by WeiboItemProvider. Every bind first
 * writes the relative publish time and hides comment_tv and the trunimg_iv thumbnail. The viewType
 * case then fills its own views and shows only what the item has. Rows 2 and 3 pick their action
 * label from the entity's type string, while row 4 always uses one reply label. Pictures load
 * through the shared ImageLoader. Weibo and retweet pictures pass through ShareUtils.buildImageUrl
 * first, while avatars, article thumbs and gallery thumbs are loaded as given.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.provider.WeiboItemProvider;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.WeiBoEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.ShareUtils;
import cn.com.galvevio.ent.utils.SpannableUtils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds a feed of eight row kinds keyed by viewType from WeiboItemProvider. Types 0 to 5 are
 * activity rows, and 6 and 7 are article and gallery rows.
 */
public class WeiboAdapter extends DefaultAdapter<WeiBoEntity> {
    /**
     * The process-wide ImageLoader singleton, fetched once per adapter.
     */
    private final ImageLoader imageLoader;
    /**
     * Null when the one-argument constructor is used; setUserName can fill it later.
     */
    private String userName;

    public WeiboAdapter(Context context, String userName) {
        super(context, null, new WeiboItemProvider());
        this.userName = userName;
        this.imageLoader = ImageLoader.getInstance();
    }

    public WeiboAdapter(Context context) {
        super(context, null, new WeiboItemProvider());
        this.imageLoader = ImageLoader.getInstance();
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, int viewType, WeiBoEntity weiBoEntity) {
        // The name is written only on activity rows 0 to 5 and only when non-empty. Otherwise
        // name_tv keeps the text it already has.
        if (!TextUtils.isEmpty(this.userName) && viewType <= 5) {
            viewHolder.setText(R.id.name_tv, this.userName);
        }
        // Rows 6 and 7 overwrite this with their datetime field further down.
        viewHolder.setText(R.id.time_tv, DateUtils.formatRelativeMinuteTime(weiBoEntity.pub_time));
        String type = weiBoEntity.type;
        TextView textView = viewHolder.getView(R.id.content_tv);
        TextView textView2 = viewHolder.getView(R.id.sub_content_tv);
        ImageView imageView = viewHolder.getView(R.id.trunimg_iv);
        WeiBoEntity.WeiboInfoBean weiboInfoBean = weiBoEntity.weiboInfo;
        // Because both views are reset on every bind, a case that does not show them leaves them
        // hidden. Cases 2 to 4 show the thumbnail again only when a picture exists.
        viewHolder.setVisibility(R.id.comment_tv, View.GONE);
        viewHolder.setVisibility(R.id.trunimg_iv, View.GONE);
        List<String> list;
        NineGridImageView nineGridImageView;
        ImageView imageView2;
        TextView retweetTv;
        String actionText;
        switch (viewType) {
            // Topic rows show only the label and the topic name wrapped in # signs.
            case 0:
                viewHolder.setText(R.id.action_tv, "登上微博热门话题:");
                viewHolder.setText(R.id.topic_name_tv, "#" + weiBoEntity.topic_name + "#");
                return;
            case 1:
                viewHolder.setText(R.id.action_tv, "发布了微博");
                viewHolder.setText(R.id.content_tv, weiBoEntity.text);
                list = weiBoEntity.pics;
                nineGridImageView = viewHolder.getView(R.id.mul_img);
                imageView2 = viewHolder.getView(R.id.one_img_iv);
                // One picture goes to the single image view and two or more go to the nine-grid.
                // For example, three pictures hide one_img_iv and show the grid. A null or empty
                // list hides both.
                if (!ListUtils.isEmpty(list)) {
                    if (list.size() == 1) {
                        imageView2.setVisibility(View.VISIBLE);
                        nineGridImageView.setVisibility(View.GONE);
                        this.imageLoader.displayImage(ShareUtils.buildImageUrl(list.get(0)), imageView2);
                        return;
                    }
                    imageView2.setVisibility(View.GONE);
                    nineGridImageView.setVisibility(View.VISIBLE);
                    nineGridImageView.setAdapter(new NineGridImageAdapter());
                    nineGridImageView.setImagesData(list);
                    return;
                }
                nineGridImageView.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                return;
            case 2:
                actionText = "";
                // type is dereferenced here, so it must be non-null for view type 2. A type other
                // than praiseWeibo or turnWeibo leaves action_tv empty.
                if (type.equals("praiseWeibo")) {
                    actionText = "赞了微博";
                    textView.setVisibility(View.GONE);
                    if (!ListUtils.isEmpty(weiBoEntity.pics)) {
                        imageView.setVisibility(View.VISIBLE);
                        this.imageLoader.displayImage(ShareUtils.buildImageUrl(weiBoEntity.pics.get(0)), imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    // userInfo must be non-null on this path.
                    textView2.setText(SpannableUtils.buildColoredPrefix(weiBoEntity.userInfo.nick_name, weiBoEntity.text));
                } else if (type.equals("turnWeibo")) {
                    retweetTv = viewHolder.getView(R.id.sub_content_tv);
                    WeiBoEntity.RetweetedStatusBean retweetedStatusBean = weiBoEntity.retweeted_status;
                    // Without retweeted_status, the sub content and the thumbnail are not touched,
                    // so the thumbnail stays hidden from the reset above.
                    if (retweetedStatusBean != null) {
                        actionText = retweetedStatusBean.text;
                        list = retweetedStatusBean.pics;
                        if (!ListUtils.isEmpty(list)) {
                            imageView.setVisibility(View.VISIBLE);
                            this.imageLoader.displayImage(ShareUtils.buildImageUrl(list.get(0)), imageView);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                        retweetTv.setText(SpannableUtils.buildColoredPrefix(retweetedStatusBean.user.nick_name, actionText));
                    }
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(weiBoEntity.text);
                    // actionText first carries the retweet text into sub_content_tv and only then
                    // becomes the label for action_tv.
                    actionText = "转发了微博";
                }
                viewHolder.setText(R.id.action_tv, actionText);
                return;
            case 3:
                actionText = "";
                textView.setVisibility(View.VISIBLE);
                // Any other type leaves the label empty. reply_user and weiboInfo must be non-null
                // on this row.
                if (type.equals("praiseComment")) {
                    actionText = "赞了评论";
                } else if (type.equals("addComment")) {
                    actionText = "添加了评论";
                }
                viewHolder.setText(R.id.action_tv, actionText);
                textView.setText(SpannableUtils.buildColoredPrefix(weiBoEntity.reply_user.nick_name, weiBoEntity.reply_text));
                // The thumbnail is the first picture of the commented weibo, not of the comment.
                if (!ListUtils.isEmpty(weiboInfoBean.pics)) {
                    imageView.setVisibility(View.VISIBLE);
                    this.imageLoader.displayImage(ShareUtils.buildImageUrl(weiboInfoBean.pics.get(0)), imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                textView2.setText(SpannableUtils.buildColoredPrefix(weiboInfoBean.weibo_user.nick_name, weiboInfoBean.text));
                return;
            case 4:
                TextView textView4 = viewHolder.getView(R.id.comment_tv);
                textView.setVisibility(View.VISIBLE);
                textView4.setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.action_tv, "回复了评论");
                textView.setText(SpannableUtils.colorMention(weiBoEntity.reply_text));
                // The quoted comment is written only when comment_info and its user both exist.
                if (!(weiBoEntity.comment_info == null || weiBoEntity.comment_info.comment_user == null)) {
                    textView4.setText(SpannableUtils.buildColoredPrefix(weiBoEntity.comment_info.comment_user.nick_name, weiBoEntity.comment_info.comment));
                }
                // weiboInfo itself must be non-null here; only its weibo_user is checked.
                if (weiboInfoBean.weibo_user != null) {
                    textView2.setText(SpannableUtils.buildColoredPrefix(weiboInfoBean.weibo_user.nick_name, weiboInfoBean.text));
                }
                if (!ListUtils.isEmpty(weiboInfoBean.pics)) {
                    imageView.setVisibility(View.VISIBLE);
                    this.imageLoader.displayImage(ShareUtils.buildImageUrl(weiboInfoBean.pics.get(0)), imageView);
                    return;
                } else {
                    imageView.setVisibility(View.GONE);
                    return;
                }
            case 5:
                viewHolder.setText(R.id.action_tv, "关注了:");
                viewHolder.setText(R.id.follow_name_tv, weiBoEntity.nick_name);
                // The avatar url is used as given, without ShareUtils.buildImageUrl.
                this.imageLoader.displayImage(weiBoEntity.pic, (CircleImageView) viewHolder.getView(R.id.head_iv));
                return;
            case 6:
                viewHolder.setText(R.id.title_tv, weiBoEntity.title);
                viewHolder.setText(R.id.time_tv, DateUtils.formatRelativeMinuteTime(weiBoEntity.datetime));
                // An empty or null count shows as 0. So "12" renders as 12 followed by the comment
                // suffix, and "" renders as 0 with it.
                viewHolder.setText(R.id.comment_num_tv,
                        (TextUtils.isEmpty(weiBoEntity.comment_count) ? "0" : weiBoEntity.comment_count) + "评论");
                ImageView imageView3 = viewHolder.getView(R.id.image_iv);
                View imgLayout = viewHolder.getView(R.id.img_layout);
                // Without a thumb, the whole image layout is hidden and no load is started.
                if (TextUtils.isEmpty(weiBoEntity.thumb)) {
                    imgLayout.setVisibility(View.GONE);
                    return;
                }
                imgLayout.setVisibility(View.VISIBLE);
                this.imageLoader.displayImage(weiBoEntity.thumb, imageView3);
                return;
            case 7:
                viewHolder.setText(R.id.title_tv, weiBoEntity.title);
                viewHolder.setText(R.id.time_tv, DateUtils.formatRelativeMinuteTime(weiBoEntity.datetime));
                viewHolder.setText(R.id.comment_num_tv,
                        (TextUtils.isEmpty(weiBoEntity.comment_count) ? "0" : weiBoEntity.comment_count) + "评论");
                // imgCount is concatenated onto an empty string, so a count of 4 shows "4".
                viewHolder.setText(R.id.img_num_tv, "" + weiBoEntity.imgCount);
                ImageView imageView4 = viewHolder.getView(R.id.cover_iv);
                List<String> list3 = weiBoEntity.thumbs;
                DensityUtils.setCoverSize(imageView4);
                // Only the first thumb is used as the cover; an empty or null list starts no load.
                if (!ListUtils.isEmpty(list3)) {
                    this.imageLoader.displayImage(list3.get(0), imageView4);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
