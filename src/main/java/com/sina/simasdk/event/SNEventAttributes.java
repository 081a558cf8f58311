/*
 * Wraps a map of caller-supplied event parameters. put() filters out null keys and values and then
 * delegates to putAttribute(), which stores unconditionally. toString() and toJson() each build a
 * fresh JSONObject from the current map.
 */
package com.sina.simasdk.event;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义事件属性类，主要用来存放业务方传入的事件参数
 */
public class SNEventAttributes {
    Map<String, Object> attributes = new HashMap<>();

    /**
     * 是否为空
     *
     * @param key  参数
     * @param name 名称
     */
    public boolean isNull(Object key, String name) {
        // Only the first argument is tested; put() checks the value by passing it as that first
        // argument.
        if (key == null) {
            return true;
        }
        return false;
    }

    /**
     * 将键值对存入map
     *
     * @param key   键
     * @param value 值
     */
    void put(String key, Object value) {
        if (isNull(key, "key") || isNull(value, "value")) {
            return;
        }
        putAttribute(key, value);
    }

    /**
     * Package-private path that skips the null checks in put().
     */
    void putAttribute(String key, Object value) {
        this.attributes.put(key, value);
    }

    @Override
    public String toString() {
        return new JSONObject(attributes).toString();
    }

    /**
     * 将map转换为json Object
     */
    public JSONObject toJson() {
        return new JSONObject(attributes);
    }
}
