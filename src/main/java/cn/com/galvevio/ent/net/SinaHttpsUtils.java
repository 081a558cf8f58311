/*
 * Sends HTTPS requests and returns each outcome as an HttpResponseInfo. Plain GET and POST go
 * straight to SinaHttpUtils.request. The form post builds its own connection through
 * SinaHttpUtils.open, writes a multipart body by hand, and passes the connection to
 * SinaHttpUtils.readResponse to fill in the result.
 */
package cn.com.galvevio.ent.net;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTPS请求工具 (the Weibo api). Host names are checked by MyHostnameVerifier (see
 * SinaHttpUtils.open). A form post sends its parameters as multipart/form-data.
 */
public class SinaHttpsUtils {
	private static final String TAG = "SinaHttpsUtils";
	/**
	 * Each part starts with this marker, and the marker followed by "--" ends the body; the same
	 * value must appear in the Content-Type header.
	 */
	private static final String BOUNDARY = "----SinaEntFormBoundary7MA4YWxkTrZu0gW";

	public HttpResponseInfo httpsGet(String url) {
		return SinaHttpUtils.request(url, "GET", null, false);
	}

	public HttpResponseInfo httpsPost(String url, List<NameValuePair> params) {
		return SinaHttpUtils.request(url, "POST", params, false);
	}

	public HttpResponseInfo httpsPostWithForm(String url, List<NameValuePair> params) {
		HttpResponseInfo resp = new HttpResponseInfo();
		HttpURLConnection conn = null;
		try {
			conn = SinaHttpUtils.open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Headers must be set before getOutputStream, which opens the connection.
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			// params must not be null: a null list throws NullPointerException, which the
			// IOException handler does not catch. Each part is "--BOUNDARY", a Content-Disposition
			// line, a blank line, then the value and CRLF; a null value sends an empty part.
			for (NameValuePair pair : params) {
				StringBuilder part = new StringBuilder();
				part.append("--").append(BOUNDARY).append("\r\n");
				part.append("Content-Disposition: form-data; name=\"").append(pair.getName()).append("\"\r\n\r\n");
				if (pair.getValue() != null) {
					part.append(pair.getValue());
				}
				part.append("\r\n");
				out.write(part.toString().getBytes("UTF-8"));
			}
			// The closing delimiter; without it the body has no end marker.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			SinaHttpUtils.readResponse(conn, resp);
		} catch (IOException e) {
			Log.e(TAG, "POST " + url + ": " + e);
			// Failures are not thrown: the caller gets resp with NET_ERROR set, and finally still
			// releases the connection.
			resp.setExceptionInfo(SinaHttpUtils.NET_ERROR);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return resp;
	}
}
