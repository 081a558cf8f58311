/*
 * HTTPS counterpart of HttpAsyncTask that sends each request through a new SinaHttpsUtils
 * instance. A GET requests the address as set. A POST becomes a form post when the setting has a
 * pic value and a plain post otherwise. Unlike HttpAsyncTask, onPostExecute passes the parsed
 * UIData to the callback even when error information is present, and adds a log line and toast
 * only when both an exception message and a parsed error message exist. A null response from any
 * caught failure reaches the callback as null.
 */
package cn.com.galvevio.ent.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.UIDataAdapter;
import cn.com.galvevio.ent.util.EntUtils;

public class HttpsAsyncTask extends AsyncTask<Void, Integer, HttpResponseInfo>{	
	private Context context;
	private HttpSetting setting;
	private HttpRequestCallback callback;
	private UIDataAdapter uiDataAdapter;
	
	public HttpsAsyncTask(Context context, HttpSetting setting, UIDataAdapter uiDataAdapter) {
		this.context = context;
		this.setting = setting;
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
			// The inner catch logs Exceptions, and the outer catch also absorbs Errors. Either way
			// resp stays null and the callback gets null.
			try{
				if(setting.getMethod() == HttpSetting.HttpMethod.GET){
					if(setting.isLinkDirectly()){
						resp = new SinaHttpsUtils().httpsGet(setting.getUrl());
					}else{
						resp = new SinaHttpsUtils().httpsGet(setting.getUrl());
					}
				}else if(setting.getMethod() == HttpSetting.HttpMethod.POST){
					// Any non-null pic selects the form post; the pic value itself is not sent.
					if(setting.getPic() != null){
						resp = new SinaHttpsUtils().httpsPostWithForm(setting.getUrl(), setting.getParams());
					}else{
						resp = new SinaHttpsUtils().httpsPost(setting.getUrl(), setting.getParams());
					}
				}
			}catch(Exception e){
				Log.e("HttpsAsyncTask",e.getMessage());
			}
		}catch(Throwable e){
			// any other failure is swallowed and a null response returned
		}
		return resp;
	}
	
	@Override
	protected void onPostExecute(HttpResponseInfo resp) {
		if(resp != null){
			resp.setUIDataAdapter(uiDataAdapter);
			UIData uiData = resp.getUIData();
			// The toast needs all three to be non-null, and both branches pass the same uiData to
			// the callback, so errors never withhold data here.
			if(uiData !=null && resp.getExceptionInfo() != null &&uiData.getErrorMsg() != null) {
				Log.e("error",resp.exceptionInfo);
					EntUtils.toast(context,resp.exceptionInfo);
					if(callback != null){
						callback.onDataReturned(uiData);
					}
			}else{
				if(callback != null){
					callback.onDataReturned(uiData);
				}
			}
		}else if(callback != null){
			callback.onDataReturned(null);
		}
	}
	
	public String getFormatedUrl(HttpSetting setting){
		String url = setting.getUrl();
		
		if(setting.getFormat() == HttpSetting.HttpFormat.JSON){
			// Appends with "?" without checking for an existing query: "a.php" becomes
			// "a.php?format=json".
			url += "?format=json";
		}else{
			url += "?format=xml";
		}
		
		return url;
	}
}
