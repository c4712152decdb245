/*
 * Wraps a string map so it can travel as a single Serializable Intent extra.
 */
package com.pelmevex.app111891.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放进 Intent 的 Map(微信绑定页的 "map": 键 "openid"、"name")
 */
public class SerializableMap implements Serializable {
    /**
     * The wrapper only serializes if the map implementation stored here is itself serializable,
     * such as HashMap.
     */
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
