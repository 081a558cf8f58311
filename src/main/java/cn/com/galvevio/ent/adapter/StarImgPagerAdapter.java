/*
 * Pager adapter that creates one ImageFragment per star image. FragmentPagerAdapter keeps the
 * fragments it creates in the manager instead of destroying them.
 */
package cn.com.galvevio.ent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.galvevio.ent.fragment.ImageFragment;
import cn.com.galvevio.ent.model.StarInfo;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.ArrayList;

public class StarImgPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<StarInfo.Img> images;

    public StarImgPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(images.get(position).img);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    public void setImages(ArrayList<StarInfo.Img> images) {
        // A null or empty list is ignored, which leaves the old images in place.
        if(!ListUtils.isEmpty(images)) {
            this.images = images;
            notifyDataSetChanged();
        }

    }


}
