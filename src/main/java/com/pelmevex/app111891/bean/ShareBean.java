package com.pelmevex.app111891.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One entry of the share sheet: a share platform, or an action ("copy", "collect", "report",
 * "delete", "push", "move") when share_media is null.
 */
public class ShareBean {
    private int icon;
    private String name;
    private SHARE_MEDIA share_media;
    private String action;

    /**
     * There are no setters, so every field is fixed here. A platform entry passes a SHARE_MEDIA,
     * and an action entry passes null with an action string.
     */
    public ShareBean(int icon, String name, SHARE_MEDIA share_media, String action) {
        this.icon = icon;
        this.name = name;
        this.share_media = share_media;
        this.action = action;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public String getAction() {
        return action;
    }
}
