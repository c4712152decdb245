/*
 * Wraps the feedback URL under data. getData() is null when no data was filled, so check it before
 * calling getUrl().
 */
package com.pelmevex.app111891.bean;

/**
 * Feedback page address.
 */
public class UserFeedbackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
