/*
 * Stand-in for the SIMA SDK's ISNLogger (com.sina.simasdk, not in the tree): a named logger that
 * SNLogManagerCore hands events to.
 */
package com.sina.simasdk;

import com.sina.simasdk.event.SNBaseEvent;

public interface ISNLogger {
    String getName();

    void send(SNBaseEvent event);
}
