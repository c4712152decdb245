/*
 * Serializable holder for a wallet's credit data: a total, a rules text, one entry describing
 * where to get credits, and a list of named credit values. Every value is kept as a String behind
 * plain getters and setters, so any numeric use needs parsing by the caller.
 */
package com.pelmevex.app111891.ui.person.bean;

import java.io.Serializable;
import java.util.List;

public class MyWalletBean implements Serializable {
    private String total_credits;
    private String credits_rule;
    private GetCredits get_credits;

    private List<UserCredits> user_credits;

    public String getTotal_credits() {
        return total_credits;
    }

    public void setTotal_credits(String total_credits) {
        this.total_credits = total_credits;
    }

    public String getCredits_rule() {
        return credits_rule;
    }

    public void setCredits_rule(String credits_rule) {
        this.credits_rule = credits_rule;
    }

    public GetCredits getGet_credits() {
        return get_credits;
    }

    public void setGet_credits(GetCredits get_credits) {
        this.get_credits = get_credits;
    }

    public List<UserCredits> getUser_credits() {
        return user_credits;
    }

    public void setUser_credits(List<UserCredits> user_credits) {
        this.user_credits = user_credits;
    }

    /**
     * This is an inner, not static, class, so each instance is tied to an enclosing MyWalletBean,
     * and serializing one also writes that enclosing object.
     */
    public class UserCredits implements Serializable {
        private String value;
        private String name;


        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Like UserCredits, this is an inner class whose instances need an enclosing MyWalletBean; it
     * pairs a display name with a url.
     */
    public class GetCredits implements Serializable {
        private String get_credits_name;
        private String url;

        public String getGet_credits_name() {
            return get_credits_name;
        }

        public void setGet_credits_name(String get_credits_name) {
            this.get_credits_name = get_credits_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
