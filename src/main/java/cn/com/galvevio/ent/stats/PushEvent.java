/*
 * Builds a push statistics event of type SE_Push with user scope, "click" method and "ent"
 * channel; setPushInfo always sets the push id and adds the type only when it is non-empty.
 */
package cn.com.galvevio.ent.stats;

import android.text.TextUtils;

import com.sina.simasdk.event.SIMABaseEvent;

public class PushEvent extends SIMABaseEvent {

    @Override
    protected SIMABaseEvent getModel() {
        return self();
    }

    public PushEvent() throws NullPointerException {
        super("SE_Push", "user");

        ((PushEvent) this.setEventMethod("click"))
                .setEventChannel("ent");
    }

    protected PushEvent self() {
        return this;
    }

    public PushEvent setPushInfo(String pushId, String type) {
        if (!TextUtils.isEmpty(type)) {
            this.setCustomAttribute("type", type);
        }
        return (PushEvent) this.setCustomAttribute("pushID", pushId);
    }
}
