/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central):
   friendships/create (follow a user). */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class FriendshipsAPI extends AbsOpenAPI {
    private static final String SERVER_URL_PRIX = API_SERVER + "/friendships";

    public FriendshipsAPI(Oauth2AccessToken accessToken) {
        super(accessToken);
    }

    public void create(long uid, String screen_name, RequestListener listener) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("screen_name", screen_name);
        request(SERVER_URL_PRIX + "/create.json", params, HTTPMETHOD_POST, listener);
    }
}
