/*
 * Base for the feed models: each subclass overrides start(json) to parse a response into its
 * fields and records the outcome with setState, which callers test through sucess(); start and end
 * do nothing here.
 */
package com.sina.client.model;

import java.util.List;

/*just a bean model*/
public class Sina_Bean {
	/**
	 * Defaults to CODE_ERROR, so sucess() is false until a start method reports success.
	 */
	private int mErrorCode=CODE_ERROR; 
	static final String DATA = "data";
	private boolean fromCache=false;
	private String page="0";
	public List<Sina_News> mList;
	public static final int CODE_TIMEOUT = -1;
	public static final int CODE_SUCESS = 0;
	public static final int CODE_ERROR = 1;
	
	public void start(String json) {
		
	}
	
	public boolean sucess() {
		return mErrorCode == CODE_SUCESS ? true : false;
	}
	
	public void end() {
		
	}

	/**
	 * Any int is accepted, but only CODE_SUCESS makes sucess() return true.
	 */
	public void setState(int code) {
		mErrorCode = code;
	}

	public boolean isFromCache()
	{
		return fromCache;
	}
	
	public void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}
	

	public String getPage() {
		return page;
	}
	
	public void setPage(String page)
	{
		this.page=page;
	}
}
