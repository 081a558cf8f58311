/*
 * Turns a showtime JSON response into a UIData that wraps a MovieTime. Its offset comes from
 * "new_offset", and its list holds one MovieTimeItem for each "filmtime_list" entry. No status
 * code is read, so a response without the list still yields a MovieTime with an empty list.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.MovieTime;
import cn.com.galvevio.ent.bean.MovieTimeItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MovieTimeUIDataAdapter 将影片场次接口返回的json字符串转换成MovieTime
 */
public class MovieTimeUIDataAdapter implements UIDataAdapter{
    private static String TAG="MovieTimeUIDataAdapter";
    @Override
    public UIData parseRawDataToUIData(String jsonStr){
        UIData uiData=new UIData();
        // Null or empty input returns null instead of a UIData.
        if(jsonStr!=null&&!jsonStr.equals("")){
            try {
                uiData.setOrigString(jsonStr);
                JSONObject json = new JSONObject(jsonStr);
                MovieTime movieTime=new MovieTime();

                // optInt gives 0 when "new_offset" is absent, so a missing offset does not fail
                // the parse.
                movieTime.offset=json.optInt("new_offset");

                JSONArray itemArray = json.optJSONArray("filmtime_list");
                ArrayList<MovieTimeItem> movieList = new ArrayList<MovieTimeItem>();
                // filmtime_list可能不存在
                for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
                    JSONObject item = (JSONObject) itemArray.get(i);
                    MovieTimeItem movieItem = new MovieTimeItem();
                    // Every field in an entry is read with getString, so one missing key aborts
                    // the whole parse and the data set stays unset.
                    movieItem.filmId=item.getString("film_id");
                    movieItem.filmName=item.getString("film_name");
                    movieItem.publishDate=item.getString("publish_date");
                    movieItem.cinemaId=item.getString("cinema_id");
                    movieItem.cinemaName=item.getString("cinema_name");
                    movieItem.showDate=item.getString("date");
                    movieItem.showTime=item.getString("time");
                    movieItem.imgUrl=item.getString("small_picture");

                    movieList.add(movieItem);
                }
                movieTime.setMovieList(movieList);
                uiData.setDataSet(movieTime);
            } catch (JSONException e) {
                // On a JSON error the UIData is still returned with its raw string, but with no
                // data set and no error message.
                Log.e(TAG, e.getMessage());
            }
        }else{
            uiData=null;
        }
        return uiData;
    }
}
