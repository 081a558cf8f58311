/*
 * Shows a grid of the LevelEntity rows passed in when the fragment is created. newInstance puts
 * the list in the arguments as a Serializable, initData casts it back, and initViews hands it to a
 * LevelAdapter on the GridView. Nothing is fetched or changed here.
 */
package cn.com.galvevio.ent.fragment;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.LevelAdapter;
import cn.com.galvevio.ent.base.BaseFragment;
import cn.com.galvevio.ent.model.entity.LevelEntity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LevelFragment extends BaseFragment {

    @Bind(R.id.gridview)
    GridView mGridview;

    private ArrayList<LevelEntity> levels;
    private LevelAdapter adapter;

    public static LevelFragment newInstance(ArrayList<LevelEntity> levels) {
        LevelFragment fragment = new LevelFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initData reads.
        bundle.putSerializable("bundle_key", levels);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level;
    }

    @Override
    public void initData() {
        // Only newInstance sets the arguments; a fragment made any other way has none, and
        // getSerializable would be called on null.
        Bundle bundle = getArguments();
        // Unchecked cast: anything else stored under the key fails with a ClassCastException here.
        levels = (ArrayList<LevelEntity>) bundle.getSerializable("bundle_key");
    }

    @Override
    public void initViews() {
        adapter = new LevelAdapter(context);
        // The adapter is attached first and given its items after.
        mGridview.setAdapter(adapter);
        adapter.setItems(levels);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must match the name in onPause so the analytics calls pair up.
        MobclickAgent.onPageStart("我的等级_经验等级表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的等级_经验等级表");
    }
}
