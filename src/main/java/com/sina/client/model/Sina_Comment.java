/*
 * Models for the comment endpoints. CommentCount parses the counts response into a map from
 * comment key to CommentCountItem; CommentInfo and CommentPost only hold a result string and call
 * the empty base start.
 */
package com.sina.client.model;

import java.util.Map;
import java.util.Set;

import jq.mini.ui.JQ_GsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Sina_Comment extends Sina_Bean {
	public static final String HEAD = "result";
	
	public static final class CommentCount extends Sina_Bean
	{
		String result="";
		static final String COUNT = "count";
		static final String ENCODING = "encoding";
		static final String LANGUAGE = "language";
		static final String STATUS = "status";
		/**
		 * Keys have the form channel:commentID:group, as in h8clFpwfpm:newsapp:0, the same shape
		 * Sina_News.getCommentIdString builds, so a news item can look up its counts here.
		 */
		public Map<String, CommentCountItem> mMap;
		/*"count":{
            "h8clFpwfpm:newsapp:0":{
                "qreply":0,
                "total":2,
                "show":2
            },
            "fxiwathFFK:newsapp:0":{
                "qreply":0,
                "total":3,
                "show":3
            }
        * }*/

		@Override
		public void start(String json) {
			// Unwraps two levels, the result object and then its count object, before handing the
			// count text to JQ_GsonHelper; a null map is treated as failure.
			try {
				JSONObject lists = new JSONObject(json); 
				String result = lists.getString(HEAD);
				String countString = new JSONObject(result).getString(COUNT);
				mMap=JQ_GsonHelper.getMapCommentCount(countString);
				if (mMap==null) {
					this.setState(CODE_ERROR);
					return;
				}
				System.out.println("Sina_Comment.CommentCount.start()-->"+mMap.size());
				// Copies the keys to an array only to log every entry.
				Set<String> key_Set = mMap.keySet();
				String[] tStrings=new String[key_Set.size()];
				key_Set.toArray(tStrings);
				for (int i = 0; i < tStrings.length; i++) {
					System.out.println("Sina_Comment.CommentCount.start()-->"+mMap.get(tStrings[i]).toString());
				}
				this.setState(CODE_SUCESS);
			} catch (JSONException e) {
				// Only JSONException is caught, so other runtime errors reach the caller; after a
				// catch the base hook is skipped.
				e.printStackTrace();
				this.setState(CODE_ERROR);
				return;
			}
			super.start(json);
		}
		
		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public static final class CommentCountItem
		{
			/*{
		            "qreply":0,
		            "total":3,
		            "show":3
	            }
			 */
			int qreply;
			int total;
			int show;
			public int getQreply() {
				return qreply;
			}
			public void setQreply(int qreply) {
				this.qreply = qreply;
			}
			public int getTotal() {
				return total;
			}
			public void setTotal(int total) {
				this.total = total;
			}
			public int getShow() {
				return show;
			}
			public void setShow(int show) {
				this.show = show;
			}
			
			@Override
			public String toString() {
				return "CommentCountItem [qreply=" + qreply + ", total="
						+ total + ", show=" + show + "]";
			}
			
		}
	}

	public static final class CommentInfo extends Sina_Bean
	{
		String result="";

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		/**
		 * Only calls the empty base hook, so the state stays CODE_ERROR unless a caller sets it.
		 */
		@Override
		public void start(String json) {
			
			super.start(json);
		}
		
	}
	
	public static final class CommentPost extends Sina_Bean
	{
		String result="";

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		@Override
		public void start(String json) {
			
			super.start(json);
		}
	}
	
}
