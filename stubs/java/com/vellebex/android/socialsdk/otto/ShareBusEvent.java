/*
 * Stand-in for the social SDK's ShareBusEvent (com.vellebex.android.socialsdk, not in the tree):
 * the result of a share, posted on BusProvider's bus. The platform is the share scene's type
 * (1 Weibo, 2 WeChat, 3 WeChat timeline, 4 QQ, 5 QZone).
 */
package com.vellebex.android.socialsdk.otto;

public class ShareBusEvent {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_CANCEL = 2;

    private final int type;
    private final int platform;
    private int id;
    private Exception exception;

    public ShareBusEvent(int type, int platform) {
        this.type = type;
        this.platform = platform;
    }

    public ShareBusEvent(int type, int platform, int id) {
        this(type, platform);
        this.id = id;
    }

    public ShareBusEvent(int type, int platform, Exception exception) {
        this(type, platform);
        this.exception = exception;
    }

    public int getType() {
        return type;
    }

    public int getPlatform() {
        return platform;
    }

    public int getId() {
        return id;
    }

    public Exception getException() {
        return exception;
    }
}
