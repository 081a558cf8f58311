/*
 * Parses an XML movie list with a pull parser into a UIData whose data set is a list of MovieItem.
 * Each movie start tag begins a new item. small_picture, title and id tags inside it fill that
 * item, and the matching end tag adds it to the list. Null or empty input returns null.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;
import android.util.Xml;

import cn.com.galvevio.ent.bean.MovieItem;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class MovieListUIDataAdapter implements UIDataAdapter {
	private static String TAG = MovieListUIDataAdapter.class.getSimpleName();

	@Override
	public UIData parseRawDataToUIData(String jsonString) {
		UIData data = new UIData();
		if (jsonString == null || jsonString.equals("")) {
			data = null;
		} else {
			try {
				data.setOrigString(jsonString);
				
				List<MovieItem> movieList = new ArrayList<MovieItem>();
				MovieItem movieItem = null;
				
				// The bytes use the platform default charset and are read back as UTF-8; on
				// Android the default is UTF-8, so the two agree.
				ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(jsonString.getBytes());	
				
				XmlPullParser xmlPullParser = Xml.newPullParser();
				xmlPullParser.setInput(tInputStringStream, "UTF-8");

				int eventType = xmlPullParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {

					switch (eventType) {

					case XmlPullParser.START_TAG:
						String tagName = xmlPullParser.getName();
						if (tagName.equalsIgnoreCase("movie")) {
							movieItem = new MovieItem();
						} else if (movieItem != null) {
							if (tagName.equalsIgnoreCase("small_picture")) {
								// nextText reads the element text and moves the parser to that
								// element's end tag.
								movieItem.setSmallPic(xmlPullParser.nextText());
							} else if (tagName.equalsIgnoreCase("title")){
								movieItem.setNameCH(xmlPullParser.nextText());
							} else if (tagName.equalsIgnoreCase("id")) {
								movieItem.setId(xmlPullParser.nextText());
							}
						}
						break;
					case XmlPullParser.END_TAG:
						if (xmlPullParser.getName().equalsIgnoreCase("movie")
								&& movieItem != null) {
							movieList.add(movieItem);
							// Resetting to null keeps tags between movie elements from changing
							// the item just added.
							movieItem = null;
						}
						break;
					}
					eventType = xmlPullParser.next();
				}
				
				// Only reached when the whole document parses, so an error discards items gathered
				// so far.
				data.setDataSet(movieList);

			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				// Catches any Exception, so XML parser errors also arrive here. Only a message
				// with the org.json text sets the network-failure message.
				if (e.getMessage().contains(
						"cannot be converted to JSONObject")) {
					data.setErrorMsg("连接失败,请检查网络配置");
				}
			}
		}
		return data;
	}

}
