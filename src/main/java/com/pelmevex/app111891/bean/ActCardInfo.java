package com.pelmevex.app111891.bean;

/**
 * A card activated by code: the days it adds.
 */
public class ActCardInfo {
    /**
     * The day count is kept as a string, as the reply sends it.
     */
    private String duration;

    public String getDuration() {
        return duration;
    }
}
