/*
 * Adapts Glide to the banner library's ImageLoader so each banner slide loads its image into the
 * given ImageView.
 */
package com.pelmevex.app111891.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载: 用 Glide 加载图片地址
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is handed to Glide unchanged, so any source type that Glide's load accepts works.
        Glide.with(context).load(path).into(imageView);
    }
}
