/*
 * Always returns the same fixed channel name; nothing is read from the build or manifest.
 */
package cn.com.galvevio.ent.constant;

/**
 * The distribution channel reported to analytics.
 */
public class ChannelHelper {
    private static final String DEFAULT_CHANNEL = "default";

    public static String getChannel() {
        return DEFAULT_CHANNEL;
    }
}
