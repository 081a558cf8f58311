/* Stand-in for the WeChat SDK libammsdk (com.tencent.mm.sdk, not served on Maven Central): base of requests. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
