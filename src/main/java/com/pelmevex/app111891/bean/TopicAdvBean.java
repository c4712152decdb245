package com.pelmevex.app111891.bean;

/**
 * Participation count of a topic ad.
 */
public class TopicAdvBean {
    /**
     * count is text, so parse it before doing any arithmetic.
     */
    private String count;

    public String getCount() {
        return count;
    }
}
