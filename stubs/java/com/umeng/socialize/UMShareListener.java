// Stand-in for the unserved Umeng share UMShareListener: the result of a share (ShareAction reports success).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Has no onCancel, which Umeng's listener has.
 */
public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);
}
