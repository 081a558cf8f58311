/*
 * Stand-in for the social SDK's SocialShareScene (com.vellebex.android.socialsdk, not in the tree):
 * what is shared (title, text, link) and where; the type is the platform chosen
 * (1 Weibo, 2 WeChat, 3 WeChat timeline, 4 QQ, 5 QZone).
 */
package com.vellebex.android.socialsdk.model;

import java.io.Serializable;

public class SocialShareScene implements Serializable {
    private int id;
    private int type;
    private String title;
    private String desc;
    private String url;

    /**
     * appName and thumbnail are dropped here, though the SDK's scene keeps them; type stays 0
     * until setType.
     */
    public SocialShareScene(int id, String appName, String title, String desc, String thumbnail, String url) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
