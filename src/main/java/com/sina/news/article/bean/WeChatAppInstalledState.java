/*
 * Carries two flags, whether WeChat is installed and whether it supports the WeChat API; both stay
 * false until their setters are called.
 */
package com.sina.news.article.bean;

/**
 * 微信应用是否安装了的状态
 * 
 */
public class WeChatAppInstalledState {
	private boolean isWXAppInstalled;// 是否安装了微信
	private boolean isWXAppSupportAPI;// 是否支持 微信 API
	
	public boolean isWXAppInstalled() {
		return isWXAppInstalled;
	}
	public void setIsWXAppInstalled(boolean isWXAppInstalled) {
		this.isWXAppInstalled = isWXAppInstalled;
	}
	public boolean isWXAppSupportAPI() {
		return isWXAppSupportAPI;
	}
	public void setIsWXAppSupportAPI(boolean isWXAppSupportAPI) {
		this.isWXAppSupportAPI = isWXAppSupportAPI;
	}
}
