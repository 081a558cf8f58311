/*
 * Stand-in for the video SDK's VDRecorderToken (com.sina.sinavideo, not in the tree): the token of a recording account.
 */
package com.sina.sinavideo.sdk.data;

public class VDRecorderToken {
    public String mUid;
    public String mToken;
}
