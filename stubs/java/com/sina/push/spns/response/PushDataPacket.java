/*
 * Stand-in for the push SDK's PushDataPacket (com.sina.push.spns, not in the tree): one push
 * message as the platform delivers it, kept as its source JSON.
 */
package com.sina.push.spns.response;

public class PushDataPacket {
    private final String srcJson;

    public PushDataPacket(String srcJson) {
        this.srcJson = srcJson;
    }

    public String getSrcJson() {
        return srcJson;
    }

    @Override
    public String toString() {
        return srcJson;
    }
}
