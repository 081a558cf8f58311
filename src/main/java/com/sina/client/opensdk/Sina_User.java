/*
 * Holds the four user fields the panels read, with field names matching the answer's keys id,
 * screen_name, avatar_large and verified_reason.
 */
package com.sina.client.opensdk;

/**
 * The fields of a Weibo users/show answer that the user panels show.
 */
public class Sina_User {
	String id;
	String screen_name;
	String avatar_large;
	String verified_reason;

	public String getId() {
		return id;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public String getAvatar_large() {
		return avatar_large;
	}

	public String getVerified_reason() {
		return verified_reason;
	}
}
