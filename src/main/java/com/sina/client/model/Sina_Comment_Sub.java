/*
 * Reads the status code out of the result text that was set on this bean. Only code 0 gives
 * CODE_SUCESS.
 */
package com.sina.client.model;

import org.json.JSONObject;

/**
 * The answer to a comment submit or a vote: {"result":{"status":{"code":0,"msg":""}}}; code 0 is
 * success. For a vote, language is set afterwards to the voted comment's mid.
 */
public class Sina_Comment_Sub extends Sina_Bean {

	String result;
	String language;

	@Override
	public void start(String json) {
		try {
			// A null or unparsable result, a missing status or a missing code all throw, and the
			// catch below turns that into CODE_ERROR, the same as a code of 1.
			JSONObject status = new JSONObject(result).getJSONObject("status");
			if (status.getInt("code") == 0) {
				this.setState(CODE_SUCESS);
			} else {
				this.setState(CODE_ERROR);
			}
		} catch (Exception e) {
			this.setState(CODE_ERROR);
		}
	}

	public String getResult() {
		return result;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
