/*
 * Holds three topic lists from one source, all built from HottopicInfo rows. Any list that was not
 * filled stays null.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Topic lists: recommended, joined, and search results.
 */
public class WfxTypelistBean {
    private List<HottopicInfo> isrectopic;
    private List<HottopicInfo> jointopic;
    private List<HottopicInfo> topic;

    public List<HottopicInfo> getIsrectopic() {
        return isrectopic;
    }

    public List<HottopicInfo> getJointopic() {
        return jointopic;
    }

    public List<HottopicInfo> getTopic() {
        return topic;
    }
}
