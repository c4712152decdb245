/*
 * Holds one page of popular posts: the total page count and the posts, each with its text, like
 * and read counts, and a cover image with its size.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Popular posts page.
 */
public class Biuhotlist {
    /**
     * The only int in this reply; every post field below is a string.
     */
    private int pageCount;
    private List<BiuhotBean> hot_post;

    public int getpageCount() {
        return pageCount;
    }

    public List<BiuhotBean> getHot_post() {
        return hot_post;
    }

    public static class BiuhotBean {
        private String id;
        private String content;
        private String likes;
        /**
         * Likes and read counts arrive as strings, so callers must parse them before comparing or
         * adding.
         */
        private String readcount;
        private SortlistBean sortlist;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getLikes() {
            return likes;
        }

        public String getReadcount() {
            return readcount;
        }

        public SortlistBean getSortlist() {
            return sortlist;
        }

        /**
         * Cover image and its size (weight is the width).
         */
        public static class SortlistBean {
            /**
             * Height and width are strings. To get the shape, parse both: for example, height 400
             * and width 300 give a cover 4:3 taller than wide.
             */
            private String thumb_image;
            private String height;
            private String weight;

            public String getThumb_image() {
                return thumb_image;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}
