/*
 * Holds one topic's id, title, counts and list image as strings. It is Serializable because
 * WfxMainBean lists it in topics. title, involcount and piccount have setters, so a row such as
 * the placeholder can be built or edited locally. id and listimg are read-only.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * A topic row. involcount "-1" marks the "add topic" placeholder.
 */
public class HottopicInfo implements Serializable {
    private String id;
    private String title;
    /**
     * Counts are strings. The "-1" marker is compared as text, not parsed.
     */
    private String involcount;
    private String piccount;
    private String listimg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvolcount() {
        return involcount;
    }

    public void setInvolcount(String involcount) {
        this.involcount = involcount;
    }

    public String getPiccount() {
        return piccount;
    }

    public void setPiccount(String piccount) {
        this.piccount = piccount;
    }

    public String getListimg() {
        return listimg;
    }
}
