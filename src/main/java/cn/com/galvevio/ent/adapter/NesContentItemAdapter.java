/*
 * Feeds a list of news content blocks into rows inflated from one layout, plus one trailing row.
 * The first content row also shows the article title and a date line made of the creation time
 * without year followed by the media name; later rows hide those two views. The trailing row, at
 * the position equal to the list size, hides the normal layout entirely.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.NewsContent;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.Date;
import java.util.List;

public class NesContentItemAdapter extends BaseAdapter{

	private Context              context;
	private List<NewsContent>    contentList;
	
	public NesContentItemAdapter(Context context, List<NewsContent> contentList) {
		super();
		this.context     = context;
		this.contentList = contentList;
	}
	
	public int getCount() {
		// Always one more than the content count, so an empty list still yields one row: the
		// trailing one at position 0.
		return contentList.size() + 1;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHandler handler=null;
		// Recycled rows are reused only when they carry a ViewHandler; a new row has all its child
		// views looked up once and cached in the tag.
		if(convertView!=null&&convertView.getTag()!=null)
		{
			handler=(ViewHandler)convertView.getTag();
		}else {
			convertView=LayoutInflater.from(context).inflate(R.layout.news_content_item_layout, null);
			
			handler=new ViewHandler();
			handler.normalLayout    =  (LinearLayout)convertView.findViewById(R.id.content_normal_layout);
			handler.contentTextView =  (TextView)    convertView.findViewById(R.id.content_text);
			handler.gridView        =  (GridView)    convertView.findViewById(R.id.content_imgs_gridview);
			handler.imgsLayout      =  (RelativeLayout)   convertView.findViewById(R.id.content_multi_imgs_layout);
			handler.imgView         =  (ImageView)   convertView.findViewById(R.id.content_single_img_view);
			handler.nextPageBtn     =  (Button)      convertView.findViewById(R.id.content_next_page_btn);
			handler.nextPageLayout  =  (LinearLayout)convertView.findViewById(R.id.content_next_page_layout);
			handler.newsTitleView   =  (TextView)    convertView.findViewById(R.id.content_title);
			handler.newsTimeView    =  (TextView)    convertView.findViewById(R.id.content_time_text);
			convertView.setTag(handler);
		}
		if(position<contentList.size())
		{
			NewsContent newsContent = contentList.get(position); 
			
			handler.normalLayout.setVisibility(View.VISIBLE);
			// Title and time appear only on the first row; they are hidden explicitly elsewhere
			// because a recycled first row may later be bound to another position.
			if(position==0)
			{
				handler.newsTitleView.setVisibility(View.VISIBLE); 
				handler.newsTimeView.setVisibility(View.VISIBLE); 
				handler.newsTitleView.setText(newsContent.title);
				// The Date constructor reads createDatetime as milliseconds since the epoch.
				Date lastModifiedTime=new Date(newsContent.createDatetime);
				handler.newsTimeView.setText(EntUtils.getDateStringWithoutYear(lastModifiedTime)+" "+newsContent.media);	
			}else {
				handler.newsTitleView.setVisibility(View.GONE); 
				handler.newsTimeView.setVisibility(View.GONE); 
			}
		}else if(position==contentList.size())
		{
			// The trailing row keeps visible only what lies outside normalLayout.
			handler.normalLayout.setVisibility(View.GONE);
		}
		return convertView;
		
	}
	
	class ViewHandler {
		private TextView     contentTextView;
		private TextView     newsTitleView;
		private TextView     newsTimeView;
		private GridView     gridView;
		private ImageView    imgView;
		private Button       nextPageBtn;
		private RelativeLayout imgsLayout;
		private LinearLayout normalLayout;
		private LinearLayout nextPageLayout;
	}
	
	/**
	 * Swaps the backing list and rebinds every row; the count becomes the new size plus one.
	 */
	public void updateData(List<NewsContent> contentList) {
		
		this.contentList = contentList;
		this.notifyDataSetChanged();
		
	}
}
