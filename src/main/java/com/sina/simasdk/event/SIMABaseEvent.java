/*
 * Abstract base for analytics events: a required name and type, optional channel, source and
 * method strings, a creation timestamp, and custom attributes. The self-bounded type T lets every
 * setter return getModel(), so calls can be chained on the concrete subclass. Custom attributes
 * live in an SNEventAttributes: setCustomAttribute drops null keys and values, while
 * setCustomAttributes swaps in the whole map.
 */
package com.sina.simasdk.event;

import java.util.Map;

import org.json.JSONObject;

/**
 * SIMA事件基类
 */
public abstract class SIMABaseEvent<T extends SIMABaseEvent> extends SNBaseEvent {
    /**
     * 事件名称
     */
    private final String eventName;
    /**
     * 事件种类
     */
    private final String eventType;
    /**
     * 事件渠道
     */
    private String eventChannel = "";
    /**
     * 事件来源
     */
    private String eventSrc = "";
    /**
     * 操作方式
     */
    private String eventMethod = "";
    /**
     * 发生时间（时间戳）
     */
    private long eventTimestamp = 0;
    /**
     * 用户自定义事件属性
     */
    final SNEventAttributes customAttributes = new SNEventAttributes();



    /**
     * Name and type are checked in order, so a null name throws before the type is checked. The
     * timestamp is taken here only, because updateTimestamp is private and called from nowhere
     * else.
     */
    public SIMABaseEvent(final String eventName, final String eventType) throws NullPointerException {
        if (eventName == null) {
            throw new NullPointerException("eventName should not be null");
        }
        this.eventName = eventName;
        if (eventType == null) {
            throw new NullPointerException("eventType should not be null");
        }
        this.eventType = eventType;
        updateTimestamp();
    }

    private void updateTimestamp() {
        this.eventTimestamp = System.currentTimeMillis();
    }


    public long getTimestamp() {
        return this.eventTimestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventChannel() {
        return this.eventChannel;
    }

    /**
     * Returns getModel() for chaining, for example new SIMACommonEvent("a",
     * "b").setEventSrc("x").setEventMethod("y") stays typed as SIMACommonEvent.
     */
    public T setEventChannel(String eventChannel) {
        this.eventChannel = eventChannel;
        return getModel();
    }

    public String getEventSrc() {
        return this.eventSrc;
    }

    public T setEventSrc(String eventSrc) {
        this.eventSrc = eventSrc;
        return getModel();
    }

    public String getEventMethod() {
        return this.eventMethod;
    }

    public T setEventMethod(String eventMethod) {
        this.eventMethod = eventMethod;
        return getModel();
    }

    /**
     * 自定义Map!!
     */
    Map<String, Object> getCustomAttributes() {
        return this.customAttributes.attributes;
    }
    public T setCustomAttributes(Map<String, Object> customAttributes) {
        // Replaces the backing map reference outright, with no null filtering, so entries
        // previously added with setCustomAttribute are discarded.
        this.customAttributes.attributes = customAttributes;
        return getModel();
    }

    /**
     * A null key or null value is silently ignored by SNEventAttributes.put, and the event is
     * still returned.
     */
    public T setCustomAttribute(String key, Object value) {
        this.customAttributes.put(key, value);
        return getModel();
    }


    /**
     * Builds a new JSONObject from the current map on each call.
     */
    public JSONObject getCustomAttribute() {
        return this.customAttributes.toJson();
    }

    @Override
    public String toString() {
        return "{ek:\"" + this.eventName + "\",et:\"" + this.eventType + "\", src:\"" + this.eventSrc + "\", channel:" + this.eventChannel + "\", method:\"" + this.eventMethod + "\", timestamp:\"" + this.eventTimestamp + "\", atrribute:\"" + this.customAttributes + "\"}";
    }

    /**
     * Subclasses return this, which is what makes the chained setters return the concrete type.
     */
    protected abstract T getModel();
}
