/*
 * Pages through a list of star images passed by start, opening at a chosen position and showing an
 * "n/total" counter. initData reads the serialized list and the start position. initViews gives
 * the list to the adapter and posts the jump to that position on handler. initEmpty refreshes the
 * counter after every page change and once after the posted jump.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.StarImgPagerAdapter;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.StarInfo;
import cn.com.galvevio.ent.utils.ToastUtils;

import java.util.ArrayList;

public class ImageStarActivity extends BaseActivity {


    private StarImgPagerAdapter imageAdapter;
    private ArrayList<StarInfo.Img> imageList;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.pv_pagenum)
    TextView mPvPagenum;
    int startPos;
    int currentPos;

    public static void start(Context mcontext, ArrayList<StarInfo.Img> imageList, int pos) {
        Intent intent = new Intent(mcontext, ImageStarActivity.class);
        intent.putExtra("image_list", imageList);
        intent.putExtra("pos", pos);
        mcontext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_star;
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        // The cast is unchecked. The list must not be null, because initEmpty calls size on it.
        imageList = (ArrayList<StarInfo.Img>) i.getSerializableExtra("image_list");
        startPos = i.getIntExtra("pos", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        imageAdapter = new StarImgPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(imageAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                initEmpty();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        imageAdapter.setImages(imageList);
        // The jump and the first counter update run later from handler, after the adapter has its
        // images. The explicit initEmpty matters when startPos equals the current item, because
        // then no onPageSelected fires.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(startPos);
                initEmpty();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @OnClick(R.id.title_left_bt)
    void onClick() {
        finish();
    }
    /**
     * 显示图集的指定张数详情
     */
    final void initEmpty() {
        // For example, with 5 images at position 4 the counter reads "5/5" and the last-image
        // toast is shown.
        mPvPagenum.setText((currentPos + 1) + "/" + imageList.size());
        if ((currentPos + 1) == imageList.size())
            ToastUtils.showToast("已经看到最后一张啦!");
    }
}
