/*
 * Stand-in for the SIMA SDK's SNBaseEvent (com.sina.simasdk, not in the tree): the base of the
 * events; sending hands the event to the registered loggers through SNLogManagerCore.
 */
package com.sina.simasdk.event;

import com.sina.simasdk.core.SNLogManagerCore;

public abstract class SNBaseEvent {

    /**
     * Hands this event to every registered logger.
     */
    public void sendtoAll() {
        SNLogManagerCore.getInstance().sendtoAll(this);
    }

    /**
     * Hands this event to the logger of that name only.
     */
    public void sendto(String loggerName) {
        SNLogManagerCore.getInstance().sendto(loggerName, this);
    }
}
