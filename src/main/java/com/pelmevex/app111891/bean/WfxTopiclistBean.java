/*
 * Holds the topic detail header: title, participation and picture counts as strings, a cover
 * image, and a list of participant avatar URLs.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Topic detail header: title, counts, cover image and participant avatars.
 */
public class WfxTopiclistBean {
    private String title;
    private String involcount;
    private String piccount;
    private String detailimg;
    /**
     * Plain strings rather than user objects. The list may be null or empty.
     */
    private List<String> part_avatars;

    public String getTitle() {
        return title;
    }

    public String getInvolcount() {
        return involcount;
    }

    public String getPiccount() {
        return piccount;
    }

    public String getDetailimg() {
        return detailimg;
    }

    public List<String> getPart_avatars() {
        return part_avatars;
    }
}
