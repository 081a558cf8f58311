/*
 * Builds one Retrofit proxy for ApiService that parses responses with Gson and uses the OkHttp
 * client taken from OkHttpUtils. The proxy is handed out through a holder class, so it is created
 * on first use.
 */
package cn.com.galvevio.ent.api;

import com.zhy.http.okhttp.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private ApiService service;

    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * The constructor is public, so each extra instance builds its own proxy, while getService
     * always returns the holder's one.
     */
    public ApiClient() {
        service = new Retrofit.Builder()
                .baseUrl("http://app.portal.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtils.getInstance().getOkHttpClient())
                .build()
                .create(ApiService.class);
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ApiService getService() {
        return SingletonHolder.INSTANCE.service;
    }
}
