/*
 * Token reply for a Weibo login; saveLoginInfo turns expires_in, given in seconds, into an
 * absolute expiry time in milliseconds.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 微博登录结果: the token on success, the error on failure.
 */
public class WeiboLoginBean implements Serializable {
	public boolean isSuccess;
	public int errorCode;
	public String error;
	public String error_description;
	public String access_token;
	public String uid;
	public String refresh_token;
	public long expires_in;
	public long remind_in;
}
