/*
 * Sets up a headline request by hand: it builds a JSON array of the keys "title", "url" and "pic"
 * and fetches the headlines URL with SinaHttpUtils.httpGet. It then hands the array's JSON text to
 * a HeadlineUIDataAdapter, attaches the adapter to the response and asks it for UI data.
 */
package cn.com.galvevio.ent.test;

import cn.com.galvevio.ent.business.HeadlineUIDataAdapter;
import cn.com.galvevio.ent.net.HttpResponseInfo;
import cn.com.galvevio.ent.net.SinaHttpUtils;

import org.json.JSONArray;

public class Test {

	public void getHeadLine() {
		
	}
	

	public static void main(String[] args) {		
		JSONArray keysArray = new JSONArray();
		keysArray.put("title");
		keysArray.put("url");
		keysArray.put("pic");		
		
		String url = "http://roll.news.example/api/client/headlines.php?format=json";
		HttpResponseInfo rawData = SinaHttpUtils.httpGet(null, url);		
		
		HeadlineUIDataAdapter adapter =  new HeadlineUIDataAdapter(keysArray.toString());
		
		rawData.setUIDataAdapter(adapter);
		// The value getUIData returns is not used here.
		rawData.getUIData();

	}
}
