/*
 * Holds the card purchase records; each record gives the card type, start and end times, and
 * duration, all as strings.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Card purchase records.
 */
public class BuyCardMain {
    private List<BuyCardInfo> list;

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<BuyCardInfo> getList() {
        return list;
    }

    public static class BuyCardInfo {
        private String type;
        private String start_time;
        private String end_time;
        private String duration;

        public String getType() {
            return type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDuration() {
            return duration;
        }
    }
}
