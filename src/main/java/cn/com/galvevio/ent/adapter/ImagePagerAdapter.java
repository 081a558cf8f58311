/*
 * Feeds a ViewPager with one ImageFragment per image: setImages supplies the list and triggers a
 * refresh, getCount reports its size, and getItem builds each page's fragment from that entry's
 * img_url.
 */
package cn.com.galvevio.ent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.galvevio.ent.fragment.ImageFragment;
import cn.com.galvevio.ent.model.entity.ImgEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ImgEntity> images;

    public ImagePagerAdapter(FragmentManager fm) {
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

    public void setImages(ArrayList<ImgEntity> pictureList) {
        // A null or empty list is ignored, so the images shown before stay in place.
        if (!ListUtils.isEmpty(pictureList)) {
            this.images=pictureList;
            notifyDataSetChanged();
        }// end if
    }// end setImages
}
