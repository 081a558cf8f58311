/*
 * Holds one HTTP response's status code, raw body text and any exception message, and turns the
 * body into UIData on demand. setUIDataAdapter must be called before getUIData, which otherwise
 * returns null. statusCode keeps -100 until something sets it.
 */
package cn.com.galvevio.ent.net;

import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.UIDataAdapter;
import cn.com.galvevio.ent.business.UIDataConvertible;

/**
 * HTTP响应因子
 * 
 */
public class HttpResponseInfo implements UIDataConvertible{
	/** Http响应码 */
	public int statusCode = -100;
	
	/** Json字符窜 */
	public String json;
	
	/** datasource adapter */
	public UIDataAdapter adapter;
	
	/** exception info */
	public String exceptionInfo;
	
	public HttpResponseInfo() {
		super();
	}
	
	public HttpResponseInfo(int statusCode, String json) {
		super();
		this.statusCode = statusCode;
		this.json = json;
	}

	@Override
	public void setUIDataAdapter(UIDataAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public UIData getUIData() {
		if(adapter != null){
			// The body is parsed again on every call; nothing is cached.
			return adapter.parseRawDataToUIData(this.json);
		}
		return null;
	}
	
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getJson() {
		return json;
	}

	public String getExceptionInfo() {
		return exceptionInfo;
	}

	public void setExceptionInfo(String exceptionInfo) {
		this.exceptionInfo = exceptionInfo;
	}
}
