/*
 * Stand-in for the SIMA SDK's SIMALogger (com.sina.simasdk, not in the tree): the SDK's own
 * logger. It sends nothing anywhere; it keeps the events it is given, in order, in memory, so they
 * can be read back.
 */
package com.sina.simasdk.core;

import com.sina.simasdk.ISNLogger;
import com.sina.simasdk.event.SNBaseEvent;

import java.util.ArrayList;
import java.util.List;

public class SIMALogger implements ISNLogger {
    public static final String NAME = "SIMALogger";

    private static final SIMALogger sInstance = new SIMALogger();

    private final List<SNBaseEvent> mEvents = new ArrayList<SNBaseEvent>();

    public static SIMALogger getInstance() {
        return sInstance;
    }

    private SIMALogger() {
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public synchronized void send(SNBaseEvent event) {
        if (event != null) {
            mEvents.add(event);
        }
    }

    /**
     * Sessions are not kept: nothing reads them back.
     */
    public void onSessionChange(boolean isSessionStart) {
    }

    /**
     * A copy of the events received so far, oldest first.
     */
    public synchronized List<SNBaseEvent> getEvents() {
        return new ArrayList<SNBaseEvent>(mEvents);
    }
}
