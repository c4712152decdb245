/*
 * Static helpers that start a Glide load of a URL or resource id into an ImageView, each choosing
 * a scale mode, placeholder and transformation. Plain loads centre-crop or fit and cross-fade.
 * Circle, blur and rounded variants apply bitmap transformations that draw on Glide's shared
 * bitmap pool, and most URL loads show a grey colour drawable while loading and on failure.
 */
package com.pelmevex.common.commonutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide 3 image loading. Placeholders are plain colours (this package has no resources).
 */
public class ImageLoaderUtils {
    /**
     * Opaque ARGB colour used for the default placeholder and error drawable.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop()
                .placeholder(placeholder()).error(placeholder()).crossFade().into(imageView);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).centerCrop()
                .placeholder(placeholder).error(error).crossFade().into(imageView);
    }

    public static void display_block(Context context, ImageView imageView, String url) {
        // Fit-centre shows the whole picture inside the view instead of cropping it to fill.
        Glide.with(context).load(url).fitCenter()
                .placeholder(placeholder()).error(placeholder()).crossFade().into(imageView);
    }

    public static void displayNoPlaceholder(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        // The circle crop applies to the loaded bitmap only; the colour placeholders are not
        // cropped, so they fill the whole view.
        Glide.with(context).load(url).placeholder(placeholder()).error(placeholder())
                .bitmapTransform(new CropCircleTransformation(pool(context))).into(imageView);
    }

    public static void displayCircleHead(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId)
                .bitmapTransform(new CropCircleTransformation(pool(context))).into(imageView);
    }

    public static void displayBlurImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .bitmapTransform(new BlurTransformation(context, pool(context))).into(imageView);
    }

    public static void displayBlurImageHead(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId)
                .bitmapTransform(new BlurTransformation(context, pool(context))).into(imageView);
    }

    /** Cover pictures: centre-cropped, 5dp corners. */
    public static void displayRoundedCorners(Context context, ImageView imageView, String url) {
        displayRounded(context, imageView, url, 5);
    }

    /** Feed pictures: centre-cropped, 3dp corners. */
    public static void displayRoundedCorners2(Context context, ImageView imageView, String url) {
        displayRounded(context, imageView, url, 3);
    }

    public static void displayVideoImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop()
                .placeholder(placeholder()).error(placeholder()).crossFade().into(imageView);
    }

    /** Video list thumbnails: a black placeholder like the player behind it. */
    public static void displayVideoImage2(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop()
                .placeholder(new ColorDrawable(Color.BLACK)).error(new ColorDrawable(Color.BLACK))
                .crossFade().into(imageView);
    }

    private static void displayRounded(Context context, ImageView imageView, String url, int radiusDp) {
        // Converts dp to pixels with the screen density, truncating: 5dp at density 2.75 gives
        // 13.75, stored as 13.
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density);
        // Centre-crop runs first so the corners are rounded on the cropped bitmap that fills the
        // view; a margin of 0 puts the rounded edge at the bitmap's border.
        Glide.with(context).load(url).placeholder(placeholder()).error(placeholder())
                .bitmapTransform(new CenterCrop(pool(context)),
                        new RoundedCornersTransformation(pool(context), radius, 0))
                .into(imageView);
    }

    /**
     * Builds a new drawable on every call, so no drawable instance is shared between views or
     * between a request's placeholder and error slots.
     */
    private static ColorDrawable placeholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    /**
     * Transformations take their bitmaps from Glide's pool so bitmaps can be reused between loads.
     */
    private static BitmapPool pool(Context context) {
        return Glide.get(context).getBitmapPool();
    }
}
