// Stand-in for the unserved Umeng share UMImage (a share thumbnail; nothing is shared here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
