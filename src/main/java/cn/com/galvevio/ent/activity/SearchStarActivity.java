/*
 * Shows star search results passed in by the caller as a list with a click handler. initData reads
 * the serialized result list and the search key from the launching Intent. initViews then hands
 * both to SearchStarAdapter, so it needs initData to have run first.
 */
package cn.com.galvevio.ent.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.SearchStarAdapter;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.entity.SearchEntity;

import java.util.ArrayList;

/**
 * 搜索-显示明星结果
 */

public class SearchStarActivity extends BaseActivity {

    private ArrayList<SearchEntity> entities;
    private DefaultAdapter<SearchEntity> adapter;
    @Bind(R.id.listView)ListView mListView;
    private String searchKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_star;
    }

    @Override
    protected void initData() {
        // The list arrives under the "list" extra as a serialized ArrayList, and the cast assumes
        // that type. If the extra is absent, entities stays null and is passed to the adapter as
        // is.
        entities = (ArrayList<SearchEntity>) getIntent().getSerializableExtra
                ("list");
        searchKey = getIntent().getStringExtra("search_key");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("明星");
        // The search key goes to the adapter along with the results.
        adapter=new SearchStarAdapter(context, searchKey,entities);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new SearchStarItemClickListener(this));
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
}
