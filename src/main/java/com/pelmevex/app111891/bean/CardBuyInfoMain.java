/*
 * Holds one page of consumption records, each with item and user names, list and discount prices,
 * creation time, number and level, all kept as strings.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * One page of consumption records.
 */
public class CardBuyInfoMain {
    private List<CardBuyInfo> list;

    public List<CardBuyInfo> getList() {
        return list;
    }

    public static class CardBuyInfo {
        private String name;
        private String username;
        /**
         * Both prices are strings, so showing a saving needs both parsed: for example, price 100
         * and discount_price 80 give 20 off.
         */
        private String price;
        private String discount_price;
        private String create_time;
        private String number;
        private String level;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNumber() {
            return number;
        }

        public String getLevel() {
            return level;
        }
    }
}
