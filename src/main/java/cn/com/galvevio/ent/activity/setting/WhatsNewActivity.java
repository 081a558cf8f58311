/*
 * Shows a titled screen whose WhatNewBanner is filled with five drawable ids; initData creates the
 * list, initViews fills it and hands it to the banner.
 */
package cn.com.galvevio.ent.activity.setting;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.banner.WhatNewBanner;
import cn.com.galvevio.ent.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class WhatsNewActivity extends BaseActivity {

    @Bind(R.id.banner)
    WhatNewBanner mBanner;


    /**
     * Fixed order of drawable ids, which becomes the order the banner receives them in.
     */
    Integer[] guideImages = new Integer[]{R.drawable.w_0, R.drawable.w_1, R.drawable.w_2, R.drawable.w_3,
            R.drawable.w_4};
    private ArrayList<Integer> imageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_what_new;
    }

    @Override
    protected void initData() {
        // initViews adds to this list, so it needs this to have run first, or addAll meets null.
        imageList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("新功能介绍");

        // Appends the five ids. Running initViews again on the same list would add them twice.
        Collections.addAll(imageList, guideImages);

        // setSource returns the banner, letting startScroll chain; pauseScroll is then called at
        // once.
        mBanner.setSource(imageList).startScroll();
        mBanner.pauseScroll();

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return "设置_关于晨星视界_新功能介绍";
    }
}
