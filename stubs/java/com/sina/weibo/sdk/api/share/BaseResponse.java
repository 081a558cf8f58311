/* Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, not served on Maven Central): the result of a share
   (errCode is one of WBConstants.ErrorCode). */
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
