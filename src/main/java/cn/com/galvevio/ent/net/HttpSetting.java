/*
 * Mutable description of one request, read by HttpAsyncTask and HttpsAsyncTask: address, GET or
 * POST, response format, POST parameters, callback, a direct-link flag and a pic value. Defaults
 * are GET and JSON. The direct-link flag matters only to HttpAsyncTask's GET path, where it skips
 * the format parameter. pic matters only to HttpsAsyncTask's POST path, where any non-null value
 * selects a form post.
 */
package cn.com.galvevio.ent.net;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Http请求设置
 *
 */
public class HttpSetting {
	
	/** 请求地址*/
	private String url;
	/** 请求方法*/
	private HttpMethod method = HttpMethod.GET;
	/** 回调接口 */
	private HttpRequestCallback callback;
	/** 请求格式类型*/
	private HttpFormat format = HttpFormat.JSON;
	/** post方式的参数设置*/
	private List<NameValuePair> params;
	/** 是否直接链接 */
	private boolean linkDirectly;
	/** 是否是图片*/
	private String pic;
	
	public enum HttpMethod{
		GET,POST;
	}
	
	public enum HttpFormat{
		JSON,XML;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	public List<NameValuePair> getParams() {
		return params;
	}

	public void setParams(List<NameValuePair> params) {
		this.params = params;
	}

	public HttpFormat getFormat() {
		return format;
	}

	public void setFormat(HttpFormat format) {
		this.format = format;
	}

	public HttpRequestCallback getCallback() {
		return callback;
	}

	public void setCallback(HttpRequestCallback callback) {
		this.callback = callback;
	}

	public boolean isLinkDirectly() {
		return linkDirectly;
	}

	/**
	 * Sets the same flag that isLinkDirectly reads.
	 */
	public void setLinkDirectory(boolean linkDirectly) {
		this.linkDirectly = linkDirectly;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
	
}
