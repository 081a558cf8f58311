package cn.com.galvevio.ent.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpImgAsyncTask extends AsyncTask<Void, Integer, byte[]>{
	private HttpSetting setting;
	private HttpRequestCallback callback;
	/**
	 * Shared by all tasks and keyed by the MD5 of the URL. While a URL is present, other tasks for
	 * it skip the fetch and return null.
	 */
	private static Map<String, String> urls = new HashMap<String, String>();
	
	public HttpImgAsyncTask(Context context, HttpSetting setting) {
		this.setting = setting;
		this.callback = setting.getCallback();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected byte[] doInBackground(Void... params) {
		byte[] bs = null;
		String urlMD5 = EntUtils.getMD5String(setting.getUrl());
		try{
			if(!urls.containsKey(urlMD5)){
				urls.put(urlMD5, setting.getUrl());
				bs = SinaHttpUtils.doGet(setting.getUrl());
			}
		}catch(Exception e){
			Log.e("http error",e.getMessage());
		}finally{
			// The entry is removed on every path, so the URL can be fetched again once this task
			// ends.
			urls.remove(urlMD5);
		}
		return bs;
	}
	
	@Override
	protected void onPostExecute(byte[] bs) {
		// The callback always gets a UIData; its data set is null when the fetch failed or was
		// skipped.
		UIData uiData = new UIData();
		uiData.setDataSet(bs);
		if(callback != null){
			callback.onDataReturned(uiData);
		}
	}
}
