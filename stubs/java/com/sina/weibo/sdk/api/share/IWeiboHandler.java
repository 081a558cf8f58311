/* Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, not served on Maven Central): receives share results. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
