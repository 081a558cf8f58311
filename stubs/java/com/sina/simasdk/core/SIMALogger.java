/*
 * Stand-in for the SIMA SDK's SIMALogger (com.sina.simasdk, not in the tree): the SDK's own
 * logger. It sends nothing anywhere; it keeps the events it is given, in order, in memory, so they
 * can be read back, and counts the sessions it is told about.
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
    private boolean mInSession;
    private int mSessionCount;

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

    public synchronized void onSessionChange(boolean isSessionStart) {
        if (isSessionStart) {
            mSessionCount++;
        }
        mInSession = isSessionStart;
    }

    /**
     * A copy of the events received so far, oldest first.
     */
    public synchronized List<SNBaseEvent> getEvents() {
        return new ArrayList<SNBaseEvent>(mEvents);
    }

    public synchronized void clearEvents() {
        mEvents.clear();
    }

    public synchronized boolean isInSession() {
        return mInSession;
    }

    public synchronized int getSessionCount() {
        return mSessionCount;
    }
}
