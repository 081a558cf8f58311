/*
 * Banner over FeedEntity.ListBean items in which every page is a fresh inflation of the
 * adapter_feed_journey layout, whatever the position. It supplies no indicator view, and its
 * indicator update does nothing.
 */
package cn.com.galvevio.ent.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

import net.grobas.view.PolygonImageView;

public class FeedStrokeBanner extends BaseBanner<FeedEntity.ListBean, FeedStrokeBanner> {
    private ImageView coverView;
    private PolygonImageView header1View;
    private TextView name1View;
    private TextView name2View;
    private PolygonImageView header2View;
    private PolygonImageView header3View;
    private TextView name3View;
    /**
     * new Handler() binds to the Looper of the thread that constructs the banner, normally the
     * main thread for a view.
     */
    private Handler handler = new Handler();

    public FeedStrokeBanner(Context context) {
        super(context);
    }

    public FeedStrokeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        // A null parent means the layout root's own layout params are not applied when it is
        // inflated.
        return View.inflate(mContext, R.layout.adapter_feed_journey, null);
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }
}
