package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * One page of a shop list (by category, or the level-2 shops).
 */
public class FiveListMainBean {
    /**
     * Uses the same row type, FiveMainShopInfo, as FivemainBean.list.
     */
    private List<FiveMainShopInfo> list;

    public List<FiveMainShopInfo> getList() {
        return list;
    }
}
