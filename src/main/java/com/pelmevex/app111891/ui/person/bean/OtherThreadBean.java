/*
 * Holds one parsed page of another user's threads: the page count as text and one ThreadBean per
 * thread with avatar, author, subject, picture list and thread id.
 */
package com.pelmevex.app111891.ui.person.bean;

import java.util.List;

/**
 * Another user's threads; pagecount is a numeric string.
 */
public class OtherThreadBean {
    /**
     * A string, so callers must parse it before comparing page numbers; null if the reply omits
     * it.
     */
    private String pagecount;
    private List<ThreadBean> threadlist;

    public String getPagecount() {
        return pagecount;
    }

    public List<ThreadBean> getThreadlist() {
        return threadlist;
    }

    public static class ThreadBean {
        private String avatar;
        private String author;
        private String subject;
        private List<String> pics;
        private String tid;

        public String getAvatar() {
            return avatar;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getTid() {
            return tid;
        }
    }
}
