/*
 * Holds one page of users who liked or joined, with the page count. Each user carries an id, name,
 * signature and avatar as read-only strings.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Page of users who liked or joined.
 */
public class LikePersonsBean {
    /**
     * pages is an int here, while RewardListResponse keeps its page count as a String.
     */
    private int pages;
    private List<LikesBean> users;

    public int getPages() {
        return pages;
    }

    public List<LikesBean> getUsers() {
        return users;
    }

    public static class LikesBean {
        private String uid;
        private String username;
        private String signature;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getSignature() {
            return signature;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
