/*
 * Holds the outcome of a thread reply: a numeric errcode, an error message, the new pid and page,
 * and push data (device list and push status).
 */
package com.pelmevex.app111891.bean;

/**
 * Reply to a thread reply; errcode 0 or 888 means success.
 */
public class ReplyResponseBean {
    /**
     * If this field is never filled it stays 0, which the success rule counts as success.
     */
    private int errcode;
    private String errmsg;
    private String pid;
    private String page;
    /**
     * devicelist is a string, and Pushbean.setDevicelist takes the same type.
     */
    private String devicelist;
    private String pushstatus;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getPid() {
        return pid;
    }

    public String getPage() {
        return page;
    }

    public String getDevicelist() {
        return devicelist;
    }

    public String getPushstatus() {
        return pushstatus;
    }
}
