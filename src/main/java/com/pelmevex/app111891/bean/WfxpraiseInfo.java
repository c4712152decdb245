package com.pelmevex.app111891.bean;

/**
 * Reply to a like or a comment: push device list, message and the new comment id.
 */
public class WfxpraiseInfo {
    /**
     * There are no setters, so these three fields are filled only by deserialization.
     */
    private String devicelist;
    private String errmsg;
    private String new_id;

    public String getDevicelist() {
        return devicelist;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getNew_id() {
        return new_id;
    }
}
