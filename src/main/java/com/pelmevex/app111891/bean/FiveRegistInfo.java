package com.pelmevex.app111891.bean;

/**
 * Shop and card levels of a scanned card ("1" or "2").
 */
public class FiveRegistInfo {
    /**
     * Both levels are Strings, so compare them with "1" or "2" as text.
     */
    private String shop_level;
    private String user_level;

    public String getShop_level() {
        return shop_level;
    }

    public String getUser_level() {
        return user_level;
    }
}
