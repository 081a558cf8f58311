/*
 * Stand-in for the push SDK's StrEvent (com.sina.push.spns, not in the tree): a plain text message from the platform.
 */
package com.sina.push.spns.receiver;

public class StrEvent implements IEvent<String> {
    private final String payload;

    public StrEvent(String payload) {
        this.payload = payload;
    }

    @Override
    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "StrEvent{" + payload + "}";
    }
}
