// Stand-in for the unserved banner library's ImageLoader: the app supplies how a page image is loaded.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The banner library's ImageLoader also has createImageView; this one lacks it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
