/*
 * Binds news comments into ListView rows, each showing the comment's name, time and text, up to
 * five of its latest replies in fixed slots, and any older replies stacked in an extra container.
 * After the comments comes one footer row that asks the hosting NewsCommentActivity for more
 * comments. getView picks a comment row or the footer by position, caches the row's child views in
 * a ViewHolder stored as the view's tag, and hands the replies to setReplyList. setReplyList calls
 * addUpReplies and then setBottomFiveReplies. The comment list is shared state that updateData
 * replaces.
 */
package cn.com.galvevio.ent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.NewsComment;
import cn.com.galvevio.ent.ui.NewsCommentActivity;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<NewsComment> list;
	private Activity activity;
	private NewsCommentActivity newsCmntActivity;

	/**
	 * The passed activity must be a NewsCommentActivity, or the cast below throws
	 * ClassCastException; the footer's click handler relies on that reference.
	 */
	public CommentListAdapter(Activity actiivty, List<NewsComment> list) {
		this.activity=actiivty;
		this.mInflater = LayoutInflater.from(actiivty);
		this.list = list;
		newsCmntActivity=(NewsCommentActivity) actiivty;
	}

	@Override
	public int getCount() {
		// One extra position is reserved for the load-more footer, but only when there is at least
		// one comment: 3 comments give a count of 4, and an empty list gives 0, so no footer
		// appears.
		return list.size() > 0 ? list.size() + 1 : list.size();
	}

	@Override
	public NewsComment getItem(int position) {
		// Valid only for positions below list.size(); getView never calls it for the footer
		// position, which would be out of range.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A view without a tag is inflated fresh, otherwise its cached holder is reused, so every
		// view returned here carries a ViewHolder tag.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.comment_reply_item, parent,
					false);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.comment_content_layout);
			holder.moreLayout = (LinearLayout) convertView
					.findViewById(R.id.comment_more_layout);
			
			holder.tv_name_5 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Name_5);
			holder.tv_time_5 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Time_5);
			holder.tv_content_5 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Content_5);
			holder.linearLayout_ReplyList_5 = (LinearLayout) convertView
					.findViewById(R.id.LinearLayout_CommentReplyItem_5);
			
			holder.tv_name_4 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Name_4);
			holder.tv_time_4 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Time_4);
			holder.tv_content_4 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Content_4);
			holder.linearLayout_ReplyList_4 = (LinearLayout) convertView
					.findViewById(R.id.LinearLayout_CommentReplyItem_4);
			
			holder.tv_name_3 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Name_3);
			holder.tv_time_3 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Time_3);
			holder.tv_content_3 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Content_3);
			holder.linearLayout_ReplyList_3 = (LinearLayout) convertView
					.findViewById(R.id.LinearLayout_CommentReplyItem_3);
			
			holder.tv_name_2 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Name_2);
			holder.tv_time_2 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Time_2);
			holder.tv_content_2 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Content_2);
			holder.linearLayout_ReplyList_2 = (LinearLayout) convertView
					.findViewById(R.id.LinearLayout_CommentReplyItem_2);
			
			holder.tv_name_1 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Name_1);
			holder.tv_time_1 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Time_1);
			holder.tv_content_1 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Content_1);
			holder.linearLayout_ReplyList_1 = (LinearLayout) convertView
					.findViewById(R.id.LinearLayout_CommentReplyItem_1);
			
			holder.tv_name_0 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Name_0);
			holder.tv_time_0 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Time_0);
			holder.tv_content_0 = (TextView) convertView
					.findViewById(R.id.TextView_CommentReplyItem_Content_0);
			holder.linearLayout_ReplyList_0 = (LinearLayout) convertView
					.findViewById(R.id.LinearLayout_CommentReplyItem_0);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each branch sets the visibility of both layouts because a recycled view may have been
		// the footer or a comment row before.
		if (position < list.size()) {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.moreLayout.setVisibility(View.GONE);
			NewsComment item = getItem(position);
			holder.tv_name_5.setText(getName(item));
			holder.tv_time_5.setText(getLastTime(item));
			holder.tv_content_5.setText(item.getContent());
			setReplyList(item, holder);
		} else if (position == list.size()) {
			holder.contentLayout.setVisibility(View.GONE);
			holder.moreLayout.setVisibility(View.VISIBLE);
			final TextView moreText = (TextView) holder.moreLayout
					.findViewById(R.id.news_more_text);
			final ProgressBar proBar = (ProgressBar) holder.moreLayout
					.findViewById(R.id.news_more_progressbar);
			// The text and progress bar are reset on every bind because a recycled footer may
			// still show the loading state from an earlier click.
			moreText.setText(R.string.more);
			proBar.setVisibility(View.GONE);
			holder.moreLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The activity is asked to load first, then the footer switches to a loading
					// message with the spinner visible; it stays that way until the footer is
					// bound again.
					newsCmntActivity.getMoreComments();
					moreText.setText("加载中...");
					proBar.setVisibility(View.VISIBLE);
				}
			});
		}

		return convertView;
	}
	
	/**
	 * Starts from a default label, or a mobile-user label when userType is "wap", and appends the
	 * nickname after a space if one is present. The mobile branch skips a nickname equal to its
	 * generic placeholder. A null item gives the default label, and the result always ends with a
	 * colon: nick "Tom" with a null userType gives the default label plus " Tom:".
	 */
	private String getName(NewsComment item) {
		String name = "新浪网友";
		if(item != null) {
			String s = item.getNick();
			if(item.userType != null && item.userType.equals("wap")) {
				name = "新浪手机用户";
				if(s != null && !s.trim().equals("手机用户")) {
					name += " " + s;
				}
			}
			else if(s != null && !s.trim().equals("")) {
				name += " " + s;
			}
		}
        return name+":";
	}
	
	private String getLastTime(NewsComment item) {
		// Converts the raw time field through two EntUtils helpers, formatting first and then
		// clearing.
		return EntUtils.getClearedTime(EntUtils.getFormatedDate(item.time));
	}
	
	private void setReplyList(NewsComment item, ViewHolder holder) {
		// All six reply containers are hidden first so a recycled row never keeps replies from the
		// comment it showed before; only the ones filled below become visible again.
		holder.linearLayout_ReplyList_5.setVisibility(View.GONE);
		holder.linearLayout_ReplyList_4.setVisibility(View.GONE);
		holder.linearLayout_ReplyList_3.setVisibility(View.GONE);
		holder.linearLayout_ReplyList_2.setVisibility(View.GONE);
		holder.linearLayout_ReplyList_1.setVisibility(View.GONE);
		holder.linearLayout_ReplyList_0.setVisibility(View.GONE);
		
		List<NewsComment> list = item.getReplyList();
		if (list != null && list.size() > 0){
			int size=list.size();
			// Replies beyond the last five go into container 0 in their original order. With 8
			// replies, indices 0-2 go there through subList(0, 3), and indices 3-7 fill the fixed
			// slots.
			if(size > 5){//积压部分
				holder.linearLayout_ReplyList_0.setVisibility(View.VISIBLE);
				List<NewsComment> list_Sub=list.subList(0, (size-5));
				addUpReplies(holder.linearLayout_ReplyList_0, list_Sub);
			}
			setBottomFiveReplies(list, holder);
		}
	}

	// Fills the fixed reply slots with the last five replies, newest first.
	private void setBottomFiveReplies(List<NewsComment> list,final ViewHolder holder) {
		// w counts the slots down from 4 to 0 while i walks the list from the end, so the text
		// views of slot w pair with container w+1. With 3 replies, index 2 fills slot 4 (container
		// 5) labelled "3", index 1 fills slot 3 labelled "2", and index 0 fills slot 2 labelled
		// "1"; containers 2 and 1 stay hidden.
		int w=4;
		for (int i = list.size() - 1; i > -1; i--) {
			NewsComment item_sub = list.get(i);
			if(w==4){
				holder.tv_name_4.setText(getName(item_sub));
				// The time field shows the reply's 1-based position in the full reply list, not a
				// timestamp.
				holder.tv_time_4.setText(i+1 + "");
				holder.tv_content_4.setText(item_sub.getContent());
				holder.linearLayout_ReplyList_5.setVisibility(View.VISIBLE);
			}else if(w==3){
				holder.tv_name_3.setText(getName(item_sub));
				holder.tv_time_3.setText(i+1 + "");
				holder.tv_content_3.setText(item_sub.getContent());
				holder.linearLayout_ReplyList_4.setVisibility(View.VISIBLE);
			}else if(w==2){
				holder.tv_name_2.setText(getName(item_sub));
				holder.tv_time_2.setText(i+1 + "");
				holder.tv_content_2.setText(item_sub.getContent());
				holder.linearLayout_ReplyList_3.setVisibility(View.VISIBLE);
			}else if(w==1){
				holder.tv_name_1.setText(getName(item_sub));
				holder.tv_time_1.setText(i+1 + "");
				holder.tv_content_1.setText(item_sub.getContent());
				holder.linearLayout_ReplyList_2.setVisibility(View.VISIBLE);
			}else if(w==0){
				holder.tv_name_0.setText(getName(item_sub));
				holder.tv_time_0.setText(i+1 + "");
				holder.tv_content_0.setText(item_sub.getContent());
				holder.linearLayout_ReplyList_1.setVisibility(View.VISIBLE);
			}
			
			w--;
			// Stops after five replies; any earlier ones were already placed by addUpReplies.
			if(w<0){
				break;
			}
		}
	}
	
	/**
	 * Wraps the given replies in a new SubCommentAdapter built on the stored activity and sets it
	 * on the list view, replacing any adapter it had.
	 */
	protected void addReplyToList(ListView listView, List<NewsComment> list_up) {
		SubCommentAdapter subAdapter=new SubCommentAdapter(activity, list_up);
		listView.setAdapter(subAdapter);
	}
	
	private void addUpReplies(LinearLayout linearLayout_ReplyList_0,
			List<NewsComment> list_up) {
		// Clearing first stops a rebound, recycled row from stacking the older replies twice.
		linearLayout_ReplyList_0.removeAllViews();
		for (int i = 0; i < list_up.size(); i++) {
			// Each reply gets its own inflated comment_item, but only its LinearLayout_CommentItem
			// view is added, at index i. The stack therefore keeps list order, labelled 1 to
			// size-5.
			View view = mInflater.inflate(R.layout.comment_item, null);
			view.setBackgroundResource(R.drawable.rect_shape);
			TextView tv_name = (TextView) view.findViewById(R.id.TextView_CommentItem_Name);
			TextView tv_time = (TextView) view.findViewById(R.id.TextView_CommentItem_Time);
			TextView tv_content = (TextView) view.findViewById(R.id.TextView_CommentItem_Content);
			NewsComment item = list_up.get(i);
			tv_name.setText(getName(item));
			tv_time.setText(i+1 + "");
			tv_content.setText(item.getContent());
			LinearLayout ll_Item=(LinearLayout)view.findViewById(R.id.LinearLayout_CommentItem);
			linearLayout_ReplyList_0.addView(ll_Item, i);
		}
	}


	/**
	 * Stores the given list reference itself, then notifies the view so getCount recomputes the
	 * footer position.
	 */
	public void updateData(List<NewsComment> comments) {
		this.list = comments;
		notifyDataSetChanged();
	}


	/**
	 * Holds the view lookups done once per inflated row. The suffix-5 text views show the comment
	 * itself, suffixes 4 to 0 the reply slots, and setReplyList toggles containers 5 to 0.
	 */
	private class ViewHolder {
		TextView tv_name_5,tv_name_4,tv_name_3,tv_name_2,tv_name_1,tv_name_0,tv_time_5,tv_time_4,tv_time_3,tv_time_2,tv_time_1,tv_time_0,tv_content_5,tv_content_4,tv_content_3,tv_content_2,tv_content_1,tv_content_0;
		LinearLayout linearLayout_ReplyList_5,linearLayout_ReplyList_4,linearLayout_ReplyList_3,linearLayout_ReplyList_2,linearLayout_ReplyList_1,linearLayout_ReplyList_0;
		LinearLayout contentLayout;
		LinearLayout moreLayout;
	}
}
