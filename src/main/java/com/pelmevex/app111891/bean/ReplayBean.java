/*
 * Holds one comment's author, author id, text, pid, quoted name and cid as strings. It is
 * Serializable so it can be stored and passed along with the post that holds it. Locally built
 * comments fill fields through the setters.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * A comment under a Biu post: an entry of a post's replylist, or built locally after a reply.
 */
public class ReplayBean implements Serializable {
    private String author;
    private String authorid;
    private String message;
    /**
     * pid has a setter but no getter, so it is written when a reply is built locally and never
     * read here.
     */
    private String pid;
    private String requtename;
    /**
     * cid has a getter but no setter, so a locally built comment always has a null cid.
     */
    private String cid;

    public String getAuthor() {
        return author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getMessage() {
        return message;
    }

    public String getRequtename() {
        return requtename;
    }

    public String getCid() {
        return cid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRequtename(String requtename) {
        this.requtename = requtename;
    }
}
