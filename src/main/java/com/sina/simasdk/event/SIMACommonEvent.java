/*
 * Concrete event type that binds the self type to itself, so chained setters return
 * SIMACommonEvent.
 */
package com.sina.simasdk.event;

public class SIMACommonEvent extends SIMABaseEvent<SIMACommonEvent> {
    public SIMACommonEvent(String eventName, String eventType) throws NullPointerException {
        super(eventName, eventType);
    }

    @Override
    protected SIMACommonEvent getModel() {
        return this;
    }
}
