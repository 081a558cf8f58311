/* Stand-in for okhttputils (com.zhy.http.okhttp, not served on Maven Central): logs each request and its response
   status under the given tag. */
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag == null || tag.length() == 0 ? "OkHttpUtils" : tag;
    }

    /**
     * Only method, URL, code and protocol are logged; the library's interceptor also logs headers
     * and bodies.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e(tag, "========request'log======= method : " + request.method() + " url : " + request.url());
        Response response = chain.proceed(request);
        Log.e(tag, "========response'log======= url : " + response.request().url() + " code : " + response.code()
                + " protocol : " + response.protocol());
        return response;
    }
}
