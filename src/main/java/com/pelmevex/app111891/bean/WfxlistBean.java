/*
 * Holds one feed post as received: author fields, message text, an optional video path, image
 * entries, like state, reply state and share data. Because it is Serializable, a whole post can be
 * written into a Bundle or other serialized form as one object. Only praid, likecount and replies
 * have setters. Those are the fields a caller can change locally after a like or a reply without
 * refetching the post; every other field keeps the value it was filled with.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One Biu post. praid "0" means not liked yet; likecount and replies are integer strings.
 */
public class WfxlistBean implements Serializable {
    private String id;
    private String author;
    private String authorid;
    private String avatar;
    private String showtime;
    private String create_time;
    private String message;
    private String videopath;
    private List<WfxImgsBean> sortlist;
    private String usergroup_level;
    private String praid;
    private List<String> praiselist;
    private String likecount;
    private List<ReplayBean> replylist;
    private String replies;
    private String weiurl;
    private String sharetext;

    public String getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMessage() {
        return message;
    }

    public String getVideopath() {
        return videopath;
    }

    public List<WfxImgsBean> getSortlist() {
        return sortlist;
    }

    public String getUsergroup_level() {
        return usergroup_level;
    }

    public String getPraid() {
        return praid;
    }

    /**
     * Setting praid does not touch likecount or praiselist, so a caller toggling a like must
     * update the count itself to keep the two consistent.
     */
    public void setPraid(String praid) {
        this.praid = praid;
    }

    public List<String> getPraiselist() {
        return praiselist;
    }

    public String getLikecount() {
        return likecount;
    }

    /**
     * The count is text, so an update is parse, add and store back; for example "12" becomes "13"
     * after a like.
     */
    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    public List<ReplayBean> getReplylist() {
        return replylist;
    }

    public String getReplies() {
        return replies;
    }

    /**
     * This count is separate from replylist, so adding a reply to the list leaves it unchanged
     * until it is set here.
     */
    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getWeiurl() {
        return weiurl;
    }

    public String getSharetext() {
        return sharetext;
    }
}
