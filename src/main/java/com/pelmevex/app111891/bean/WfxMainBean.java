package com.pelmevex.app111891.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Biu feed page: posts, hot posts and hot topics. Cached as a whole, so it and its parts are Serializable.
 */
public class WfxMainBean implements Serializable {
    /**
     * The cached page must stay fully Serializable. A non-serializable element type added to any
     * of these lists breaks caching.
     */
    private int hastopic;
    private List<HotpostInfo> hot_post;
    private List<WfxlistBean> posts;
    private List<HottopicInfo> topics;
    private int posts_totalpage;

    public int getHastopic() {
        return hastopic;
    }

    public List<HotpostInfo> getHot_post() {
        return hot_post;
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    public List<HottopicInfo> getTopics() {
        return topics;
    }

    public int getPosts_totalpage() {
        return posts_totalpage;
    }
}
