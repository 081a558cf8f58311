/*
 * Stand-in for the crossplt SDK's ICpltListener (com.sina.crossplt, not in the tree): the answer
 * of an asynchronous CpltUtil.invoke.
 */
package com.sina.crossplt;

public interface ICpltListener {
    void OnResponse(int responseCode, String responseString);
}
