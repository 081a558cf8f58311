/*
 * Builds banner pages for event entries. Each page inflates its own layout, loads the cover and
 * shows the start time, like count, title and a status label chosen from apply_status. It then
 * wires the page's like area to toggleLike. toggleLike sends a like or unlike request typed "joy".
 * It hands the page view and entity to JoyLikeCallback or JoyUnlikeCallback, which update both
 * only after a successful answer.
 */
package cn.com.galvevio.ent.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FeedJoyBanner extends BaseBanner<JoyEntity, FeedJoyBanner> {
    /**
     * Reassigned on every onCreateItemView call, so these fields hold the views of the most
     * recently built page, not necessarily the one on screen.
     */
    private ImageView coverImage;
    private TextView likeNumText;
    private ImageView joinButton;
    private TextView startTimeText;
    private TextView statusText;
    private TextView titleText;

    private ApiService likeApi= ApiClient.getService();

    public FeedJoyBanner(Context context) {
        super(context);
    }

    public FeedJoyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int viewType) {
         // viewType serves as the index into mDatas.
         final JoyEntity entity = mDatas.get(viewType);

        final View view = View.inflate(mContext, R.layout.adapter_feed_event, null);
        coverImage = (ImageView) view.findViewById(R.id.cover_iv);
        likeNumText = (TextView) view.findViewById(R.id.like_num_tv);
        joinButton = (ImageView) view.findViewById(R.id.join_bt);
        startTimeText = (TextView) view.findViewById(R.id.start_time_tv);
        statusText = (TextView) view.findViewById(R.id.status_tv);
        titleText = (TextView) view.findViewById(R.id.title_tv);


        ImageLoader2.loadImage(mContext, entity.pic, coverImage);
        startTimeText.setText(entity.start_time);
        likeNumText.setText(entity.like_num);
        titleText.setText(entity.title);


        // Values 1 to 3 each set a label and a matching background. Value 4 clears both, since
        // resource 0 removes the background. Any other value leaves the layout's own text and
        // background.
        switch (entity.apply_status) {
            case 1:
                statusText.setText("即将开始");
                statusText.setBackgroundResource(R.drawable.bg_status_start_soon);
                break;
            case 2:
                statusText.setText("报名进行中");
                statusText.setBackgroundResource(R.drawable.bg_status_in_progress);
                break;
            case 3:
                statusText.setText("报名截止");
                statusText.setBackgroundResource(R.drawable.bg_status_over);
                break;
            case 4:
                statusText.setText("");
                statusText.setBackgroundResource(0);
                break;
        }

        // The like area is looked up directly rather than kept in a field. Taps within one second
        // after an accepted tap are dropped.
        RxView.clicks(view.findViewById(R.id.like_ll))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleLike(view, entity);
                    }
                });

        return view;
    }

    /**
     * Pages show no indicator: none is created, and setCurrentIndicator ignores position changes.
     */
    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    /**
     * The like state changes only in the callbacks on success, so a repeat tap before the answer
     * repeats the same request.
     */
    final void toggleLike(View view, JoyEntity entity) {
        if (!entity.isLike()) {
            likeApi.likeUser(RequestParams.buildIdTypeParams(entity.id, "joy")).enqueue(new JoyLikeCallback(this, true, entity, view));
        } else {
            likeApi.unlikeUser(RequestParams.buildIdTypeParams(entity.id, "joy")).enqueue(new JoyUnlikeCallback(this, true, entity, view));
        }
    }


}
