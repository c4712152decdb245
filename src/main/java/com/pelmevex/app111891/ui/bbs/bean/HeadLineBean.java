/*
 * Wraps a page of headline articles under data: a total held as a string, and rows carrying aid,
 * subject, cname, replies and picture entries. Every nested class is Serializable too, because
 * caching the top bean writes the whole object graph.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of headline articles. Cached, so it is Serializable.
 */
public class HeadLineBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String total;
        private List<SectionBean> list;

        public String getTotal() {
            return total;
        }

        public List<SectionBean> getList() {
            return list;
        }

        public static class SectionBean implements Serializable {
            private String aid;
            private String subject;
            private String cname;
            private String replies;
            private List<PicsBean> pics;

            public String getAid() {
                return aid;
            }

            public String getSubject() {
                return subject;
            }

            public String getCname() {
                return cname;
            }

            public String getReplies() {
                return replies;
            }

            public List<PicsBean> getPics() {
                return pics;
            }

            /**
             * Pictures here are objects with a url field, unlike the plain string lists in the
             * other beans, so callers map each entry through getUrl.
             */
            public static class PicsBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
