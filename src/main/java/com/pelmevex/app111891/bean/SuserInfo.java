/*
 * Holds the logged-in merchant's auth value, name, phones, address, category and location.
 * MerchantsInfo extends it without adding fields. Only sauth can be set after parsing.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * Logged-in merchant, cached in AppApplication.
 */
public class SuserInfo implements Serializable {
    private String sauth;
    private String name;
    /**
     * tel is an array, so a merchant may list several numbers, or none when it is null or empty.
     */
    private String[] tel;
    private String address;
    private String category;
    private String loc;

    public String getSauth() {
        return sauth;
    }

    /**
     * The only setter, so the auth value can be replaced while the rest of the profile stays as
     * received.
     */
    public void setSauth(String sauth) {
        this.sauth = sauth;
    }

    public String getName() {
        return name;
    }

    public String[] getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getLoc() {
        return loc;
    }
}
