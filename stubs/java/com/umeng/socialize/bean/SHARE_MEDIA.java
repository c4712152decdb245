// Stand-in for the unserved Umeng share SHARE_MEDIA: the platforms the app names.
package com.umeng.socialize.bean;

/**
 * Only WEIXIN here; Umeng's SHARE_MEDIA lists many more platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
