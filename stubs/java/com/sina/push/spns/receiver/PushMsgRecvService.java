/*
 * Stand-in for the push SDK's PushMsgRecvService (com.sina.push.spns, not in the tree): the base of
 * the app's push message service. The platform starts the service with an Intent that carries a
 * push packet (its JSON), the install's aid or a plain string; the service turns it into the
 * matching event and hands it to onPush.
 */
package com.sina.push.spns.receiver;

import android.app.Service;
import android.content.Intent;

import com.sina.push.spns.response.PushDataPacket;

public abstract class PushMsgRecvService extends Service {
    /** Extra holding the JSON of a push packet. */
    public static final String KEY_PACKET = "push_packet";
    /** Extra holding the aid given to this install. */
    public static final String KEY_AID = "push_aid";
    /** Extra holding a plain text message. */
    public static final String KEY_STR = "push_str";

    public abstract void onPush(IEvent event);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(KEY_PACKET)) {
                onPush(new PacketEvent(new PushDataPacket(intent.getStringExtra(KEY_PACKET))));
            } else if (intent.hasExtra(KEY_AID)) {
                onPush(new AidEvent(intent.getStringExtra(KEY_AID)));
            } else if (intent.hasExtra(KEY_STR)) {
                onPush(new StrEvent(intent.getStringExtra(KEY_STR)));
            }
        }
        return START_NOT_STICKY;
    }
}
