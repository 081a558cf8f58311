/*
 * Stand-in for the push SDK's AidEvent (com.sina.push.spns, not in the tree): the aid the platform gave this install.
 */
package com.sina.push.spns.receiver;

public class AidEvent implements IEvent<String> {
    private final String payload;

    public AidEvent(String payload) {
        this.payload = payload;
    }

    @Override
    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "AidEvent{" + payload + "}";
    }
}
