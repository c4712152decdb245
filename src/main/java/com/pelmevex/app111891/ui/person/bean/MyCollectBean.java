/*
 * Holds a parsed reply that lists threads. It keeps a total count as text and one SectionBean per
 * thread row, with thread id, author, avatar, subject, view count, time, picture list and template
 * code.
 */
package com.pelmevex.app111891.ui.person.bean;

import java.util.List;

/**
 * Collected or own threads; total is a numeric string.
 */
public class MyCollectBean {
    /**
     * Kept as a string, so a caller that needs a number must parse it; a reply without this field
     * leaves it null.
     */
    private String total;
    private List<SectionBean> threadlist;

    public String getTotal() {
        return total;
    }

    public List<SectionBean> getThreadlist() {
        return threadlist;
    }

    /**
     * template "7", "8" or "9" picks the row layout.
     */
    public static class SectionBean {
        private String template;
        private List<String> pics;
        private String tid;
        private String avatar;
        private String author;
        private String subject;
        private String views;
        private String time;

        public String getTemplate() {
            return template;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getTid() {
            return tid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getViews() {
            return views;
        }

        public String getTime() {
            return time;
        }
    }
}
