/*
 * Tag picker screen whose behavior depends on the "title" extra. For "兴趣" it shows mTagsTv and
 * allows up to five selections. For any other non-empty title it hides that view and allows one.
 * Items and the positions to preselect come from the "list" and "check_pos" extras. The confirm
 * button and tag listeners are helper classes that receive this activity.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.entity.JobInterEneity;
import cn.com.galvevio.ent.utils.ListUtils;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TagsActivity extends BaseActivity{

    String title;
    ArrayList<JobInterEneity> items;
    HashSet<Integer> selectedPositions = new HashSet<>();
    Set<Integer> checkedPositions;
    private com.zhy.view.flowlayout.TagAdapter<JobInterEneity> tagAdapter;
    private HashSet<Integer> checkedSet;

    @Bind(R.id.tag_layout) TagFlowLayout mTagLayout;
    @Bind(R.id.tags_tv) TextView mTagsTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tags;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        items = (ArrayList<JobInterEneity>) intent.getSerializableExtra("list");
        checkedSet = (HashSet<Integer>) intent.getSerializableExtra("check_pos");
        // checkedPositions is copied from check_pos only for the "兴趣" title. The preselection in
        // initViews uses checkedSet, whatever the title.
        if(checkedSet != null && title.equals("兴趣")){
            checkedPositions = checkedSet;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setRightTv("确定",new TagsConfirmClickListener(this));
        tagAdapter = new TagsAdapter(this,items);
        mTagLayout.setAdapter(tagAdapter);
        // With an empty or missing title, no center title is set and the layout's default maximum
        // selection count is kept.
        if(!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
            if(title.equals("兴趣")){
                mTagsTv.setVisibility(View.VISIBLE);
                mTagLayout.setMaxSelectCount(5);
            }else {
                mTagsTv.setVisibility(View.GONE);
                mTagLayout.setMaxSelectCount(1);
            }
        }
        mTagLayout.setOnTagClickListener(new TagClickListener(this));
        mTagLayout.setOnSelectListener(new TagCheckedListener(this));
        // A null or empty check_pos set leaves every tag unselected.
        if(!ListUtils.isEmpty(checkedSet))
            tagAdapter.setSelectedList(checkedSet);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        // Any title other than "兴趣" is reported under the occupation page name.
        return title.equals("兴趣")?"我的个人资料_修改兴趣":"我的个人资料_修改职业";
    }
}
