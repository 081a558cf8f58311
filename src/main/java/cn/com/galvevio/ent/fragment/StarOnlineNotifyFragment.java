/*
 * Fragment that shows a list of online entries in a TimeLineView. newInstance puts the list into
 * the arguments under one key. initData reads the list back from the arguments, and initViews
 * hands it to the time line.
 */
package cn.com.galvevio.ent.fragment;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseFragment;
import cn.com.galvevio.ent.model.entity.OnlineEntity;
import cn.com.galvevio.ent.view.TimeLineView;

import java.util.ArrayList;

public class StarOnlineNotifyFragment extends BaseFragment {

    @Bind(R.id.time_line) TimeLineView mTimeLine;

    private ArrayList<OnlineEntity.OnlineBean> items;

    public static StarOnlineNotifyFragment newInstance(ArrayList<OnlineEntity.OnlineBean> list) {

        StarOnlineNotifyFragment fragment = new StarOnlineNotifyFragment();
        Bundle args = new Bundle();
        // This key must match the one that initData reads.
        args.putSerializable("online_list", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.header_online_notify;
    }

    @Override
    public void initData() {
        // If the fragment has no arguments, getArguments returns null and this call throws.
        items = (ArrayList) getArguments().getSerializable("online_list");
    }

    @Override
    public void initViews() {
        // This relies on items having been set by initData.
        mTimeLine.refreshOnLineTime(items);
    }
}
