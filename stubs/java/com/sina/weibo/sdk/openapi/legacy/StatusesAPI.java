/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central): posting a status.
   Plain stand-in, as every share: nothing is sent; the listener gets, on a worker thread as from the SDK, a status
   JSON holding the posted text. */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI extends AbsOpenAPI {

    public StatusesAPI(Oauth2AccessToken accessToken) {
        super(accessToken);
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        posted(content, listener);
    }

    public void uploadUrlText(String status, String imageUrl, String pic_id, String lat, String lon,
                              RequestListener listener) {
        posted(status, listener);
    }

    private void posted(final String text, final RequestListener listener) {
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject status = new JSONObject();
                try {
                    status.put("id", System.currentTimeMillis());
                    status.put("text", text);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(status.toString());
            }
        }).start();
    }
}
