/*
 * Holds one hot post's author name, image, text and id as read-only strings. It must stay
 * Serializable because the Serializable WfxMainBean lists it in hot_post.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * Hot post shown in the feed header.
 */
public class HotpostInfo implements Serializable {
    private String username;
    private String img;
    private String content;
    private String id;

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
