/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central): users/show. */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class UsersAPI extends AbsOpenAPI {
    private static final String SERVER_URL_PRIX = API_SERVER + "/users";

    public UsersAPI(Oauth2AccessToken accessToken) {
        super(accessToken);
    }

    public void show(long uid, RequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        request(SERVER_URL_PRIX + "/show.json", params, HTTPMETHOD_GET, listener);
    }
}
