/*
 * Feeds a list view with news search results followed by one "more" footer row that asks the
 * owning NewsSearchActivity to fetch more results. getCount adds the footer only when results
 * exist. getView shows either the title part or the footer part of one shared item layout by
 * toggling their visibility. updateData swaps in a new list and refreshes, which also rebinds the
 * footer back to its idle label.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.NewsSearchBean;
import cn.com.galvevio.ent.ui.NewsSearchActivity;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter{

	private List<NewsSearchBean> newsList;
	private Context context;
	private NewsSearchActivity activity;
	
	/**
	 * The context must be a NewsSearchActivity, since it is cast here and later used for
	 * getMoreNews; any other Context fails with a ClassCastException.
	 */
	public SearchResultAdapter(Context context,List<NewsSearchBean> newsList){
		this.context = context;
		this.newsList = newsList;
		this.activity = (NewsSearchActivity) context;
	}
	
	@Override
	public int getCount() {
		// e.g. five results give six rows with the footer at position 5; an empty list gives zero
		// rows and no footer.
		int count = newsList.size();
		// one extra row for the "more" footer
		if(count > 0){
			count ++;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a NewsSearchBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHandler vh;
		// Every view inflated here gets a ViewHandler tag, so a tagged convertView can be reused.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_search_result_item_layout, null);

			vh = new ViewHandler();
			vh.contentLayout = (LinearLayout) convertView.findViewById(R.id.news_result_content_layout);
			vh.moreLayout = (LinearLayout) convertView.findViewById(R.id.news_result_more_layout);
			vh.newsTitle = (TextView) convertView.findViewById(R.id.news_result_title);
			
			convertView.setTag(vh);
		} else {
			vh = (ViewHandler) convertView.getTag();
		}

		if (position < newsList.size()) {
			vh.contentLayout.setVisibility(View.VISIBLE);
			vh.moreLayout.setVisibility(View.GONE);

			NewsSearchBean newsItem = newsList.get(position);
			vh.newsTitle.setText(newsItem.title);
		} else if(position == newsList.size()){
			vh.contentLayout.setVisibility(View.GONE);
			vh.moreLayout.setVisibility(View.VISIBLE);
			final TextView moreText = (TextView) vh.moreLayout.findViewById(R.id.news_more_text);
			final ProgressBar proBar = (ProgressBar) vh.moreLayout.findViewById(R.id.news_more_progressbar);
			moreText.setText(R.string.more);
			proBar.setVisibility(View.GONE);
			vh.moreLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Requests more results first, then shows a loading text and a visible
					// progress bar until the footer is next rebound.
					activity.getMoreNews();
					moreText.setText("加载中...");
					proBar.setVisibility(View.VISIBLE);
				}
			});
		}

		return convertView;
	}
	
	public void updateData(List<NewsSearchBean> newsList){
		this.newsList = newsList;
		notifyDataSetChanged();
	}

	class ViewHandler {
		private LinearLayout contentLayout;
		private LinearLayout moreLayout;
		private TextView newsTitle;
	}
}
