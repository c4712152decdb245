/*
 * Holds a parsed notice reply: a list of InfoBean entries, each with a dateline and the note text.
 */
package com.pelmevex.app111891.ui.person.bean;

import java.util.List;

/**
 * Notices (mod=get_pc_message): the list of entries under "info".
 */
public class NoticeBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * Kept as the server sent it; nothing here converts it to a date.
         */
        private String dateline;
        private String note;

        public String getDateline() {
            return dateline;
        }

        public String getNote() {
            return note;
        }
    }
}
