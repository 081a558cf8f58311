/*
 * Stand-in for the social SDK's WeChat helper (com.vellebex.android.socialsdk, not in the tree):
 * the WeChat API object registered for an app id.
 */
package com.vellebex.android.socialsdk;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChat {
    public static IWXAPI getIWXAPIInstance(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        return api;
    }
}
