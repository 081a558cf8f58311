/*
 * Builds banner pages for journey entries. Each page inflates its own layout and fills the date,
 * tags, location, title and like count from the entity at the given position, then wires its like
 * area to toggleLike. toggleLike sends a like or unlike request typed "stroke". It passes the page
 * view and entity to JourneyLikeCallback or JourneyUnlikeCallback, which change both only once the
 * server answers successfully.
 */
package cn.com.galvevio.ent.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FeedJourneyBanner extends BaseBanner<JoyEntity, FeedJourneyBanner> {

    /**
     * These view fields are reassigned on every onCreateItemView call, so after several pages they
     * point at the last page built. The click handler and callbacks use the captured view and
     * entity instead.
     */
    private ImageView coverImage;
    private LinearLayout likeLayout;
    private TextView likeNumText;
    private TextView dayText;
    private TextView yearMonthText;
    private TextView tagsText;
    private TextView locationText;
    private TextView titleText;

    private ApiService likeApi= ApiClient.getService();

    public FeedJourneyBanner(Context context) {
        super(context);
    }

    public FeedJourneyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public View onCreateItemView(int viewType) {


        final View view;
        view = View.inflate(mContext, R.layout.fragment_feed_journey, null);
        coverImage = (ImageView) view.findViewById(R.id.cover_iv);
        likeLayout = (LinearLayout) view.findViewById(R.id.like_ll);
        likeNumText = (TextView) view.findViewById(R.id.like_num_tv);
        dayText = (TextView) view.findViewById(R.id.day_tv);
        yearMonthText = (TextView) view.findViewById(R.id.year_month_tv);
        tagsText = (TextView) view.findViewById(R.id.tags_tv);
        locationText = (TextView) view.findViewById(R.id.location_tv);
        titleText = (TextView) view.findViewById(R.id.title_tv);

        // viewType is used directly as the index into mDatas, so it must lie within its size.
        final JoyEntity entity = mDatas.get(viewType);
        // If the date part has fewer than three dash-separated parts, dateStr[2] throws before any
        // text is set. The catch only logs this, so both date fields keep the layout's text. For a
        // date part Y-M-D, the day field shows D and the other field shows Y and M joined with no
        // separator.
        try {
            if (!TextUtils.isEmpty(entity.start_time)) {
                // date part of start_time is year-month-day
                String[] dateStr = entity.start_time.split(" ")[0].split("-");
                dayText.setText(dateStr[2]);
                yearMonthText.setText(dateStr[0] + dateStr[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tags must be non-null because this line sits outside the try. Each comma becomes a
        // spaced slash, so a,b shows as a / b.
        tagsText.setText(entity.tags.replace(",", " / "));
        locationText.setText(entity.location);
        titleText.setText(entity.title);


        likeNumText.setText(entity.like_num);
        // throttleFirst passes the first tap and drops taps for the next two seconds, so a fast
        // double tap sends one request.
        RxView.clicks(likeLayout).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleLike(view, entity);

                    }
                });

        return view;
    }




    /**
     * The like state flips only in the success callbacks, so a tap after the throttle window but
     * before the answer sends the same request again.
     */
    final void toggleLike(View view, JoyEntity entity) {
        if (!entity.isLike()) {
            likeApi.likeUser(RequestParams.buildIdTypeParams(entity.id,"stroke")).enqueue(new JourneyLikeCallback(this, true, entity, view));
        } else {
            likeApi.unlikeUser(RequestParams.buildIdTypeParams(entity.id,"stroke")).enqueue(new JourneyUnlikeCallback(this, true, entity, view));
        }
    }

    /**
     * Pages show no indicator: none is created and position changes are ignored.
     */
    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public View onCreateIndicator() {

        return null;

    }




}
