/*
 * Shows a list of comments, each with a display name built by getName, its 1-based position and
 * its content text.
 */
package cn.com.galvevio.ent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.NewsComment;

import java.util.List;

public class SubCommentAdapter extends BaseAdapter{
	private List<NewsComment> list;
	private LayoutInflater mInflater;
	public SubCommentAdapter(Activity activity,List<NewsComment> list) {
		mInflater = LayoutInflater.from(activity);
        this.list = list;		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public NewsComment getItem(int p) {
		return list.get(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}
	
	
	@Override
	public View getView(int p, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
		    holder = new ViewHolder();
			// Inflated against the parent without attaching, as the list view adds the row itself.
			convertView = mInflater.inflate(R.layout.comment_item, parent,false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.TextView_CommentItem_Name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.TextView_CommentItem_Time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.TextView_CommentItem_Content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }   
        NewsComment item = getItem(p);
        holder.tv_name.setText(getName(item));
        // The time field shows the 1-based ordinal, e.g. position 0 shows "1".
        holder.tv_time.setText((p+1)+"");
        holder.tv_content.setText(item.getContent());
        return convertView;
	}

	private class ViewHolder{
		TextView tv_name,tv_time,tv_content;
	}
	
	/**
	 * Picks a label from userType and nick. A "wap" user gets a mobile label plus the nick, unless
	 * the trimmed nick equals a fixed placeholder. Anyone else gets the default label plus the
	 * nick when it is not blank. The nick is appended untrimmed after one space, a null item gets
	 * the default label alone, and every result ends with a colon.
	 */
	private String getName(NewsComment item){
		String result = "新浪网友";
		if(item!=null){
			String nick = item.getNick();			
			if(item.userType!=null&&item.userType.equals("wap")){
				result = "新浪手机用户";
				if(nick!=null&&!nick.trim().equals("手机用户")){
					result += " "+nick;
				}
			}else{
				if(nick!=null&&!nick.trim().equals("")){
					result += " "+nick;
				}
				
			}
		}
		
		return result+":";
	}
}
