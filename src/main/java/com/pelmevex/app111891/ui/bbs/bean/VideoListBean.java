/*
 * Wraps a page of video rows under data, with the total held as a string. Each row has the same
 * title, extra, popularity, showtime and img fields as VideoInfoBean, and adds cid and play_time.
 * All nested classes are Serializable so the cached page can be written as a whole.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of videos. Cached, so it is Serializable.
 */
public class VideoListBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String total;
        private List<videoList> list;

        public String getTotal() {
            return total;
        }

        public List<videoList> getList() {
            return list;
        }

        public static class videoList implements Serializable {
            private String cid;
            private String title;
            private String extra;
            private String popularity;
            private String showtime;
            private String play_time;
            /**
             * A list of strings, the same shape as the img field in VideoInfoBean.
             */
            private List<String> img;

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }

            public String getExtra() {
                return extra;
            }

            public String getPopularity() {
                return popularity;
            }

            public String getShowtime() {
                return showtime;
            }

            public String getPlay_time() {
                return play_time;
            }

            public List<String> getImg() {
                return img;
            }
        }
    }
}
