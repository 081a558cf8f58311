/*
 * Turns a comment-list JSON response, nested under "result", into a UIData that holds a list of
 * NewsComment. Status code 0 builds one NewsComment for each "cmntlist" entry and attaches its
 * replies from "replydict", which maps a comment's mid to an array of reply objects. Any other
 * code stores the server's "msg". Null or empty input returns null, and parse errors on the outer
 * structure are logged.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.NewsComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻评论列表UIDataAdapter 将返回的json字符串转换成NewsComment列表
 */
public class NewsCommentUIDataAdapter implements UIDataAdapter {
    private static final String TAG="NewsCommentUIDataAdapter";
	
	@Override
	public UIData parseRawDataToUIData(String jsonStr) {
		UIData uiData = new UIData();
        if (jsonStr != null && !jsonStr.equals("")) {
            try {
                uiData.setOrigString(jsonStr);
                // All fields sit under a "result" object; if it is missing, getJSONObject throws
                // into the catch below.
                JSONObject rootJson= new JSONObject(jsonStr).getJSONObject("result");
                JSONObject stateObj= rootJson.getJSONObject("status");
                int statusCode = stateObj.getInt("code");
                uiData.setStatusCode(statusCode);
                if(statusCode==0){
                    List<NewsComment> commentList = new ArrayList<NewsComment>();
                    JSONArray cmntArray=rootJson.getJSONArray("cmntlist");
                    // optJSONObject returns null when the key is absent, and setCommentReplyList
                    // then attaches no replies.
                    JSONObject replydict= rootJson.optJSONObject("replydict");
                    for (int i = 0; i < cmntArray.length(); i++) {
                        NewsComment comment=new NewsComment();
                        JSONObject cmntObj= cmntArray.getJSONObject(i);
                        // Attributes must be set before replies, because the reply lookup is keyed
                        // on the mid that setCommentAttr fills in.
                        setCommentAttr(comment,cmntObj);
                        setCommentReplyList(comment, replydict);
                        commentList.add(comment);
                    }
                    uiData.setDataSet(commentList);
                }else{
                    String errorMsg=stateObj.getString("msg");
                    uiData.setErrorMsg(errorMsg);
                    Log.e(TAG, errorMsg);
                }
            } catch (JSONException e){
                Log.e(TAG, e.getMessage());
                // Only a message about text that cannot become a JSON object sets the user-facing
                // network error.
                if(e.getMessage().contains("cannot be converted to JSONObject")){
                    uiData.setErrorMsg("连接失败,请检查网络配置");
                }
            }
        } else {
            uiData = null;
        }
		return uiData;
	}

    /**
     * Replies are looked up only for a non-empty mid. replyList is left unchanged when replydict
     * is null or the array is missing or empty.
     */
    private void setCommentReplyList(NewsComment comment,JSONObject replydict){
        String mid = comment.mid;
        if(replydict!=null&&mid!=null&&!mid.equals("")){
            JSONArray replyArray=replydict.optJSONArray(mid);
            if(replyArray!=null&&replyArray.length()>0){
                comment.replyList = getCommentReplyListFromArray(replyArray);
            }
        }
    }

    private List<NewsComment> getCommentReplyListFromArray(JSONArray replyArray){
        List<NewsComment> replyList = new ArrayList<NewsComment>();
        // A reply entry that is not an object is logged and dropped, so the list holds only
        // entries where getJSONObject succeeded.
        for(int i=0;i<replyArray.length();i++) {
            NewsComment comment=new NewsComment();
            try {
                JSONObject cmntObj = replyArray.getJSONObject(i);
                setCommentAttr(comment, cmntObj);
                replyList.add(comment);
            }catch(JSONException e){
                Log.e("error", e.getMessage());
            }
        }
        return replyList;
    }

    /**
     * Fields are read in order, and the first missing key stops the rest. The error is only
     * logged, so the comment keeps whatever was read and the caller still adds it. For example, a
     * missing "nick" leaves nick, parent, rank, thread, time, uid and userType unset.
     */
    private void setCommentAttr(NewsComment comment,JSONObject cmntObj){
        try{
            comment.against = cmntObj.getString("against");
            comment.area = cmntObj.getString("area");
            comment.channel = cmntObj.getString("channel");
            comment.content = cmntObj.getString("content");
            comment.ip = cmntObj.getString("ip");
            comment.length = cmntObj.getInt("length");
            comment.level = cmntObj.getString("level");
            comment.mid = cmntObj.getString("mid");
            comment.newsId = cmntObj.getString("newsid");
            comment.nick = cmntObj.getString("nick");
            comment.parent = cmntObj.getString("parent");
            comment.rank = cmntObj.getString("rank");
            comment.thread = cmntObj.getString("thread");
            comment.time = cmntObj.getString("time");
            comment.uid = cmntObj.getString("uid");
            comment.userType = cmntObj.getString("usertype");
        }catch(JSONException e){
            Log.e("error", e.getMessage());
        }
    }
}
