package com.pelmevex.app111891.bean;

/**
 * Reply to an avatar upload: the new avatar URL.
 */
public class ModifyAvatarResponseBean {
    /**
     * This is the only field. The reply's status is not kept here.
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
