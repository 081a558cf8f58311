/* Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, not served on Maven Central): result codes of a share. */
package com.sina.weibo.sdk.constant;

public interface WBConstants {

    interface ErrorCode {
        int ERR_OK = 0;
        int ERR_CANCEL = 1;
        int ERR_FAIL = 2;
    }
}
