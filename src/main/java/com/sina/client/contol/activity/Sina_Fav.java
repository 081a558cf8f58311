/*
 * Shows the user's saved favorites in a pull list with refresh, load-more and row sliding turned
 * off, and opens a tapped item in the gallery or article screen. The saved favorites are read from
 * GlobeSet as a JSON string and parsed into a Sina_News list in onCreate, and again in onRestart,
 * so the list matches what is stored when the user comes back from a detail screen. The edit
 * button switches the adapter between normal and edit mode, and a remove click drops the row from
 * the list, from FavUtils and from Sina_Application.
 */
package com.sina.client.contol.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.sina.client.Sina_Application;
import com.sina.client.contol.activity.adapter.Sina_BaseRefAdapterEdit;
import com.sina.client.model.Sina_News;
import com.sina.client.model.Sina_News_Intent;
import com.sina.client.set.FavUtils;
import com.sina.client.set.GlobeSet;

import java.util.List;

import jq.mini.ui.JQ_GsonHelper;

import org.elrivex.mini.slidingmenu.Wf_EventControl;
import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public class Sina_Fav extends FragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	Wf_EventControl mEventControl;
	Wf_PullRefListView mList;
	Sina_BaseRefAdapterEdit<Sina_News> mAdapter;
	List<Sina_News> mNews;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.sina_main_page_fav);
		mList = (Wf_PullRefListView) this.findViewById(R.id.sina_main_tr);
		this.findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
		this.findViewById(R.id.sina_main_fav_edit).setOnClickListener(this);

		// All three sliding flags are cleared so list rows cannot be dragged sideways.
		mEventControl = new Wf_EventControl();
		mEventControl.setCanSliding(false);
		mEventControl.setCanSlidingLeft(false);
		mEventControl.setCanSlidingRight(false);
		mList.setControl(mEventControl);
		mList.setPullLoadEnable(true);
		mList.setOnItemClickListener(this);
		// This second call overrides the setPullLoadEnable(true) above, so load-more ends up
		// disabled.
		mList.setPullLoadEnable(false);
		mList.setPullRefreshEnable(false);
		String favs = GlobeSet.getUserFav();
		// Only a non-empty stored string is parsed by Gson into Sina_News objects. Otherwise mNews
		// keeps the value it already had.
		if (!favs.equals("")) {
			mNews = JQ_GsonHelper.getListObject(favs, Sina_News.class);
			System.out.println("Sina_Fav.onCreate()-->" + mNews.size());
		}
		mAdapter = new Sina_BaseRefAdapterEdit<Sina_News>(getLayoutInflater(),
				this, this);
		// The adapter is built with this activity passed as both of its listener arguments. Remove
		// and edit clicks from its rows therefore reach onClick here.
		mAdapter.setData(mNews);

		mList.setAdapter(mAdapter);
	}

	@Override
	protected void onRestart() {
		// Runs each time the activity comes back from being stopped. A fresh adapter is built from
		// the current GlobeSet data rather than reusing the old list.
		String favs = GlobeSet.getUserFav();
		if (!favs.equals("")) {
			mNews = JQ_GsonHelper.getListObject(favs, Sina_News.class);
		}
		mAdapter = new Sina_BaseRefAdapterEdit<Sina_News>(getLayoutInflater(),
				this, this);
		mAdapter.setData(mNews);

		mList.setAdapter(mAdapter);
		super.onRestart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_top_back:
			finish();
			break;
		case R.id.sina_main_fav_edit:
			TextView mEdit = (TextView) v;
			// The button label doubles as the mode flag. MODE_EDIT shows remove controls and
			// MODE_NOMAL hides them.
			if (mEdit.getText().toString().equals("编辑")) {
				mAdapter.setMode(Sina_BaseRefAdapterEdit.MODE_EDIT);
				mEdit.setText("完成");
			} else {
				mAdapter.setMode(Sina_BaseRefAdapterEdit.MODE_NOMAL);
				mEdit.setText("编辑");
			}
			break;
		case R.id.click_remove:
			if(v.getTag()!=null && v.getTag() instanceof Sina_BaseRefAdapterEdit.PostionTag){
				Sina_BaseRefAdapterEdit.PostionTag tag = (Sina_BaseRefAdapterEdit.PostionTag) v.getTag();
				// The tag's position is checked against the current list before removing. For
				// example, with 3 items left, a tag holding 3 or -1 is ignored.
				if(tag.positin<mNews.size() && tag.positin>=0){
					// The item is taken out of the shown list first, then the view is refreshed,
					// then the favorite is removed by its news id, from the prefs and the app's map.
					Sina_News news = mNews.remove(tag.positin);
					mAdapter.notifyDataSetInvalidated();
					FavUtils.removeFav(news.getNewsID());
					Sina_Application.removeNews(news.getNewsID());
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the parent's adapter at the clicked position. Only a non-null
		// Sina_News opens a screen.
		if (((Adapter) parent.getAdapter()).getItem(position) instanceof Sina_News) {
			if ((Sina_News) ((Adapter) parent.getAdapter()).getItem(position) != null) {
				Sina_News mNews = (Sina_News) ((Adapter) parent.getAdapter()).getItem(position);
				toNews(mNews);
			}
		}
	}

	/**
	 * isImageGroup picks the target activity. Sina_News_Intent writes the news into the intent,
	 * and the target reads it back, as Sina_ImgNews does with getSina_News.
	 */
	public void toNews(Sina_News sina_News) {
		if (sina_News.isImageGroup()) {
			Intent intent = new Intent(this, Sina_ImgNews.class);
			Sina_News_Intent.writeIntent(intent, sina_News);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, Sina_ContentNews.class);
			Sina_News_Intent.writeIntent(intent, sina_News);
			startActivity(intent);
		}
	}
}
