/*
 * Binds a list of rolling news items to text-only rows and, when the list holds more than 19
 * items, adds a footer row whose tap asks the hosting RollNewsActivity for more. Each news row
 * shows the title, cleaned creation time and comment count. The footer shows either the more text
 * or a progress bar depending on isLoadding, which a footer tap sets and setLoaddingState resets.
 * setImage loads a picture into a given view through BitmapCenter, but getView itself binds no
 * images.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.MovieNewsItem;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.ui.RollNewsActivity;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.List;

public class RollNewsListAdapter extends BaseAdapter {
	
	private Context				 context;
	private List<MovieNewsItem>  rollNews;
	/**
	 * The context cast to RollNewsActivity, so the adapter must be built with that activity as its
	 * context or the cast throws ClassCastException.
	 */
	private RollNewsActivity     rollNewsActivity;
	
	/**
	 * Stays true from a footer tap until setLoaddingState(false) and keeps the footer in its
	 * loading look across rebinds.
	 */
	private boolean isLoadding=false;

	public RollNewsListAdapter(Context context, List<MovieNewsItem> rollNews) {
		super();
		this.context = context;
		this.rollNews = rollNews;
        rollNewsActivity=(RollNewsActivity) context;
	}

	
	
	public int getCount() {
		// The footer slot exists only above 19 items: 25 items give a count of 26 with the footer
		// at position 25, while 10 items give 10 and no footer.
		return rollNews.size()>19?rollNews.size()+1:rollNews.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHandler handler = null;
		
		// Only tagged recycled rows are reused; otherwise the row is inflated and its views are
		// cached in a new ViewHandler.
		if(convertView != null&&convertView.getTag()!=null) {
			handler = (ViewHandler)convertView.getTag();
		} else { 
			convertView = LayoutInflater.from(context).inflate(R.layout.news_roll_item_layout, null);
			
			handler                 = new ViewHandler();
			handler.titleView       = (TextView)convertView.findViewById(R.id.roll_desc);
			handler.dateView        = (TextView)convertView.findViewById(R.id.roll_create_date);
			handler.numView        = (TextView)convertView.findViewById(R.id.roll_comment_num);
			handler.contentLayout   = (RelativeLayout)convertView.findViewById(R.id.roll_content_layout);	
			handler.commentLayout   = (LinearLayout)convertView.findViewById(R.id.roll_comment_layout);	
			handler.moreLayout      = (LinearLayout)convertView.findViewById(R.id.roll_more_layout);	
			
			convertView.setTag(handler);
			
		}
		// Content positions show the content part and hide the footer part of the same layout; the
		// footer position does the reverse.
		if(position<rollNews.size())
		{
			handler.contentLayout.setVisibility(View.VISIBLE);
			handler.moreLayout.setVisibility(View.GONE);
			MovieNewsItem newsItem=rollNews.get(position);
			handler.titleView.setText(newsItem.getTitle());
			handler.dateView.setText(EntUtils.getClearedTime(newsItem.getCreatetime()));
			handler.numView.setText(newsItem.getComment_num());
		}else if(position==rollNews.size())
		{
			handler.contentLayout.setVisibility(View.GONE);
			handler.moreLayout.setVisibility(View.VISIBLE);
			// Footer children are looked up on each bind because the ViewHandler does not hold
			// them.
			final TextView moreText=(TextView) handler.moreLayout.findViewById(R.id.news_more_text);
			final ProgressBar proBar=(ProgressBar) handler.moreLayout.findViewById(R.id.news_more_progressbar);
			if(!isLoadding)
			{
				moreText.setText(R.string.more);
				proBar.setVisibility(View.GONE);
			}
			else
			{
				moreText.setText("加载中...");
				proBar.setVisibility(View.VISIBLE);
			}
			// Each bind installs a fresh listener tied to this bind's moreText and proBar.
			handler.moreLayout.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					// 加载新闻
					if(!isLoadding)
					{
						// Calls getMoreNews only when not already loading, so repeated taps do not
						// start duplicate loads.
						rollNewsActivity.getMoreNews();
						isLoadding=true;
					}
					// Runs on every tap, so the footer shows the loading state at once, before any
					// rebind.
					moreText.setText("加载中...");
					proBar.setVisibility(View.VISIBLE);
				}
			});
		}
		
		return convertView;
	}
	
	class ViewHandler {
		
		private TextView    titleView;
		private TextView    dateView;
		private TextView    numView;
		private LinearLayout commentLayout,moreLayout;
		private RelativeLayout contentLayout;
	}
	
	public void setImage(ImageView view, String imgUrl) {
		
		final String wImgUrl = imgUrl;
		
		final ImageView wView = view;
		
		HttpRequestCallback callback = new HttpRequestCallback() {

			public void onDataReturned(UIData uiData) {
				
				// On arrival the bytes are cached and then set from the cache with no callback; a
				// null data set leaves whatever the view already showed.
				if(uiData.getDataSet() != null) {
					byte[] data=(byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToCache(context, data, wImgUrl);
					BitmapCenter.setImageBitmap(context, wView, wImgUrl, null);
				}
			}
			
		};
		
		// The callback built above is used only when BitmapCenter has to fetch the image; a cached
		// image needs no download.
		BitmapCenter.setImageBitmap(context, wView, wImgUrl, callback);
	}
	
	/**
	 * Replaces the backing list and rebinds; the footer rule in getCount is applied to the new
	 * size.
	 */
	public void updateData(List<MovieNewsItem> rollNews) {
		
		this.rollNews = rollNews;
		
		this.notifyDataSetChanged();
	}
	
	/**
	 * Only changes the flag without rebinding, so the footer reflects it on its next bind.
	 */
	public void setLoaddingState(boolean state)
	{
		isLoadding=state;
	}
	
}
