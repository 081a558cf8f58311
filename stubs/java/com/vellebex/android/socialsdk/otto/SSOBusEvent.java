/*
 * Stand-in for the social SDK's SSOBusEvent (com.vellebex.android.socialsdk, not in the tree): the
 * result of a sign-in, posted on BusProvider's bus.
 */
package com.vellebex.android.socialsdk.otto;

import com.vellebex.android.socialsdk.model.SocialToken;
import com.vellebex.android.socialsdk.model.SocialUser;

public class SSOBusEvent {
    public static final int TYPE_GET_TOKEN = 0;
    public static final int TYPE_GET_USER = 1;
    public static final int TYPE_FAILURE = 2;
    public static final int TYPE_CANCEL = 3;

    public static final int PLATFORM_WEIBO = 1;

    private final int type;
    private final int platform;
    private SocialToken token;
    private SocialUser user;
    private Exception exception;

    public SSOBusEvent(int type, int platform) {
        this.type = type;
        this.platform = platform;
    }

    public SSOBusEvent(int type, int platform, SocialToken token) {
        this(type, platform);
        this.token = token;
    }

    public SSOBusEvent(int type, int platform, SocialUser user) {
        this(type, platform);
        this.user = user;
    }

    public SSOBusEvent(int type, int platform, Exception exception) {
        this(type, platform);
        this.exception = exception;
    }

    public int getType() {
        return type;
    }

    public int getPlatform() {
        return platform;
    }

    public SocialToken getToken() {
        return token;
    }

    public SocialUser getUser() {
        return user;
    }

    public Exception getException() {
        return exception;
    }
}
