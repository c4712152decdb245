/*
 * Models the live category list nested as data, which holds cataList. Each category keeps its ids,
 * name, type and icon as strings. The name is the only field that can be changed after parsing.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Live categories (kk cataList).
 */
public class LiveTypeResBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<CataListEntity> cataList;

        public List<CataListEntity> getCataList() {
            return cataList;
        }

        public static class CataListEntity {
            private String id;
            /**
             * id and cataId are distinct fields and are not interchangeable.
             */
            private String cataId;
            private String cataName;
            private String type;
            private String icon;

            public String getId() {
                return id;
            }

            public String getCataId() {
                return cataId;
            }

            public String getCataName() {
                return cataName;
            }

            /**
             * The only setter in this class, so a category's display name can be replaced locally
             * while its ids stay as received.
             */
            public void setCataName(String cataName) {
                this.cataName = cataName;
            }

            public String getType() {
                return type;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
