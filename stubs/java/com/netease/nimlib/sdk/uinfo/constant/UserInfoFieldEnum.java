// Stand-in for the unserved NetEase IM UserInfoFieldEnum: the user-info fields the app names, with the IM host's
// parameter name of each.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    AVATAR("icon");

    public final String key;

    UserInfoFieldEnum(String key) {
        this.key = key;
    }
}
