/*
 * Stand-in for the social SDK's SocialInfo (com.vellebex.android.socialsdk, not in the tree): the
 * app ids of the share platforms.
 */
package com.vellebex.android.socialsdk.model;

public class SocialInfo {
    private String wechatAppId;
    private String weiboAppKey;
    private String qqAppId;

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public void setWeiboAppKey(String weiboAppKey) {
        this.weiboAppKey = weiboAppKey;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }
}
