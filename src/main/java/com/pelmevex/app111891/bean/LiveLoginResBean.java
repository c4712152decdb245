/*
 * Holds the live account from channel_user/login under data: username, uuid and session id, all
 * read-only strings.
 */
package com.pelmevex.app111891.bean;

/**
 * Live (KK) account of the logged-in user (channel_user/login).
 */
public class LiveLoginResBean {
    /**
     * Null if no data was filled, so check it before reading the session id.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String username;
        private String uuid;
        private String session_id;

        public String getUsername() {
            return username;
        }

        public String getUuid() {
            return uuid;
        }

        public String getSession_id() {
            return session_id;
        }
    }
}
