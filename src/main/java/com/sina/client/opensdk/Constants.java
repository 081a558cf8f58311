/*
 * OAuth 2.0 authorization settings: the application key, the redirect URL used by the authorize
 * flow, and the comma-separated scope list of requested permissions.
 */
package com.sina.client.opensdk;

public interface Constants {

	public static final String APP_KEY = "YOUR_APP_KEY";

	public static final String REDIRECT_URL = "http://m.app.example/m/redirect.shtml";

	/**
	 * Scope 是 OAuth2.0 授权机制中 authorize 接口的一个参数，多个 Scope 权限用逗号分隔。
	 */
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";
}
