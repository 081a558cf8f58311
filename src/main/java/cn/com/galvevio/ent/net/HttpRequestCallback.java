/*
 * Receives a request's parsed UIData on the UI thread, or null when no usable data came back.
 */
package cn.com.galvevio.ent.net;

import cn.com.galvevio.ent.business.UIData;

public interface HttpRequestCallback {

	public void onDataReturned(UIData uiData);
	
}
