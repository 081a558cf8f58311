/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central): the callback of
   an open-API request. The code implements the method sets of two SDK versions ({onComplete, onWeiboException} and
   {onComplete, onComplete4binary, onIOException, onError}), so every method has an empty default. */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface RequestListener {
    default void onComplete(String response) {
    }

    default void onComplete4binary(ByteArrayOutputStream responseOS) {
    }

    default void onIOException(IOException e) {
    }

    default void onError(WeiboException e) {
    }

    default void onWeiboException(WeiboException e) {
    }
}
