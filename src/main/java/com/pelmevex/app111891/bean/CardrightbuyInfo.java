package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Consumption records of the card plus the total saved.
 */
public class CardrightbuyInfo {
    private String save_money;
    /**
     * Entries reuse the nested CardBuyInfo type of CardBuyInfoMain rather than a type of their
     * own.
     */
    private List<CardBuyInfoMain.CardBuyInfo> list;

    public String getSave_money() {
        return save_money;
    }

    public List<CardBuyInfoMain.CardBuyInfo> getList() {
        return list;
    }
}
