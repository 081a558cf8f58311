/*
 * Stand-in for the social SDK's SocialToken (com.vellebex.android.socialsdk, not in the tree): the
 * token a sign-in hands back; expiresTime is the moment it ends, in milliseconds.
 */
package com.vellebex.android.socialsdk.model;

import java.io.Serializable;

public class SocialToken implements Serializable {
    private String openId;
    private String token;
    private long expiresTime;

    public SocialToken() {
    }

    public SocialToken(String openId, String token, long expiresTime) {
        this.openId = openId;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
