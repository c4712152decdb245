/*
 * Holds one page of forum threads with a total count. Besides the getters, each row's ad type and
 * ad object can be set, so ad rows can sit among thread rows in the same list.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import com.pelmevex.app111891.bean.AdvBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of forum threads (forumindex uses list, focuslist uses threadlist). Cached, so it is
 * Serializable.
 */
public class BbsIndexBean implements Serializable {
    /**
     * This is a string, so it has to be parsed before it can be compared with the number of rows
     * loaded.
     */
    private String total;
    private List<SectionBean> list;
    private List<SectionBean> threadlist;

    public String getTotal() {
        return total;
    }

    public List<SectionBean> getList() {
        return list;
    }

    public List<SectionBean> getThreadlist() {
        return threadlist;
    }

    /**
     * A thread row, or an inserted ad when adtype is "adv".
     */
    public static class SectionBean implements Serializable {
        /**
         * Caching a row serializes these two fields as well. Writing an ad row therefore needs
         * AdvBean.Adbean to be Serializable, or it fails with NotSerializableException.
         */
        private String adtype;
        private AdvBean.Adbean advean;
        private String tid;
        private String uid;
        private String subject;
        private String author;
        private String avatar;
        private String default_avatar;
        private String usergroup;
        private String views;
        private String lastpost;
        private String time;
        private List<String> pics;

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public AdvBean.Adbean getAdvean() {
            return advean;
        }

        public void setAdvean(AdvBean.Adbean advean) {
            this.advean = advean;
        }

        public String getTid() {
            return tid;
        }

        public String getUid() {
            return uid;
        }

        public String getSubject() {
            return subject;
        }

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDefault_avatar() {
            return default_avatar;
        }

        public String getUsergroup() {
            return usergroup;
        }

        public String getViews() {
            return views;
        }

        public String getLastpost() {
            return lastpost;
        }

        public String getTime() {
            return time;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
