/*
 * Holds three user lists of the same entry type: nearby users, fans and followed users. Any list
 * not filled stays null. Each entry keeps its distance and follow state as strings, and only the
 * follow state can change after parsing.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Nearby users, followed users (follow_friend) and fans (follow_me).
 */
public class NearPersonListBean {
    private List<NearPersonBean> list;
    /**
     * follow_me and follow_friend reuse NearPersonBean, so distance may be unset for them.
     */
    private List<NearPersonBean> follow_me;
    private List<NearPersonBean> follow_friend;

    public List<NearPersonBean> getList() {
        return list;
    }

    public List<NearPersonBean> getFollow_me() {
        return follow_me;
    }

    public List<NearPersonBean> getFollow_friend() {
        return follow_friend;
    }

    /**
     * distance is in metres as a numeric string; isfollow "1" means followed.
     */
    public static class NearPersonBean {
        private String uid;
        /**
         * A numeric string that must be parsed before any unit conversion, for example "1500"
         * becomes 1500 metres, or 1.5 km.
         */
        private String distance;
        private String isfollow;
        private String username;
        private String sightml;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsfollow() {
            return isfollow;
        }

        /**
         * Lets the list flip a row's follow state locally, for example after a follow call,
         * without reloading.
         */
        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public String getUsername() {
            return username;
        }

        public String getSightml() {
            return sightml;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
