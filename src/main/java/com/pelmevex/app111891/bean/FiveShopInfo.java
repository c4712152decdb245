/*
 * Holds one shop's description, address and phone, plus praise and is_praise. All are read-only
 * strings, so callers parse them before any counting or comparison.
 */
package com.pelmevex.app111891.bean;

/**
 * Detail of one shop of the card lists.
 */
public class FiveShopInfo {
    private String shop_des;
    private String address;
    private String tel;
    private String praise;
    private String is_praise;

    public String getShop_des() {
        return shop_des;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getPraise() {
        return praise;
    }

    public String getIs_praise() {
        return is_praise;
    }
}
