/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central): base of the
   open-API clients. A request runs on its own thread against https://api.weibo.com/2 (the stub server in runs) and
   calls the listener on that thread: onComplete with the body on success; onError and onWeiboException with the
   body as message when the answer is not 200 or carries an error_code; onIOException and onWeiboException when the
   connection fails. */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbsOpenAPI {
    protected static final String API_SERVER = "https://api.weibo.com/2";
    protected static final String HTTPMETHOD_POST = "POST";
    protected static final String HTTPMETHOD_GET = "GET";

    protected Oauth2AccessToken mAccessToken;

    public AbsOpenAPI(Oauth2AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    protected void request(final String url, final Map<String, String> params, final String httpMethod,
                           final RequestListener listener) {
        final Map<String, String> all = new LinkedHashMap<String, String>(params);
        all.put("access_token", mAccessToken == null ? "" : mAccessToken.getToken());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                int code;
                try {
                    String query = encode(all);
                    boolean post = HTTPMETHOD_POST.equals(httpMethod);
                    HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + query)
                            .openConnection();
                    connection.setRequestMethod(httpMethod);
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(20000);
                    if (post) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(query.getBytes("UTF-8"));
                        out.close();
                    }
                    code = connection.getResponseCode();
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    body = read(in);
                    connection.disconnect();
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onIOException(e);
                        listener.onWeiboException(new WeiboException(e.getMessage(), e));
                    }
                    return;
                }
                if (listener == null) {
                    return;
                }
                if (code != HttpURLConnection.HTTP_OK || body.contains("\"error_code\"")) {
                    WeiboException exception = new WeiboException(body);
                    listener.onError(exception);
                    listener.onWeiboException(exception);
                } else {
                    listener.onComplete(body);
                }
            }
        }).start();
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
