/*
 * Models the boot reply: a settings block, the home channels, the feed rows, the forum blocks for
 * the community strip, and the total page count. Every type declared here is Serializable except
 * Newslist_Bean, which instead supplies a view type for a multi-type list adapter. A feed row
 * either carries content fields or, when adtype is adv, holds an AdvBean.Adbean attached through
 * setters. All values are strings or lists except total_page.
 */
package com.pelmevex.app111891.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Boot settings and home feed (mod=bootstart4, also the homelist pages). Cached and kept in saved
 * state, so it is Serializable.
 */
public class BootBean implements Serializable {
    private Setting_Bean setting_Bean;
    private List<Mods> home_channel;
    private List<ContentBean> content_lists;
    private List<BbsTopBean> blocklist;
    /**
     * The only numeric field in the reply.
     */
    private int total_page;

    public Setting_Bean getSetting_Bean() {
        return setting_Bean;
    }

    public List<Mods> getHome_channel() {
        return home_channel;
    }

    public List<ContentBean> getContent_lists() {
        return content_lists;
    }

    public List<BbsTopBean> getBlocklist() {
        return blocklist;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class Setting_Bean implements Serializable {
        /**
         * Every setting is a string, including switch-like values such as pool_status, login_qq
         * and login_wechat, so callers compare text rather than read booleans.
         */
        private String usercenter_api;
        private String pool_status;
        private String index_block_id;
        private String index_channel_type;
        private String index_top_text;
        private String sy_toutiao;
        private String forum_top_text;
        /**
         * These are two separate lists, and nothing here ties their lengths together. A caller
         * reading both at the same index must check both sizes.
         */
        private List<String> hot_community_name;
        private List<String> hot_community_param;
        private String register_username;
        private String register_phone;
        private String login_qq;
        private String login_wechat;

        public String getUsercenter_api() {
            return usercenter_api;
        }

        public String getPool_status() {
            return pool_status;
        }

        public String getIndex_block_id() {
            return index_block_id;
        }

        public String getIndex_channel_type() {
            return index_channel_type;
        }

        public String getIndex_top_text() {
            return index_top_text;
        }

        public String getSy_toutiao() {
            return sy_toutiao;
        }

        public String getForum_top_text() {
            return forum_top_text;
        }

        public List<String> getHot_community_name() {
            return hot_community_name;
        }

        public List<String> getHot_community_param() {
            return hot_community_param;
        }

        public String getRegister_username() {
            return register_username;
        }

        public String getRegister_phone() {
            return register_phone;
        }

        public String getLogin_qq() {
            return login_qq;
        }

        public String getLogin_wechat() {
            return login_wechat;
        }
    }

    /**
     * A forum block in the community strip. Callers create the empty tail item with
     * {@code bootBean.new BbsTopBean()}, so this is an inner (non-static) class.
     */
    public class BbsTopBean implements Serializable {
        /**
         * Because the class is inner, each instance holds a hidden reference to its BootBean, so
         * serializing one BbsTopBean also writes that BootBean.
         */
        private String icon;
        private String blockname;
        private String target_id;

        public String getIcon() {
            return icon;
        }

        public String getBlockname() {
            return blockname;
        }

        public String getTarget_id() {
            return target_id;
        }
    }

    /**
     * One home feed row: news, picture or video content, or an inserted ad (adtype "adv").
     */
    public static class ContentBean implements Serializable {
        /**
         * Tells which kind of row this is; when it is adv, advean holds the ad to show.
         */
        private String adtype;
        private AdvBean.Adbean advean;
        private String type;
        private String cid;
        private String tid;
        private String subject;
        private String title;
        private String author;
        private String avatar;
        private String default_avatar;
        private String usergroup;
        private String views;
        private String time;
        private String popularity;
        private String showtime;
        private String lengthtime;
        private String extra;
        private String total;
        private List<String> pics;
        private List<String> img;

        public String getAdtype() {
            return adtype;
        }

        /**
         * adtype and advean are the only fields with setters, which lets callers build an ad row
         * from an Adbean and insert it into the feed list.
         */
        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public AdvBean.Adbean getAdvean() {
            return advean;
        }

        public void setAdvean(AdvBean.Adbean advean) {
            this.advean = advean;
        }

        public String getType() {
            return type;
        }

        public String getCid() {
            return cid;
        }

        public String getTid() {
            return tid;
        }

        public String getSubject() {
            return subject;
        }

        public String getTitle() {
            return title;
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

        public String getPopularity() {
            return popularity;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getLengthtime() {
            return lengthtime;
        }

        public String getExtra() {
            return extra;
        }

        public String getTotal() {
            return total;
        }

        public List<String> getPics() {
            return pics;
        }

        public List<String> getImg() {
            return img;
        }
    }

    /**
     * Item of MyMultitypeItemAdapter; the item type picks the layout.
     */
    public static class Newslist_Bean implements MultiItemEntity {
        /**
         * No setter is declared, so an instance built with new keeps itemType 0.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
