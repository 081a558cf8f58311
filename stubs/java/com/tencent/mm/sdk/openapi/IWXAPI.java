/* Stand-in for the WeChat SDK libammsdk (com.tencent.mm.sdk, not served on Maven Central): the WeChat API. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
