/*
 * Profile screen for one star, identified by the star_uid intent extra. initData reads that id and
 * gets the API service. initViews builds a list whose header holds the profile fields and whose
 * rows come from the video adapter. loadData requests the star's info and passes the reply to
 * StarInfoCallback. bindStarInfo fills the header from a StarEntity and from the starInfo field,
 * which must already be set. onClick expands or collapses the extra details, or opens the photo
 * gallery.
 */
package cn.com.galvevio.ent.activity.star;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.StarImgActivity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.StarInfo;
import cn.com.galvevio.ent.model.entity.StarEntity;
import cn.com.galvevio.ent.model.entity.VideoEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.view.ProgressLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StarInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the star_uid extra. If the extra is missing, getStringExtra gives null, and that
     * null is sent to getStarInfo.
     */
    private String starUid;
    View dividerRelateVideoTv;
    View relateVideoTv;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    /**
     * Latest loaded info. bindStarInfo reads its pic_list and video_list and the cover click
     * passes pic_list on, so it must be assigned before either runs.
     */
    StarInfo.DataBean starInfo;
    DefaultAdapter<VideoEntity> videoAdapter;
    private ApiService apiService;
    TextView nameTv;
    TextView jobTv;
    TextView birthdayTv;
    TextView heightTv;
    TextView nationTv;
    TextView xingzuoTv;
    TextView bloodTv;
    TextView introTv;
    LinearLayout showMoreLayout;
    LinearLayout moreLayout;
    ImageView coverIv;
    View starImgTv;
    View starImgLayout;
    /**
     * Tracks whether the toggle has opened moreLayout; it starts false to match the collapsed
     * state. When star_id is 0, bindStarInfo shows the details but hides the toggle, so this flag
     * cannot be flipped while it is out of step.
     */
    private boolean expanded = false;
    TextView imgNumTv;
    ImageView arrowIv;
    TextView arrowStatusTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_info;
    }

    @Override
    protected void initData() {
        starUid = getIntent().getStringExtra("star_uid");
        apiService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("明星资料");
        initEmpty();
    }

    private void initEmpty() {
        // The loading view is shown before any request is made.
        mProgressLayout.showLoading();
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setPtrHandler(new StarInfoRefreshHandler(this));
        videoAdapter = new VideoAdapter(this, context, R.layout.adapter_star_info_video);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView after an adapter is set. With the header present, the item click listener
        // receives positions that count the header as position 0.
        mListView.addHeaderView(createHeaderView());
        mListView.setAdapter(videoAdapter);
        mListView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @NonNull
    private View createHeaderView() {
        // Inflated with a null parent, so layout parameters on the header's root element are not
        // applied from a parent.
        View headerView = inflater.inflate(R.layout.header_star_info, null);

        nameTv = (TextView) headerView.findViewById(R.id.name_tv);
        jobTv = (TextView) headerView.findViewById(R.id.job_tv);
        birthdayTv = (TextView) headerView.findViewById(R.id.birthday_tv);
        heightTv = (TextView) headerView.findViewById(R.id.height_tv);
        nationTv = (TextView) headerView.findViewById(R.id.nation_tv);
        xingzuoTv = (TextView) headerView.findViewById(R.id.xingzuo_tv);
        bloodTv = (TextView) headerView.findViewById(R.id.blood_tv);
        introTv = (TextView) headerView.findViewById(R.id.intro_tv);
        showMoreLayout = (LinearLayout) headerView.findViewById(R.id.show_more_layout);
        moreLayout = (LinearLayout) headerView.findViewById(R.id.more_layout);
        coverIv = (ImageView) headerView.findViewById(R.id.cover_iv);
        starImgTv = headerView.findViewById(R.id.star_img_tv);
        starImgLayout = headerView.findViewById(R.id.star_img_layout);
        dividerRelateVideoTv = headerView.findViewById(R.id.divider_relate_video_tv);
        relateVideoTv = headerView.findViewById(R.id.relate_video_tv);
        imgNumTv = (TextView) headerView.findViewById(R.id.img_num_tv);
        arrowIv = (ImageView) headerView.findViewById(R.id.arrow_iv);
        arrowStatusTv = (TextView) headerView.findViewById(R.id.arrow_status_tv);

        // Only these two header views route clicks to onClick; the other header fields are
        // display-only.
        showMoreLayout.setOnClickListener(this);
        coverIv.setOnClickListener(this);
        return headerView;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        apiService.getStarInfo(starUid).enqueue(new StarInfoCallback(this));
    }

    void bindStarInfo(StarEntity star) {
        // With star_id 0, a tip toast is shown, the toggle is hidden and the details are forced
        // open. Any other id shows the toggle with the details collapsed, matching expanded being
        // false.
        if (star.star_id == 0) {
            ToastUtils.showToast(R.string.star_star_info_none_content_tip);
            showMoreLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            showMoreLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
        }
        nameTv.setText("姓名:  " + star.name);
        jobTv.setText("职业:  " + star.job);
        // Placeholder values are shown as blank. A birthday of 0000-00-00 becomes empty. A height
        // of "0" becomes empty rather than "0cm", and other heights get cm added, for example 175
        // becomes 175cm.
        String birthday = "0000-00-00".equals(star.birthday) ? "" : star.birthday;
        birthdayTv.setText("生日:  " + birthday);
        String height = "0".equals(star.height) ? "" : star.height + "cm";
        heightTv.setText("身高:  " + height);
        nationTv.setText("国籍:  " + star.nationality);
        // An astrology value of 未知 ("unknown") is also shown as blank.
        String xingzuo = "未知".equals(star.astrology) ? "" : star.astrology;
        xingzuoTv.setText("星座:  " + xingzuo);
        bloodTv.setText("血型:  " + star.blood);
        // The info text is trimmed, so star.info must be non-null.
        introTv.setText(star.info.trim());
        // The count is written only for a non-null list, for example 12 pictures gives "12". A
        // null list leaves the previous text in place.
        if (starInfo.pic_list != null) {
            imgNumTv.setText(starInfo.pic_list.size() + "");
        }
        // The first picture becomes the cover image. A null or empty list hides both the picture
        // area and its label.
        if (!ListUtils.isEmpty(starInfo.pic_list)) {
            starImgLayout.setVisibility(View.VISIBLE);
            starImgTv.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(activity, starInfo.pic_list.get(0).img, coverIv);
        } else {
            starImgLayout.setVisibility(View.GONE);
            starImgTv.setVisibility(View.GONE);
        }

        // The related-video heading and divider appear only when video_list has entries; the rows
        // themselves come from videoAdapter.
        if (ListUtils.isEmpty(starInfo.video_list)) {
            dividerRelateVideoTv.setVisibility(View.GONE);
            relateVideoTv.setVisibility(View.GONE);
        } else {
            dividerRelateVideoTv.setVisibility(View.VISIBLE);
            relateVideoTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_more_layout:
                // Each tap flips moreLayout between hidden and shown, swaps the arrow icon and
                // sets the label to 展开 (expand) or 收起 (collapse). The flag is inverted after the
                // views are updated.
                if (expanded) {
                    moreLayout.setVisibility(View.GONE);
                    arrowIv.setImageResource(R.drawable.arrow_down);
                    arrowStatusTv.setText("展开");
                } else
                {
                    moreLayout.setVisibility(View.VISIBLE);
                    arrowIv.setImageResource(R.drawable.arrow_up);
                    arrowStatusTv.setText("收起");
                }
                expanded = !expanded;
                break;
            case R.id.cover_iv:
                // Hands the whole picture list to the gallery; starInfo must be loaded by the time
                // the cover is tapped.
                StarImgActivity.start(context, starInfo.pic_list);
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "明星主页_明星资料";
    }
}
