/*
 * Fragment that shows one image from a URL. newInstance stores the URL in the argument bundle, and
 * onCreate copies it into imageUrl. Once onCreateView has supplied the view, onActivityCreated has
 * Glide load the URL into the item image view with a cross-fade.
 */
package cn.com.galvevio.ent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;

public class ImageItemFragment extends Fragment {

    private static final String ARG_KEY = "bundle_key";
    private String imageUrl;

    public static ImageItemFragment newInstance(Context context, String url) {

        // instantiate builds the fragment through its public no-argument constructor, as the
        // framework does when it recreates it. For that reason the URL travels in the arguments
        // and not in a field.
        ImageItemFragment fragment = (ImageItemFragment) ImageItemFragment.instantiate(context,
                ImageItemFragment.class.getName());
        Bundle args = new Bundle();
        // The URL is stored with putSerializable and read back with getString; a String value
        // under the same key satisfies both calls.
        args.putSerializable(ARG_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vp_item, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments, imageUrl stays null.
        if(args != null) {
            imageUrl = args.getString(ARG_KEY);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        // getView is null when no view was created, and loading is skipped in that case.
        if(root != null) {
            ImageView imageView = (ImageView) root.findViewById(R.id.item_fragment_image);
            com.bumptech.glide.Glide.with(this).load(imageUrl).crossFade().into(imageView);
        }
    }

}
