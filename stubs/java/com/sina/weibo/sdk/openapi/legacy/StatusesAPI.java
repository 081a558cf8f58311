/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central): posting a status
   to the user's timeline, the text alone (statuses/update) or with a picture's URL (statuses/upload_url_text). */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatusesAPI extends AbsOpenAPI {
    private static final String SERVER_URL_PRIX = API_SERVER + "/statuses";

    public StatusesAPI(Oauth2AccessToken accessToken) {
        super(accessToken);
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("status", content);
        params.put("lat", lat);
        params.put("long", lon);
        request(SERVER_URL_PRIX + "/update.json", params, HTTPMETHOD_POST, listener);
    }

    public void uploadUrlText(String status, String imageUrl, String pic_id, String lat, String lon,
                              RequestListener listener) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("status", status);
        params.put("url", imageUrl);
        params.put("pic_id", pic_id);
        params.put("lat", lat);
        params.put("long", lon);
        request(SERVER_URL_PRIX + "/upload_url_text.json", params, HTTPMETHOD_POST, listener);
    }
}
