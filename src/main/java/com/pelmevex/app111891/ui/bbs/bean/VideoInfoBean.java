/*
 * Holds one article's detail: title, extra, an image list, popularity, showtime and likes as
 * strings, and a comment list. Each comment carries only a user name and text.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import java.util.List;

/**
 * Article (video) detail reply, shown by VideoInfoActivity: video url in extra, cover images,
 * counts and the comments.
 */
public class VideoInfoBean {
    private String title;
    private String extra;
    private List<String> img;
    private String popularity;
    private String showtime;
    private String likes;
    /**
     * Comments come inline with the detail, so they arrive in the same reply; this bean holds no
     * page count for them.
     */
    private List<Comment> comments;

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public List<String> getImg() {
        return img;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getLikes() {
        return likes;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public static class Comment {
        private String user_name;
        private String content;

        public String getUser_name() {
            return user_name;
        }

        public String getContent() {
            return content;
        }
    }
}
