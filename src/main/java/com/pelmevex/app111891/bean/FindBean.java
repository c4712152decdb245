/*
 * Models the discovery data as two channel sources: a flat list of built-in channels, and a list
 * of named floors that each hold their own channel list. All parsed fields are strings or lists
 * and stay null unless filled. The ad list is the only field with a setter and no getter, so it is
 * written from outside and never read back through this class.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Discovery page reply (mod=discovery): built-in channels and floor channel groups. The ads are
 * added by the page through setmAdvList.
 */
public class FindBean {
    /**
     * errcode is a String here, not an int, so callers compare it as text.
     */
    private String errcode;
    private List<ChannelEntity> channel;
    private List<FloorChannelEntity> floor_channel;
    /**
     * Starts null and is set only through setmAdvList.
     */
    private List<AdvBean.Adbean> mAdvList;

    public String getErrcode() {
        return errcode;
    }

    public List<ChannelEntity> getChannel() {
        return channel;
    }

    public List<FloorChannelEntity> getFloor_channel() {
        return floor_channel;
    }

    public void setmAdvList(List<AdvBean.Adbean> mAdvList) {
        this.mAdvList = mAdvList;
    }

    /**
     * Built-in channel entry with seven string fields and getters only. It matches Mods field for
     * field but is a separate type, so callers copy values across.
     */
    public static class ChannelEntity {
        private String id;
        private String name;
        private String icon;
        private String flag;
        private String code;
        private String data;
        private String requiredlogin;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getFlag() {
            return flag;
        }

        public String getCode() {
            return code;
        }

        public String getData() {
            return data;
        }

        public String getRequiredlogin() {
            return requiredlogin;
        }
    }

    /**
     * A named floor. Its channels use the nested ChannelEntityX type, not the top-level
     * ChannelEntity.
     */
    public static class FloorChannelEntity {
        private String name;
        private List<ChannelEntityX> channel;

        public String getName() {
            return name;
        }

        public List<ChannelEntityX> getChannel() {
            return channel;
        }

        /**
         * Has the same seven fields as ChannelEntity but is a distinct class, so the two cannot be
         * passed where the other is expected.
         */
        public static class ChannelEntityX {
            private String id;
            private String name;
            private String icon;
            private String flag;
            private String code;
            private String data;
            private String requiredlogin;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getFlag() {
                return flag;
            }

            public String getCode() {
                return code;
            }

            public String getData() {
                return data;
            }

            public String getRequiredlogin() {
                return requiredlogin;
            }
        }
    }
}
