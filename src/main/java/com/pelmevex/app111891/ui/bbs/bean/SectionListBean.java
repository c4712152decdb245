/*
 * Holds one page of a forum section: a total held as a string, the thread rows, and the section's
 * header data (its name, pinned threads, sub sections and one sort filter block). Unlike
 * BbsIndexBean it is not Serializable, so it cannot be cached or put into an intent as it is; a
 * chosen filter is sent as SortChooseBean instead. Rows keep the ad setters so ads can be mixed
 * into the list.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import com.pelmevex.app111891.bean.AdvBean;

import java.util.List;

/**
 * A page of a forum section's threads, with the section's name, pinned threads (top), sub sections
 * (sub) and sort filters (sort).
 */
public class SectionListBean {
    /**
     * This is a string, so parse it before comparing it with the rows loaded so far.
     */
    private String total;
    private List<SectionBean> list;
    private String name;
    /**
     * Pinned threads come in a separate list from the paged rows in list.
     */
    private List<TopBean> top;
    private List<SubBean> sub;
    /**
     * This is a single object, not a list: one sortid together with all of its filters.
     */
    private SortBean sort;

    public String getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }

    public List<TopBean> getTop() {
        return top;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public SortBean getSort() {
        return sort;
    }

    public List<SectionBean> getList() {
        return list;
    }

    /**
     * A thread row, or an inserted ad when adtype is "adv". template "7", "8" or "9" picks the
     * card; field1..field5 are the template's custom fields.
     */
    public static class SectionBean {
        /**
         * Only adtype and advean have setters, so an ad row is built by setting both on a new
         * SectionBean, and its thread fields stay null.
         */
        private String adtype;
        private AdvBean.Adbean advean;
        private String tid;
        /**
         * Kept as a string, so choosing the card compares it with equals against "7", "8" or "9";
         * a numeric switch would need parsing first.
         */
        private String template;
        private String subject;
        private String author;
        private String avatar;
        private String default_avatar;
        private String usergroup;
        private String views;
        private String time;
        private String field1;
        private String field2;
        private String field3;
        private String field4;
        private String field5;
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

        public String getTemplate() {
            return template;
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

        public String getTime() {
            return time;
        }

        public String getField1() {
            return field1;
        }

        public String getField2() {
            return field2;
        }

        public String getField3() {
            return field3;
        }

        public String getField4() {
            return field4;
        }

        public String getField5() {
            return field5;
        }

        public List<String> getPics() {
            return pics;
        }
    }

    /**
     * A pinned thread.
     */
    public static class TopBean {
        /**
         * Pinned rows carry only tid and subject, with none of the author or picture data that
         * SectionBean has.
         */
        private String tid;
        private String subject;

        public String getTid() {
            return tid;
        }

        public String getSubject() {
            return subject;
        }
    }

    /**
     * A sub section (thread category): SectionListActivity gives each one a tab filtered by typeid.
     */
    public static class SubBean {
        private String name;
        private String typeid;

        public String getName() {
            return name;
        }

        public String getTypeid() {
            return typeid;
        }
    }

    /**
     * The section's sort filters.
     */
    public static class SortBean {
        /**
         * Each sortid comes with its own list of filters, so the filters and their choices belong
         * to this block.
         */
        private String sortid;
        private List<DataBean> data;

        public String getSortid() {
            return sortid;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One filter; multiple "0" is single choice, "1" multiple choice.
         */
        public static class DataBean {
            private String keyid;
            private String name;
            /**
             * This is a string flag, so compare it with "0" or "1" using equals. A single-choice
             * filter should keep at most one fieldid in its SortChooseBean choices.
             */
            private String multiple;
            private List<ChoicesBean> choices;

            public String getKeyid() {
                return keyid;
            }

            public String getName() {
                return name;
            }

            public String getMultiple() {
                return multiple;
            }

            public List<ChoicesBean> getChoices() {
                return choices;
            }

            public static class ChoicesBean {
                /**
                 * The fieldid is the value kept in SortChooseBean choices, next to the filter's
                 * keyid.
                 */
                private String fieldid;
                private String fieldname;

                public String getFieldid() {
                    return fieldid;
                }

                public String getFieldname() {
                    return fieldname;
                }
            }
        }
    }
}
