/*
 * Holds an integer response error code, which is 0 until it is set.
 */
package com.sina.client.opensdk;

public class Sina_Respone {
	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	int error_code;
}
