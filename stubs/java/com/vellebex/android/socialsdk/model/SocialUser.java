/*
 * Stand-in for the social SDK's SocialUser (com.vellebex.android.socialsdk, not in the tree): a
 * signed-in user of a platform.
 */
package com.vellebex.android.socialsdk.model;

import java.io.Serializable;

public class SocialUser implements Serializable {
    private SocialToken token;
    private String name;
    private String avatar;
    private String desc;

    public SocialToken getToken() {
        return token;
    }

    public void setToken(SocialToken token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
