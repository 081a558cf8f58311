/*
 * Pager adapter that creates one ImageFragment per image URL. As a FragmentStatePagerAdapter, it
 * saves fragment state and lets pages be destroyed as the user swipes.
 */
package cn.com.galvevio.ent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.com.galvevio.ent.fragment.ImageFragment;
import cn.com.galvevio.ent.model.entity.ImgEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.ArrayList;

public class ImgStatePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ImgEntity> images;

    public ImgStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(images.get(position).img_url);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    public void setImages(ArrayList<ImgEntity> images) {
        // A null or empty list is ignored, so the pager keeps its previous images, or shows zero
        // pages if none were ever set.
        if(!ListUtils.isEmpty(images)) {
            this.images = images;
            notifyDataSetChanged();
        }

    }


}
