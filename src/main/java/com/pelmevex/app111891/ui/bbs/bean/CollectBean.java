package com.pelmevex.app111891.ui.bbs.bean;

import com.google.gson.JsonElement;

/**
 * Reply of collect/like/delete/comment calls; data is passed on as raw JSON.
 */
public class CollectBean {
    /**
     * Kept as a JsonElement so data may be an object, an array or a plain value. Callers choose
     * how to read it.
     */
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
