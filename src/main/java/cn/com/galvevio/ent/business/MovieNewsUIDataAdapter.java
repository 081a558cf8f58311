/*
 * Turns a movie-news JSON response into a UIData that wraps a MovieNews and its list of
 * MovieNewsItem entries. The raw string is stored first, and then the status code decides the
 * path. Code 0 fills total, count and the items, while any other code copies the server's "msg"
 * into the error message. Parse errors are logged and leave a partly filled UIData, and null or
 * empty input yields null. NewsCenter passes this adapter both to the cache lookup and to
 * HttpAsyncTask for the same URL.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.MovieNews;
import cn.com.galvevio.ent.bean.MovieNewsItem;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MovieNewsUIDataAdapter 将影讯新闻接口返回的json字符串转换成MovieNews
 */
public class MovieNewsUIDataAdapter implements UIDataAdapter{
    private static String TAG="MovieNewsUIDataAdapter";
    @Override
    public UIData parseRawDataToUIData(String jsonStr){
        UIData uiData=new UIData();
        // Null or empty input skips parsing, and the method returns null rather than an empty
        // UIData, so callers must check for null.
        if(jsonStr!=null&&!jsonStr.equals("")){
            try {
                // The raw text is stored before parsing, so it is kept even when a later getter
                // throws.
                uiData.setOrigString(jsonStr);
                JSONObject json = new JSONObject(jsonStr);
                MovieNews movieNews=new MovieNews();
                JSONObject stateObj = json.getJSONObject("status");
                int statusCode = stateObj.getInt("code");
                uiData.setStatusCode(statusCode);
                // Only status 0 reads the data fields. getInt and getString throw on absent keys,
                // so a missing required field jumps to the catch and no data set is stored.
                if (statusCode == 0) {
                    movieNews.setTotal(json.getInt("total"));
                    movieNews.setCount(json.getInt("count"));
                    JSONArray itemArray = json.getJSONArray("data");
                    ArrayList<MovieNewsItem> newsList = new ArrayList<MovieNewsItem>();
                    for (int i = 0; i < itemArray.length(); i++) {
                        // The cast expects every element of "data" to be a JSON object.
                        JSONObject item = (JSONObject) itemArray.get(i);
                        MovieNewsItem newsItem = new MovieNewsItem();
                        newsItem.setId(item.getString("id"));
                        newsItem.setType(item.getInt("type"));
                        newsItem.setTitle(item.getString("title"));
                        newsItem.setUrl(item.getString("url"));
                        newsItem.setChannel(item.getString("channel"));
                        String timeStr=item.getString("createtime");
                        newsItem.setCreatetime(EntUtils.getFormatedDate(timeStr));
                        String img=item.getString("img");
                        newsItem.setImg(img);
                        newsItem.setVid(item.getString("vid"));
                        newsItem.setTime_len(item.getString("time_len"));
                        newsItem.setMedia_name(item.getString("media_name"));

                        String firstDate=item.getString("first_date");
                        // An empty first_date is left unset instead of being passed to the date
                        // formatter.
                        if(!firstDate.equals("")){
                            newsItem.setFirst_date(EntUtils.getFormatedDate(firstDate));
                        }

                        String comment_num=item.getString("comment_num");
                        // An empty comment_num is stored as "0"; any other value is kept
                        // unchanged.
                        if("".equals(comment_num)||comment_num==null){
                            comment_num="0";
                        }
                        newsItem.setColumn_id(item.getString("column_id"));
                        newsItem.setColumn_name(item.getString("column_name"));
                        newsItem.setColumn_url(item.getString("column_url"));

                        newsItem.setComment_num(comment_num);
                        newsList.add(newsItem);
                    }
                    movieNews.setNewsList(newsList);
                    uiData.setDataSet(movieNews);
                } else {
                    String errorMsg = stateObj.getString("msg");
                    uiData.setErrorMsg(errorMsg);
                    Log.e(TAG, errorMsg);
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                // This matches org.json's message for text that is not a JSON object, such as a
                // non-JSON body. Only then does it set the user-facing message "connection failed,
                // please check network settings"; other parse errors set no message.
                if(e.getMessage().contains("cannot be converted to JSONObject")){
                    uiData.setErrorMsg("连接失败,请检查网络配置");
                }
            }
        }else{
            uiData=null;
        }
        return uiData;
    }
}
