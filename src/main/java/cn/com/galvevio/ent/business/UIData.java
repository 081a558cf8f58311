/*
 * Holder passed from a UIDataAdapter to callers and to CacheManager. addUIDataToCache stores only
 * origString, so a UIData without it is never cached. getCachedData builds a new UIData from that
 * text and counts a null data set as a miss.
 */
package cn.com.galvevio.ent.business;

import java.io.Serializable;

/**
 * 界面数据: what a UIDataAdapter makes of one server reply. The data set is the parsed bean (or
 * list, Boolean, image bytes), the status code the server's code (0 when the reply has none),
 * and the original string the reply text, which the cache keeps and parses again on a hit.
 */
public class UIData implements Serializable {
	private Object dataSet;
	private String errorMsg;
	private int statusCode;
	private String origString;

	public Object getDataSet() {
		return dataSet;
	}

	public void setDataSet(Object dataSet) {
		this.dataSet = dataSet;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getOrigString() {
		return origString;
	}

	public void setOrigString(String origString) {
		this.origString = origString;
	}
}
