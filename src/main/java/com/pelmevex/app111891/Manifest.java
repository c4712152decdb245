/*
 * Exposes the app's custom media-storage permission name as a string constant.
 */
package com.pelmevex.app111891;

public final class Manifest {
    public static final class permission {
        public static final String WRITE_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
    }
}
