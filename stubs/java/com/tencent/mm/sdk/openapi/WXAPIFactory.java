/* Stand-in for the WeChat SDK libammsdk (com.tencent.mm.sdk, not served on Maven Central): creates the WeChat API.
   Plain stand-in: there is no WeChat app to hand requests to, so the API accepts them and sends nothing. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * registerApp always succeeds and sendReq returns true for any non-null request.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return req != null;
            }
        };
    }
}
