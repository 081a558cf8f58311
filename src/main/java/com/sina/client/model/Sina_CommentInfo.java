/*
 * Parses a comment-list response held as text in result: start decodes it into
 * Sina_CommentInfoResult, whose String fields carry nested JSON, then decodes hot_list and
 * cmntlist into Sina_CommentInfoItem lists and replydict into a string map. The state becomes
 * CODE_SUCESS only when every one of these decodes returns non-null. getCount on the result class
 * performs its own further decode of the count object.
 */
package com.sina.client.model;

import java.util.List;
import java.util.Map;

import jq.mini.ui.JQ_GsonHelper;

public class Sina_CommentInfo extends Sina_Bean {
	/*"result":{
		        "status":0,
		        "count":{
		            "show":4
		        * },
			    "replydict":[
			        "A5EPZH210001DFL1"
			    * ],
			    "cmntlist":[
			        ...
			    * ],
			    "hot_list":[
			        ...
			    * ],
			    "news":{
			        ...
			    * }
		* }
		*/
		String result;

		/**
		 * result holds the inner JSON object text that start decodes.
		 */
		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}


		public Sina_CommentInfoResult mResult;
		/**
		 * mTopList comes from hot_list and mListList from cmntlist; both stay null if start fails
		 * at the first check.
		 */
		public List<Sina_CommentInfoItem> mTopList;
		public List<Sina_CommentInfoItem> mListList;
		public Map<String, String> mListItem;
		
		/**
		 * The json argument goes only to the empty base hook; decoding reads the result field, so
		 * setResult must run first.
		 */
		@Override
		public void start(String json) {
			super.start(json);
			mResult=JQ_GsonHelper.getObject(result, Sina_CommentInfoResult.class);
			// cmntlist is not tested here but its decoded list is tested in the next check; news
			// must be present even though start never reads it.
			if (mResult==null || mResult.getReplydict()==null || mResult.getHot_list()==null || mResult.getNews()==null) {
				this.setState(CODE_ERROR);
			}else {
				mTopList=JQ_GsonHelper.getListObject(mResult.getHot_list(), Sina_CommentInfoItem.class);
				mListList=JQ_GsonHelper.getListObject(mResult.getCmntlist(), Sina_CommentInfoItem.class);
				mListItem=JQ_GsonHelper.getMapStr(mResult.getReplydict());
				if (mTopList==null || mListItem==null || mListList==null) {
					this.setState(CODE_ERROR);
				}else {
					this.setState(CODE_SUCESS);
				}
			}
		}


		/**
		 * Intermediate holder whose fields are all declared as String and are decoded again by
		 * start or getCount.
		 */
		public static final class Sina_CommentInfoResult {
			String status;
			String count;
			String replydict;
			String cmntlist;
			String hot_list;
			public String getStatus() {
				return status;
			}
			public void setStatus(String status) {
				this.status = status;
			}
			/**
			 * Returns the show value, not the stored count: with count {"show":4} it decodes a
			 * Sina_Show and returns 4, while a null count returns null.
			 */
			public String getCount() 
			{
				String show=count;
				if (count!=null) 
				{	
					System.out.println("Sina_CommentInfo.Sina_CommentInfoResult.getCount()-->"+count);
					Sina_Show show1 = JQ_GsonHelper.getObject(count, Sina_Show.class);
					show=show1.getShow();
				}
				return show;
			}
			public void setCount(String count) 
			{
				this.count = count;
			}
			public String getReplydict() {
				return replydict;
			}
			public void setReplydict(String replydict) {
				this.replydict = replydict;
			}
			public String getCmntlist() {
				return cmntlist;
			}
			public void setCmntlist(String cmntlist) {
				this.cmntlist = cmntlist;
			}
			public String getHot_list() {
				return hot_list;
			}
			public void setHot_list(String hot_list) {
				this.hot_list = hot_list;
			}
			public String getNews() {
				return news;
			}
			public void setNews(String news) {
				this.news = news;
			}
			String news;
		}
		
		/**
		 * Target of the decode in getCount; show is kept as a String.
		 */
		public static final class Sina_Show
		{
		/*			"count":{
                        "show":4
                    },*/
			String show;

			public String getShow() {
				return show;
			}

			public void setShow(String show) {
				this.show = show;
			}
			
		}
		
		

		/**
		 * One comment entry shared by the hot and regular lists; apart from isZhan every field is
		 * a String.
		 */
		public static final class Sina_CommentInfoItem 
		{
			boolean isZhan=false;
			String config;
			String newid;
			String content;
			String userId;
			String nick;
			String usertype;
			String userarea;
			String level;
			String time;
			String against;
			String agree;
			String mid;
			String replyarray;
			String channel;
			
			public boolean isZhan() {
				return isZhan;
			}
			public void setZhan(boolean isZhan) {
				this.isZhan = isZhan;
			}
			public String getConfig() {
				return config;
			}
			public void setConfig(String config) {
				this.config = config;
			}
			public String getNewid() {
				return newid;
			}
			public void setNewid(String newid) {
				this.newid = newid;
			}
			public String getContent() {
				return content;
			}
			public void setContent(String content) {
				this.content = content;
			}
			public String getUserId() {
				return userId;
			}
			public void setUserId(String userId) {
				this.userId = userId;
			}
			public String getNick() {
				return nick;
			}
			public void setNick(String nick) {
				this.nick = nick;
			}
			public String getUsertype() {
				return usertype;
			}
			public void setUsertype(String usertype) {
				this.usertype = usertype;
			}
			public String getUserarea() {
				return userarea;
			}
			public void setUserarea(String userarea) {
				this.userarea = userarea;
			}
			public String getLevel() {
				return level;
			}
			public void setLevel(String level) {
				this.level = level;
			}
			public String getTime() {
				return time;
			}
			public void setTime(String time) {
				this.time = time;
			}
			public String getAgainst() {
				return against;
			}
			public void setAgainst(String against) {
				this.against = against;
			}
			public String getAgree() {
				return agree;
			}
			public void setAgree(String agree) {
				this.agree = agree;
			}
			public String getMid() {
				return mid;
			}
			public void setMid(String mid) {
				this.mid = mid;
			}
			public String getReplyarray() {
				return replyarray;
			}
			public void setReplyarray(String replyarray) {
				this.replyarray = replyarray;
			}
			public String getChannel() {
				return channel;
			}
			public void setChannel(String channel) {
				this.channel = channel;
			}
			
			
			
		}
	
	
	
}
