package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Card main page: the shops and the areas to filter them by.
 */
public class FivemainBean {
    private List<FiveMainShopInfo> list;
    /**
     * Each area entry is a ShopinfoArea with an id and a name.
     */
    private List<ShopinfoArea> area;

    public List<FiveMainShopInfo> getList() {
        return list;
    }

    public List<ShopinfoArea> getArea() {
        return area;
    }
}
