/*
 * Models the start-up data as data, which holds a status string and the home live category. Every
 * nested class also implements Serializable, because serialising the outer object walks the whole
 * object graph and any non-Serializable member would throw NotSerializableException. Adding a
 * field of a non-Serializable type would break caching the same way.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * Live start-up switch and home live category (mod=startup). Cached, so it is Serializable.
 */
public class LiveStartBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * kk_status is a string, so it is compared as text rather than as a number or boolean.
         */
        private String kk_status;
        private KkCateInfoEntity kk_cate_info;

        public String getKk_status() {
            return kk_status;
        }

        public KkCateInfoEntity getKk_cate_info() {
            return kk_cate_info;
        }

        public static class KkCateInfoEntity implements Serializable {
            private String id;
            /**
             * id and cate_id are separate fields. Callers pick the one their request needs.
             */
            private String cate_id;
            private String cate_name;
            private String type;

            public String getId() {
                return id;
            }

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
