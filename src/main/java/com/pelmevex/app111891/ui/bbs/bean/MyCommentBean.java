/*
 * Wraps one page of comment or like rows under data, with the page count held as a string. Each
 * row keeps its server fields as strings, plus a transient Editable slot that the adapter fills
 * with the processed content.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import android.text.Editable;

import java.util.List;

/**
 * A page of comments or likes on the user's posts.
 */
public class MyCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is kept as a string, so parse it before comparing it with the page being loaded.
         */
        private String pages;
        private List<ListBean> list;

        public String getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String uid;
            private String username;
            private String content;
            private String createtime;
            private String img;
            private String post_content;
            private String taxonomy;
            private String lid;
            private String pid;
            private String page;
            /**
             * content after the emoticon filter, kept by the adapter; not from JSON.
             */
            private transient Editable eContent;

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getImg() {
                return img;
            }

            public String getPost_content() {
                return post_content;
            }

            public String getTaxonomy() {
                return taxonomy;
            }

            public String getLid() {
                return lid;
            }

            public String getPid() {
                return pid;
            }

            public String getPage() {
                return page;
            }

            public Editable geteContent() {
                return eContent;
            }

            public void seteContent(Editable eContent) {
                this.eContent = eContent;
            }
        }
    }
}
