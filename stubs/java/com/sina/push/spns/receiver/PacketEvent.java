/*
 * Stand-in for the push SDK's PacketEvent (com.sina.push.spns, not in the tree): a push message, its payload the packet.
 */
package com.sina.push.spns.receiver;

import com.sina.push.spns.response.PushDataPacket;

public class PacketEvent implements IEvent<PushDataPacket> {
    private final PushDataPacket payload;

    public PacketEvent(PushDataPacket payload) {
        this.payload = payload;
    }

    @Override
    public PushDataPacket getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "PacketEvent{" + payload + "}";
    }
}
