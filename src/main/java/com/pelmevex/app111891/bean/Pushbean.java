/*
 * Holds the fields of one push notice: ids, alert text, type, page, device list, author and
 * content. Every field except needUp has a setter and no getter, so values go out only through
 * reflection or serialisation of the object. needUp has a getter and no setter.
 */
package com.pelmevex.app111891.bean;

/**
 * Push notice sent through BaseUtil.Push after a like or a reply.
 */
public class Pushbean {
    private String uid;
    private String tid;
    private String id;
    private String alert;
    private String types;
    private String page;
    private String view_pid;
    private String devicelist;
    private String authorid;
    private String authorName;
    /**
     * messges and content are separate fields, and both are set independently.
     */
    private String messges;
    private String content;
    /**
     * needUp has no setter and no initializer, so on an object built with these setters it always
     * reads false.
     */
    private boolean needUp;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setView_pid(String view_pid) {
        this.view_pid = view_pid;
    }

    public void setDevicelist(String devicelist) {
        this.devicelist = devicelist;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setMessges(String messges) {
        this.messges = messges;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNeedUp() {
        return needUp;
    }
}
