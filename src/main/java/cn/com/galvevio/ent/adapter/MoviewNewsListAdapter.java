/*
 * Binds a list of movie news items to list rows and, once the list holds at least 20 items,
 * appends one footer row that asks the hosting activity for more. getView fills each row either as
 * a news entry (title, cleaned time, comment count, optional image) or as that footer. The
 * isLoadding flag is set by a footer tap and cleared through setLoaddingState, and it decides
 * whether the footer shows the more text or a progress bar. Images come from BitmapCenter's
 * cut-bitmap cache, with a callback that fills the view when bytes arrive later.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.MovieNewsItem;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.ui.MovieNewsActivity;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.List;

public class MoviewNewsListAdapter extends BaseAdapter {
	
	private Context				 context;
	private List<MovieNewsItem>  movieNews;
	/**
	 * The same object as context, cast once in the constructor, so the adapter must be built with
	 * a MovieNewsActivity as its context or the cast throws ClassCastException.
	 */
	private MovieNewsActivity    movieNewsActivity;
	
	/**
	 * True from a footer tap until setLoaddingState(false); it survives row rebinds, so a reused
	 * footer keeps showing progress.
	 */
	private boolean isLoadding=false;
	public MoviewNewsListAdapter(Context context, List<MovieNewsItem> movieNews) {
		super();
		this.context = context;
		this.movieNews = movieNews;
        movieNewsActivity=(MovieNewsActivity) context;
	}

	
	
	public int getCount() {
		// Adds the footer slot only when there are more than 19 items: with 20 items the count is
		// 21 and position 20 is the footer, while with 19 items the count is 19 and no footer row
		// exists.
		return movieNews.size()>19?movieNews.size()+1:movieNews.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHandler handler = null;
		
		// Reuses a recycled row only when it carries a ViewHandler; otherwise a fresh row is
		// inflated and its child views are looked up once and stored in the tag.
		if(convertView != null&&convertView.getTag()!=null) {
			handler = (ViewHandler)convertView.getTag();
		} else { 
			convertView = LayoutInflater.from(context).inflate(R.layout.news_movie_item_layout, null);
			
			handler                 = new ViewHandler();
			handler.titleView       = (TextView)convertView.findViewById(R.id.movie_desc);
			handler.imgView         = (ImageView)convertView.findViewById(R.id.movie_image);
			handler.dateView        = (TextView)convertView.findViewById(R.id.movie_create_date);
			handler.numView         = (TextView)convertView.findViewById(R.id.movie_comment_num);
			handler.commentLayout   = (LinearLayout)convertView.findViewById(R.id.movie_comment_layout);	
			handler.contentLayout   = (LinearLayout)convertView.findViewById(R.id.movie_content_layout);	
			handler.moreLayout   = (LinearLayout)convertView.findViewById(R.id.movie_more_layout);	
			
			convertView.setTag(handler);
			
		}
		// Positions below the list size are news rows; a position equal to the size is reached
		// only when getCount added the footer.
		if(position<movieNews.size())
		{
			handler.contentLayout.setVisibility(View.VISIBLE);
			handler.moreLayout.setVisibility(View.GONE);
			MovieNewsItem newsItem=movieNews.get(position);
			handler.titleView.setText(newsItem.getTitle());
			handler.dateView.setText(EntUtils.getClearedTime(newsItem.getCreatetime()));
			handler.numView.setText(newsItem.getComment_num());
			// Rows without an image URL hide the image view, so a recycled row does not keep an
			// earlier item's picture visible.
			if(newsItem.img!=null&&newsItem.img.length()>0)
			{
				handler.imgView.setVisibility(View.VISIBLE);
				setImage(handler.imgView,newsItem.img);
			}else
				handler.imgView.setVisibility(View.GONE);
			
		}else if(position==movieNews.size())
		{
			handler.contentLayout.setVisibility(View.GONE);
			handler.moreLayout.setVisibility(View.VISIBLE);
			// The footer's text and progress bar are looked up on each bind because the
			// ViewHandler does not hold them.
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
			// A new listener replaces the old one on every bind and closes over this bind's
			// moreText and proBar.
			handler.moreLayout.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					// 加载新闻
					if(!isLoadding)
					{
						// Only a tap while idle calls getMoreNews; further taps before
						// setLoaddingState(false) just repeat the loading display.
						movieNewsActivity.getMoreNews();
						isLoadding=true;
					}
					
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
		private ImageView   imgView;
		private LinearLayout  commentLayout;
		private LinearLayout contentLayout,moreLayout;
		
	}
	
	
	/**
	 * Shows the cached cut bitmap or the default picture. When bytes arrive later, the callback
	 * caches them and puts them on the view if it still shows imgUrl.
	 */
	public void setImage(ImageView view, String imgUrl) {
		
		final String wImgUrl = imgUrl;
		
		final ImageView wView = view;
		
		// Marks the view with the URL it now wants; the callback compares against this tag, so a
		// late response for a view since rebound to another URL is not drawn.
		wView.setTag(wImgUrl);
		
		HttpRequestCallback callback = new HttpRequestCallback() {

			public void onDataReturned(UIData uiData) {
				
				if(uiData.getDataSet() != null){
					byte[] data=(byte[]) uiData.getDataSet();
					BitmapCenter.addCuttedBitmapToCache(context, data, wImgUrl);
					// Reads the just-stored entry back through the cut-bitmap path with no
					// callback, so the view gets the cut version rather than the raw downloaded
					// bytes.
					Bitmap loaded = BitmapCenter.getCuttedImageBitmapFromLocalDire(context, wImgUrl, null);
					if(loaded != null && wImgUrl.equals(wView.getTag())) {
						wView.setImageBitmap(loaded);
					}
				} else if(wImgUrl.equals(wView.getTag())) {
					wView.setImageResource(R.drawable.pic_default);
				}
				
			}
			
		};
		
		// A cached bitmap is shown at once; otherwise the default picture stays until the callback
		// runs.
		Bitmap bitmap = BitmapCenter.getCuttedImageBitmapFromLocalDire(context, wImgUrl, callback);
		if(bitmap != null) {
			wView.setImageBitmap(bitmap);
		} else {
			wView.setImageResource(R.drawable.pic_default);
		}
	}
	
	/**
	 * Replaces the backing list and rebinds all rows; getCount then applies the footer rule to the
	 * new size.
	 */
	public void updateData(List<MovieNewsItem> movieNews) {
		
		this.movieNews = movieNews;
		
		this.notifyDataSetChanged();
	}
	
	/**
	 * Only sets the footer's loading flag without rebinding, so the footer text changes on its
	 * next getView, for example after updateData.
	 */
	public void setLoaddingState(boolean state)
	{
		isLoadding=state;
	}
	
	
}
