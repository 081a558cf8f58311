/*
 * Shows liked items in four tabs, each holding a LikeFragment for type 0 to 3 inside a pager with
 * a sliding tab strip. The right title-bar button toggles edit mode in the current tab's fragment
 * and updates its own label. A page change relabels the button from the new tab's state. The
 * fragments array links the parts: the adapter serves fragments from it and writes back each
 * instance the pager instantiates, so the button acts on the fragment that is shown.
 */
package cn.com.galvevio.ent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.fragment.LikeFragment;
import cn.com.galvevio.ent.view.ViewPagerFix;

import com.flyco.tablayout.SlidingTabLayout;

public class LikeActivity extends BaseActivity {


    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPagerFix mViewPager;

    private TabPagerAdapter pagerAdapter;
    private final String[] tabTitles = {"文章", "活动", "行程", "话题"};
    /**
     * Created once, then replaced by the instances the pager restores. Index i must match tabTitles[i] and the type
     * passed to newInstance.
     */
    LikeFragment[] fragments = {
            LikeFragment.newInstance(0),
            LikeFragment.newInstance(1),
            LikeFragment.newInstance(2),
            LikeFragment.newInstance(3)
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("喜欢");
        setTitleBack();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps all four pages alive, so each fragment
        // keeps its edit state while the user swipes.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        mTabLayout.setViewPager(mViewPager);
        setRightTv("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit mode flips only when the fragment has data. The label is still refreshed
                // from the fragment's current state, so a tap on an empty tab changes nothing.
                LikeFragment fragment = fragments[mViewPager.getCurrentItem()];
                if (fragment != null) {
                    if (fragment.hasData()) fragment.setEditMode(!fragment.isEditMode());
                    if (fragment.isEditMode()) {
                        setRightText("取消编辑");
                    } else {
                        setRightText("编辑");
                    }
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshEditButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void refreshEditButton(int position) {
        LikeFragment fragment = fragments[position];
        if (fragment != null) {
            if (fragment.isEditMode()) {
                setRightText("取消编辑");
            } else {
                setRightText("编辑");
            }
        }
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


    private class TabPagerAdapter extends FragmentStatePagerAdapter {


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment that FragmentManager restored instead of one from
            // getItem. Storing it keeps the array pointing at the live instance that the edit
            // button and refreshEditButton use.
            LikeFragment fragment = (LikeFragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Used only when the manager has no instance for this position, which is when the
            // array's original fragment gets attached.
            return fragments[position];
        }
    }
}
