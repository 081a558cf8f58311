/*
 * Sizes the two images of the points and level rules screen to the screen width less a margin, and
 * reports the page to analytics; it loads no data. The first image gets an explicit width, and
 * both get caps of that width and twice that height.
 */
package cn.com.galvevio.ent.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseFragment;
import cn.com.galvevio.ent.utils.DensityUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 积分与等级规则界面
 */

public class GradeFragment extends BaseFragment {


    @Bind(R.id.img_1)
    ImageView mImg1;

    @Bind(R.id.img_2)
    ImageView mImg2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grade;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Example: if getScreenWidth returns 1080 and DensityUtils.dpToPx(30.0F) returns 90,
        // maxWidthImg is 990 and the height cap becomes 1980.
        int maxWidthImg = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(30.0F);
        ViewGroup.LayoutParams params = mImg1.getLayoutParams();
        params.width = maxWidthImg;
        // The height wraps the content, so the image keeps its own height within the caps set
        // below.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Editing the params object does not change the layout by itself; setLayoutParams applies
        // it.
        mImg1.setLayoutParams(params);
        // setMaxWidth and setMaxHeight take effect on an ImageView only when adjustViewBounds is
        // on for that view.
        mImg1.setMaxWidth(maxWidthImg);
        mImg1.setMaxHeight(maxWidthImg * 2);

        // The second image keeps its layout width; only its caps are set.
        mImg2.setMaxWidth(maxWidthImg);
        mImg2.setMaxHeight(maxWidthImg * 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的等级_积分规则");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的等级_积分规则");
    }
}
