package com.pelmevex.app111891.bean;

/**
 * One area entry of the shop filter.
 */
public class ShopinfoArea {
    /**
     * id is text. Use it as sent when filtering by area.
     */
    private String id;
    private String area_name;

    public String getId() {
        return id;
    }

    public String getArea_name() {
        return area_name;
    }
}
