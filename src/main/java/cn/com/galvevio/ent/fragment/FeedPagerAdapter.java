/*
 * Pager adapter that makes one page for each string in the list, each inflated from the same
 * journey layout. The strings are only counted and are never bound to the page views.
 */
package cn.com.galvevio.ent.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.galvevio.ent.R;

import java.util.List;

public class FeedPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> items;
    private final LayoutInflater inflater;

    public FeedPagerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the pager never asks for a position past the
        // end of the list.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the key, so a page matches its key
        // by identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view added in instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.fragment_feed_journey, container, false);
        // The view is added by hand because inflate was called with attachToRoot set to false.
        container.addView(view);
        return view;
    }
}
