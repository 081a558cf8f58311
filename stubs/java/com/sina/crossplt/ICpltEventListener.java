/*
 * Stand-in for the crossplt SDK's ICpltEventListener (com.sina.crossplt, not in the tree): a
 * listener for the named events the native library raises through CpltUtil.OnEvent.
 */
package com.sina.crossplt;

public interface ICpltEventListener {
    void OnEvent(String eventName, String eventArgs);
}
