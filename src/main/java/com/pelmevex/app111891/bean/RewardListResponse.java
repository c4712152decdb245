/*
 * Holds one page of rewards for a thread: an int errcode, the rows, and the page count as a
 * string. Each row gives the giver's avatar, name, user id, date, score and score name, all
 * read-only strings.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Page of rewards given to a thread; pages is a numeric string.
 */
public class RewardListResponse {
    /**
     * A primitive int, so an unfilled errcode reads as 0.
     */
    private int errcode;
    private List<ListEntity> list;
    /**
     * Unlike LikePersonsBean's int pages, this must be parsed before comparing with the current
     * page, for example "3" becomes 3.
     */
    private String pages;

    public int getErrcode() {
        return errcode;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public String getPages() {
        return pages;
    }

    public static class ListEntity {
        private String avatar;
        private String username;
        private String date;
        private String score;
        private String score_name;
        private String ruid;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getDate() {
            return date;
        }

        public String getScore() {
            return score;
        }

        public String getScore_name() {
            return score_name;
        }

        public String getRuid() {
            return ruid;
        }
    }
}
