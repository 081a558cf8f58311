/*
 * Renders a mixed feed in which FeedLayoutProvider picks one layout per view type and convert
 * fills that layout. Types cover news items, picture sets, three carousels, a vote card and a
 * danmaku card. The carousel cases assemble one or two JoyEntity pages, putting an optional star
 * entry before item.rec. Their click listeners keep the same list, so a page index maps back to
 * its entity. One DanmakuController serves all danmaku rows. The host must forward its onResume,
 * onPause and onDestroy calls so the controller follows the screen's lifecycle.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.feed.FeedLayoutProvider;
import cn.com.galvevio.ent.banner.FeedJourneyBanner;
import cn.com.galvevio.ent.banner.FeedJoyBanner;
import cn.com.galvevio.ent.banner.FeedStarBanner;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.danmaku.DanmakuController;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.model.entity.VoteEntity;
import cn.com.galvevio.ent.model.entity.VoteInfoEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.NumberFormatUtils;
import cn.com.galvevio.ent.utils.SpannableUtils;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.view.MultipleChoiceView;
import cn.com.galvevio.ent.view.RadionView;

import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

public class FeedAdapter extends DefaultAdapter<FeedEntity> {
    /**
     * Kept as a separate field because the click listeners in this package read it directly to
     * start activities.
     */
    Context context2;
    /**
     * Created once in the constructor and shared by every danmaku row, so the lifecycle methods
     * below act on all of them together.
     */
    private DanmakuController bannerHelper;

    public FeedAdapter(Context context) {
        // No fixed layout is passed; FeedLayoutProvider maps each item to a view type and its
        // layout.
        super(context, null, new FeedLayoutProvider());
        this.context2 = context;
        bannerHelper = new DanmakuController(context2);
    }

    @Override
    protected void convert(int position, ViewHolder holder, int itemType, FeedEntity item) {
        View root;

        // Cases are chosen by view type, so each case finds the views of the layout
        // FeedLayoutProvider inflated for that type.
        switch (itemType) {
            // Plain news row: cover image, optional video badge and a title that may carry a tag
            // icon.
            case 0:
                ImageView typeIv = (ImageView) holder.findViewById(R.id.type_iv);
                holder.setText(R.id.time_tv, DateUtils.formatRelativeTime(item.date));
                holder.setText(R.id.comment_num_tv, NumberFormatUtils.formatCommentCount(item.comment));
                ImageView imageIv = (ImageView) holder.findViewById(R.id.image_iv);
                ImageLoader2.display(context2, item.img, imageIv);
                // Visibility is set in both branches because rows are recycled. A row reused after
                // showing a video would otherwise keep the badge.
                if (item.mediaTypes.equals("video")) {
                    typeIv.setVisibility(View.VISIBLE);
                    typeIv.setImageResource(R.drawable.ic_video);
                } else {
                    typeIv.setVisibility(View.GONE);
                }
                // Each known tag prefixes the title with its own icon. Any other tag, or a null
                // one, falls through to the plain title, since TextUtils.equals handles null.
                if (TextUtils.equals(item.tag, "subject")) {
                    holder.setText(R.id.title_tv, SpannableUtils.buildTitleWithIcon(item.title, R.drawable.ic_zhuanti));
                } else if (TextUtils.equals(item.tag, "wSubject")) {
                    holder.setText(R.id.title_tv, SpannableUtils.buildTitleWithIcon(item.title, R.drawable.ic_weizhuanti));
                } else if (TextUtils.equals(item.tag, "ad")) {
                    holder.setText(R.id.title_tv, SpannableUtils.buildTitleWithIcon(item.title, R.drawable.ic_ad));
                } else if (TextUtils.equals(item.tag, "plan")) {
                    holder.setText(R.id.title_tv, SpannableUtils.buildTitleWithIcon(item.title, R.drawable.ic_cehua));
                } else {
                    holder.setText(R.id.title_tv, item.title);
                }
                break;
            case 1:
                // Picture-set row: title, time, comment count and the total picture count, with
                // the first image as its cover.
                FeedEntity.PicsBean pics = item.pics;
                holder.setText(R.id.title_tv, item.title);
                holder.setText(R.id.time_tv, DateUtils.formatRelativeTime(item.date));
                holder.setText(R.id.comment_num_tv, NumberFormatUtils.formatCommentCount(item.comment));
                holder.setText(R.id.img_num_tv, pics.total);
                ImageView coverIv = (ImageView) holder.findViewById(R.id.cover_iv);
                // The cover is cleared before loading, so a recycled row never briefly shows the
                // previous item's picture. If there is no first image, the cover stays empty.
                DensityUtils.clear(coverIv);
                FeedEntity.PicsBean picsData = item.pics;
                if (picsData != null) {
                    List<String> imgs = picsData.imgs;
                    if (imgs != null && imgs.size() > 0) {
                        ImageLoader2.display(context2, imgs.get(0), coverIv);
                    }
                }
                break;
            case 2:
                // Star carousel. The list length decides whether the page indicator appears.
                List<FeedEntity.ListBean> mixList = new ArrayList<>();
                FeedEntity.ListBean starListBean = item.list;
                if (starListBean.updateStar != null) mixList.add(starListBean);
                mixList.add(starListBean);
                FeedStarBanner banner2 = (FeedStarBanner) holder.findViewById(R.id.banner_circle);
                RoundCornerIndicaor indicator2 = (RoundCornerIndicaor) holder.findViewById(R.id.indicator);
                banner2.setSource(mixList).startScroll();
                banner2.pauseScroll();
                // The indicator is bound to the banner's pager with the same page count that was
                // passed to setSource, so dots and pages stay in step.
                indicator2.setViewPager(banner2.getViewPager(), mixList.size());
                if (mixList.size() > 1) {
                    indicator2.setVisibility(View.VISIBLE);
                } else {
                    indicator2.setVisibility(View.GONE);
                }
                break;
            case 3:
                //轮播图
                ArrayList<JoyEntity> mixList3 = new ArrayList<>();
                //取banner图  和 最新大咖活动banner图
                FeedJoyBanner joyBanner = (FeedJoyBanner) holder.findViewById(R.id.banner_circle);
                RoundCornerIndicaor joyIndicator = (RoundCornerIndicaor) holder.findViewById(R.id.indicator);
                // The star activity, when present, is converted into a JoyEntity from its joy_info
                // and placed first. item.rec always follows. With star_joy set, the banner has two
                // pages (star then rec); without it, one page.
                JoyEntity joyEntity = item.rec;
                FeedEntity.StarJoyBean starJoyBean = item.star_joy;
                if (starJoyBean != null) {
                    JoyEntity starJoyEntity = new JoyEntity();
                    starJoyEntity.id = starJoyBean.joy_id;
                    starJoyEntity.title = starJoyBean.joy_info.title;
                    starJoyEntity.start_time = starJoyBean.joy_info.start_time;
                    starJoyEntity.pic = starJoyBean.joy_info.pic;
                    starJoyEntity.like_num = starJoyBean.joy_info.like_num;
                    mixList3.add(starJoyEntity);
                }
                // rec is added unconditionally, so this carousel always has at least one page.
                mixList3.add(joyEntity);
                joyBanner.setSource(mixList3)
                        .startScroll();
                // The listener receives this exact list, so a tapped position indexes the same
                // entity that page shows.
                joyBanner.setOnItemClickL(new JoyBannerClickListener(this, mixList3));
                joyIndicator.setViewPager(joyBanner.getViewPager(), mixList3.size());
                // The indicator appears only when there is more than one page. A single page would
                // otherwise show a lone dot.
                if (mixList3.size() > 1) {
                    joyIndicator.setVisibility(View.VISIBLE);
                } else {
                    joyIndicator.setVisibility(View.GONE);
                }
                break;
            case 4:
                //最新旅程轮播图
                FeedJourneyBanner journeyBanner = (FeedJourneyBanner) holder.findViewById(R.id.banner_circle);
                List<JoyEntity> mixList2 = new ArrayList<>();
                RoundCornerIndicaor journeyIndicator = (RoundCornerIndicaor) holder.findViewById(R.id.indicator);
                //  展示新增一个走新旅程轮播图
                JoyEntity tempjoyEntity = item.rec;
                FeedEntity.StarJoyBean starStrokeBean = item.star_joy;
                // Both star_joy and its stroke_info must be present before a journey page is
                // built. Here the entity also takes its location and tags from the stroke.
                if (starStrokeBean != null && starStrokeBean.stroke_info != null) {
                    JoyEntity starStrokeEntity = new JoyEntity();
                    starStrokeEntity.id = starStrokeBean.stroke_id;
                    starStrokeEntity.title = starStrokeBean.stroke_info.title;
                    starStrokeEntity.start_time = starStrokeBean.stroke_info.start_time;
                    starStrokeEntity.like_num = starStrokeBean.stroke_info.like_num;
                    starStrokeEntity.location = starStrokeBean.stroke_info.location;
                    starStrokeEntity.tags = starStrokeBean.stroke_info.tags;
                    mixList2.add(starStrokeEntity);
                }
                mixList2.add(tempjoyEntity);
                journeyBanner.setSource(mixList2).startScroll();
                // Any page tap opens the journey screen, whatever the position.
                journeyBanner.setOnItemClickL(new JourneyBannerClickListener(this));
                journeyIndicator.setViewPager(journeyBanner.getViewPager(), mixList2.size());
                if (mixList2.size() > 1) {
                    journeyIndicator.setVisibility(View.VISIBLE);
                } else {
                    journeyIndicator.setVisibility(View.GONE);
                }
                break;
            case 5:
                MultipleChoiceView multipleChoiceView = (MultipleChoiceView) holder.findViewById(R.id.multiView);
                RadionView radionView = (RadionView) holder.findViewById(R.id.radioView);
                List<VoteEntity> voteEntities = item.vote_list;
                VoteInfoEntity vote_info = item.vote_info;
                // Only the first vote entry is shown. The survey id, global state, the user's vote
                // flag and the first chosen answer are copied onto it before it reaches the view,
                // which then receives the whole entry.
                int anwserNum = vote_info.max_answer_amount;
                VoteEntity voteEntity = voteEntities.get(0);
                voteEntity.survey_id = vote_info.survey_id;
                voteEntity.state = item.conf.global.state;
                voteEntity.is_vote = item.user.is_vote;
                List<FeedEntity.VoteUserBean.VoteDataBean> voteDatas = item.user.voteData;
                // When the user has no vote data, answer_id is set to an empty string rather than
                // left with a value from an earlier bind of this shared entity.
                if (!ListUtils.isEmpty(voteDatas) && voteDatas.size() >= 1) {
                    voteEntity.answer_id = voteDatas.get(0).answer_id;
                } else {
                    voteEntity.answer_id = "";
                }

                // An answer limit above two shows the multiple-choice view; a limit of exactly two
                // shows the radio view. Each shown view gets this adapter alongside the data.
                if (anwserNum > 2) {
                    multipleChoiceView.setVisibility(View.VISIBLE);
                    radionView.setVisibility(View.GONE);
                    multipleChoiceView.setData(item, voteEntity, this);
                } else if (anwserNum == 2) {
                    multipleChoiceView.setVisibility(View.GONE);
                    radionView.setVisibility(View.VISIBLE);
                    radionView.setData(item, voteEntity, this);
                }
                break;

            case 6:
                // Danmaku card: title, image, comment count and publish time come from item.rec.
                // The shared controller attaches the card's danmaku view under the rec id.
                JoyEntity joyEntity2 = item.rec;
                holder.setText(R.id.title_tv, joyEntity2.title);
                ImageView img = (ImageView) holder.findViewById(R.id.img_iv);
                ImageLoader2.display(context2, joyEntity2.pic, img);
                holder.setText(R.id.comment_num_tv, NumberFormatUtils.formatCommentCount(joyEntity2.comment_count));
                holder.setText(R.id.time_tv, DateUtils.formatRelativeTime(joyEntity2.pub_time));
                DanmakuView danmakuView = (DanmakuView) holder.findViewById(R.id.danmakuView);
                bannerHelper.bindDanmakuView(danmakuView, joyEntity2.id);
                break;

        }
        // The null check lets any row type whose layout lacks a root_view pass through this shared
        // step.
        root = holder.findViewById(R.id.root_view);
        if (root != null) {
            root.setPressed(true);
        }
    }

    /**
     * Called by the host screen on resume; resumes the shared danmaku controller for all bound
     * rows.
     */
    public void onResume() {
        if (bannerHelper != null) {
            bannerHelper.resume();
        }
    }

    /**
     * Pairs with onResume and is called when the screen pauses.
     */
    public void onPause() {
        if (bannerHelper != null) {
            bannerHelper.hide();
        }
    }

    /**
     * Final lifecycle step. The controller is released but not nulled, so onResume would still
     * reach it after this.
     */
    public void onDestroy() {
        if (bannerHelper != null) {
            bannerHelper.release();
        }
    }

}
