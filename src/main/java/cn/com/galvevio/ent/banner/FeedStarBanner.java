/*
 * Builds banner pages for the star ranking feed, choosing one of two layouts per position. When
 * mDatas holds exactly two items, the first page is a single-star card built from that item's
 * updateStar. Every other page is a top-three view built from the item's rankStar list. Both
 * layouts map a numeric area to a cover drawable, with a shared default for unlisted values. Both
 * attach click listeners that receive this banner and the star entity.
 */
package cn.com.galvevio.ent.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.model.entity.RankStarEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

import java.util.List;

import net.grobas.view.PolygonImageView;

public class FeedStarBanner extends BaseBanner<FeedEntity.ListBean, FeedStarBanner> {

    /**
     * Set by createTopView on each call, so these fields refer to the latest top-three page built.
     */
    private ImageView coverImage;
    private PolygonImageView header1Image;
    private TextView name1Text;
    private TextView name2Text;
    private PolygonImageView header2Image;
    private PolygonImageView header3Image;
    private TextView name3Text;
    private TextView rankText;

    private TextView rankTV;
    private TextView rank1TV;



    public FeedStarBanner(Context context) {
        super(context);
    }

    public FeedStarBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public View onCreateItemView(int viewType) {
        View view;
        // With two items, position 0 gives the single-star card and position 1 the top-three view.
        // With one or three items, every position gives the top-three view.
        if (mDatas.size() == 2 && viewType == 0) {
            view = View.inflate(mContext, R.layout.adapter_feed_atten_star, null);
            ImageView starIV = (ImageView) view.findViewById(R.id.star_iv);
            ImageView coverIV = (ImageView) view.findViewById(R.id.cover_iv);
            TextView nameTV = (TextView) view.findViewById(R.id.name_tv);
            TextView rankTV = (TextView) view.findViewById(R.id.rank_tv);
            // updateStar must be non-null for this item, since its area is read straight away.
            final RankStarEntity entity = mDatas.get(viewType).updateStar;

            // Areas 1, 3, 4 and 6 have their own covers. Every other value, including 2 and 5,
            // falls to the default drawable.
            switch (entity.area) {
                case 1:
                    coverIV.setImageResource(R.drawable.ic_feed_star_rank_hanguo);
                    break;
                case 3:
                    coverIV.setImageResource(R.drawable.ic_feed_star_rank_gangaotai);
                    break;
                case 4:
                    coverIV.setImageResource(R.drawable.ic_feed_star_rank_oumei);
                    break;
                case 6:
                    coverIV.setImageResource(R.drawable.ic_feed_star_rank_newstar);
                    break;
                default:
                    coverIV.setImageResource(R.drawable.ic_feed_star_rank_native);
                    break;
            }


            ImageLoader2.loadImage(mContext, entity.bg_img, starIV, R.drawable.default_feed);
            nameTV.setText(entity.name);
            // area_rank goes through String.valueOf so setText gets text rather than an int, which
            // it would treat as a string resource id.
            rankTV.setText(String.valueOf(entity.area_rank));

            view.findViewById(R.id.root_view).setOnClickListener(new StarCardClickListener(this, entity));
        } else {
            view = createTopView(viewType);
        }

        return view;
    }

    private View createTopView(int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_feed_startop, null);
        // Uses the same index convention as onCreateItemView: viewType is the position in mDatas.
        FeedEntity.ListBean entity = mDatas.get(viewType);

        coverImage = (ImageView) view.findViewById(R.id.cover_iv);
        header1Image = (PolygonImageView) view.findViewById(R.id.header_1);
        name1Text = (TextView) view.findViewById(R.id.name_1_tv);
        name2Text = (TextView) view.findViewById(R.id.name_2_tv);
        header2Image = (PolygonImageView) view.findViewById(R.id.header_2);
        header3Image = (PolygonImageView) view.findViewById(R.id.header_3);
        name3Text = (TextView) view.findViewById(R.id.name_3_tv);
        rankText = (TextView) view.findViewById(R.id.star_rank3);


        // rankStar must hold at least three entries, because get(0), get(1) and get(2) throw
        // otherwise. Only the first three are shown.
        List<RankStarEntity> rankStar = entity.rankStar;
        final RankStarEntity rankStar1 = rankStar.get(0);
        final RankStarEntity rankStar2 = rankStar.get(1);
        final RankStarEntity rankStar3 = rankStar.get(2);

        name1Text.setText(rankStar1.name);
        name2Text.setText(rankStar2.name);
        name3Text.setText(rankStar3.name);

        ImageLoader2.loadImage(mContext, rankStar1.pic, header1Image);
        ImageLoader2.loadImage(mContext, rankStar2.pic, header2Image);
        ImageLoader2.loadImage(mContext, rankStar3.pic, header3Image);



        // The cover follows the first star's rank_star_area, using the same four listed values as
        // the single card but its own drawable set.
        switch (rankStar1.rank_star_area) {
            case 1:
                coverImage.setImageResource(R.drawable.ic_feed_star_rank_hanguo2);
                break;
            case 3:
                coverImage.setImageResource(R.drawable.ic_feed_star_rank_gangaotai2);
                break;
            case 4:
                coverImage.setImageResource(R.drawable.ic_feed_star_rank_oumei2);
                break;
            case 6:
                coverImage.setImageResource(R.drawable.ic_feed_star_rank_newstar2);
                break;
            default:
                coverImage.setImageResource(R.drawable.ic_feed_star_rank_native2);
                break;
        }


        // Each slot opens the star page of its own star.
        view.findViewById(R.id.star1).setOnClickListener(new StarTop1ClickListener(this, rankStar1));
        view.findViewById(R.id.star2).setOnClickListener(new StarTop2ClickListener(this, rankStar2));
        view.findViewById(R.id.star3).setOnClickListener(new StarTop3ClickListener(this, rankStar3));

        // The hot label is set only when the third star has is_rec equal to 1. Otherwise the rank
        // text keeps what the layout gives it.
        if (rankStar3.is_rec == 1) {
            rankText.setText("热");
        }
        return view;
    }

    /**
     * Pages show no indicator: position changes are ignored and onCreateIndicator returns null.
     */
    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public View onCreateIndicator() {
        return null;
    }
}
