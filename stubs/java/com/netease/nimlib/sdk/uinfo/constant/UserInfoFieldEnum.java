// Stand-in for the unserved NetEase IM UserInfoFieldEnum: the user-info fields the app names.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    AVATAR
}
