package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * One image of a Biu post: thumbnail, full image and its size (weight is the width).
 */
public class WfxImgsBean implements Serializable {
    private String thumb;
    private String thumb_image;
    /**
     * Width and height are Strings, so parse both before computing a ratio. For example, 1080 by
     * 720 gives 1.5.
     */
    private String weight;
    private String height;

    public String getThumb() {
        return thumb;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }
}
