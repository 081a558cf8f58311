/*
 * Blocking HTTP helpers over HttpURLConnection, so callers must run them off the UI thread.
 * httpGet, httpGetWithZip and httpPost all go through request, which applies the shared timeouts,
 * writes a form body when params are given and lets readResponse fill the HttpResponseInfo. doGet
 * returns raw bytes instead. Each path disconnects in finally, and I/O failures reach the caller
 * only as NET_ERROR or a null array.
 */
package cn.com.galvevio.ent.net;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;

/**
 * HTTP请求工具. Each request gives a HttpResponseInfo with the status code and the reply text; a
 * failed connection or a status other than 200 sets the exception info shown to the user.
 * The context argument is not used (callers pass null).
 */
public class SinaHttpUtils {
	private static final String TAG = "SinaHttpUtils";
	/**
	 * Used for both connect and read, so each phase can wait up to 15 seconds before failing.
	 */
	private static final int TIMEOUT = 15 * 1000;
	static final String NET_ERROR = "连接失败,请检查网络配置";

	public static HttpResponseInfo httpGet(Context context, String url) {
		return request(url, "GET", null, false);
	}

	/**
	 * Asks for a gzip reply and unzips it.
	 */
	public static HttpResponseInfo httpGetWithZip(Context context, String url) {
		return request(url, "GET", null, true);
	}

	public static HttpResponseInfo httpPost(Context context, String url, List<NameValuePair> params) {
		return request(url, "POST", params, false);
	}

	/**
	 * 下载url的内容; null when the download fails.
	 */
	public static byte[] doGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return readAll(conn.getInputStream());
		} catch (IOException e) {
			Log.e(TAG, "doGet " + url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (conn instanceof HttpsURLConnection) {
			((HttpsURLConnection) conn).setHostnameVerifier(new MyHostnameVerifier());
		}
		return conn;
	}

	static HttpResponseInfo request(String url, String method, List<NameValuePair> params, boolean zip) {
		HttpResponseInfo resp = new HttpResponseInfo();
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			conn.setRequestMethod(method);
			if (zip) {
				// Setting this header by hand turns off HttpURLConnection's transparent gzip
				// handling, which is why readResponse unzips the body itself when the server
				// answers with gzip.
				conn.setRequestProperty("Accept-Encoding", "gzip");
			}
			if (params != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(encodeParams(params).getBytes("UTF-8"));
				// Closed before readResponse asks for the status, which completes the request.
				out.close();
			}
			readResponse(conn, resp);
		} catch (IOException e) {
			Log.e(TAG, method + " " + url + ": " + e);
			// The status code is left unset here, since no reply was read.
			resp.setExceptionInfo(NET_ERROR);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return resp;
	}

	static void readResponse(HttpURLConnection conn, HttpResponseInfo resp) throws IOException {
		int code = conn.getResponseCode();
		resp.setStatusCode(code);
		// From 400 up, the body comes from getErrorStream, which can be null, so an error reply
		// may leave the json unset.
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		if (in != null) {
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
				in = new GZIPInputStream(in);
			}
			// A charset the platform does not know throws UnsupportedEncodingException, an
			// IOException, which request turns into NET_ERROR.
			resp.setJson(new String(readAll(in), getCharset(conn.getContentType())));
		}
		// Any other status, even 204 or a 3xx, keeps the text read above but is still marked as
		// failed.
		if (code != HttpURLConnection.HTTP_OK) {
			resp.setExceptionInfo(NET_ERROR);
		}
	}

	static String encodeParams(List<NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Example: name "q" with value "a b&c" gives "q=a+b%26c", and a null value gives "q=".
			sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
			if (pair.getValue() != null) {
				sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String getCharset(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					// Example: "text/html; charset=\"GBK\"" yields GBK with the quotes removed;
					// without a charset part, UTF-8 is used.
					return part.substring("charset=".length()).replace("\"", "");
				}
			}
		}
		return "UTF-8";
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		} finally {
			// Closed in finally, so the stream is released even when a read fails.
			in.close();
		}
	}
}
