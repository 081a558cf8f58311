/* Stand-in for the WeChat SDK libammsdk, older layout (com.tencent.mm.sdk.openapi, not served on Maven Central):
   sending a message. Its Req takes the BaseReq of the current layout, which IWXAPI.sendReq accepts. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
