/*
 * Holds one shop row of the card lists: id, name, picture, date, level and description, all
 * read-only strings. Both FivemainBean and FiveListMainBean list this type.
 */
package com.pelmevex.app111891.bean;

/**
 * One shop row of the five-card lists.
 */
public class FiveMainShopInfo {
    private String sid;
    private String name;
    private String pic;
    private String date;
    private String level;
    private String shop_des;

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getDate() {
        return date;
    }

    public String getLevel() {
        return level;
    }

    public String getShop_des() {
        return shop_des;
    }
}
