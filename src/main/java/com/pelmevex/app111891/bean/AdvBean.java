package com.pelmevex.app111891.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Launch advert reply: all ads (filtered by type through BaseUtil.getAdvFromType), the game page
 * url and the live switch. Cached and kept in saved state, so it is Serializable.
 */
public class AdvBean implements Serializable {
    /**
     * Field names match the JSON keys Gson maps by name. Renaming one loses that value.
     */
    private String game_url;
    private String kk_status;
    private List<Adbean> list;

    public String getGame_url() {
        return game_url;
    }

    public String getKk_status() {
        return kk_status;
    }

    public List<Adbean> getList() {
        return list;
    }

    /**
     * Static and Serializable, so each ad is saved together with the enclosing reply.
     */
    public static class Adbean implements Serializable {
        private String type;
        private String image;
        private String title;
        private String typename;
        private String typedata;
        private String hangnums;
        private String involcount;

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getTypename() {
            return typename;
        }

        public String getTypedata() {
            return typedata;
        }

        public String getHangnums() {
            return hangnums;
        }

        public String getInvolcount() {
            return involcount;
        }

        /**
         * involcount is the only field with a setter, so it can change after parsing.
         */
        public void setInvolcount(String involcount) {
            this.involcount = involcount;
        }
    }
}
