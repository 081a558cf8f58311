/*
 * Runs one HTTP request described by an HttpSetting in the background and delivers the parsed
 * result to the setting's callback on the UI thread. doInBackground chooses a direct GET, a GET
 * with a format parameter, or a POST, all through SinaHttpUtils. onPostExecute attaches the
 * UIDataAdapter, parses the body, and on a transport exception message or a server error message
 * shows a toast and gives the callback null instead of data.
 */
package cn.com.galvevio.ent.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.UIDataAdapter;
import cn.com.galvevio.ent.util.EntUtils;

public class HttpAsyncTask extends AsyncTask<Void, Integer, HttpResponseInfo>{
	private Context context;
	private HttpSetting setting;
	private HttpRequestCallback callback;
	private UIDataAdapter uiDataAdapter;
	
	public HttpAsyncTask(Context context, HttpSetting setting, UIDataAdapter uiDataAdapter) {
		this.context = context;
		this.setting = setting;
		// The callback is read once here; changing the HttpSetting's callback later does not
		// affect this task.
		this.callback = setting.getCallback();
		this.uiDataAdapter = uiDataAdapter;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected HttpResponseInfo doInBackground(Void... params) {
		HttpResponseInfo resp = null;
		try{
			if(setting.getMethod() == HttpSetting.HttpMethod.GET){
				// Direct links are fetched unchanged with httpGetWithZip; other GETs get a format
				// parameter added by getFormatedUrl.
				if(setting.isLinkDirectly()){
					resp = SinaHttpUtils.httpGetWithZip(null, setting.getUrl());
				}else{
					String url = getFormatedUrl(setting);
					resp = SinaHttpUtils.httpGet(null, url);
				}
			}else if(setting.getMethod() == HttpSetting.HttpMethod.POST){
				// POST ignores both the format and the direct-link flag.
				resp = SinaHttpUtils.httpPost(null,setting.getUrl(), setting.getParams());
			}
		}catch(Exception e){
			// After a failure resp stays null, and onPostExecute hands the callback null.
			Log.e("http error", String.valueOf(e.getMessage()), e);
		}
		return resp;
	}
	
	@Override
	protected void onPostExecute(HttpResponseInfo resp) {
		if(resp != null){
			resp.setUIDataAdapter(uiDataAdapter);
			UIData uiData = resp.getUIData();
			if(resp.getExceptionInfo() != null){
				EntUtils.toast(context,resp.exceptionInfo);
				// Clearing uiData makes the callback receive null, not partly parsed data.
				uiData = null;
			}else{
				if(uiData != null && uiData.getErrorMsg() != null){
					EntUtils.toast(context, uiData.getErrorMsg());
					uiData = null;
				}
			}
			if(callback != null){
				callback.onDataReturned(uiData);
			}
		}else if(callback != null){
			callback.onDataReturned(null);
		}
	}
	
	public String getFormatedUrl(HttpSetting setting){
		String url = setting.getUrl();
		
		if(setting.getFormat() == HttpSetting.HttpFormat.JSON){
			// Joins with "&" when a query already exists: "a.php?start=0" becomes
			// "a.php?start=0&format=json", and "a.php" becomes "a.php?format=json".
			url += (url.contains("?") ? "&" : "?") + "format=json";
		}else{
			url += (url.contains("?") ? "&" : "?") + "format=xml";
		}
		
		return url;
	}
	
}
