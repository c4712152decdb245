// Stand-in for the unserved com.yuyh imgsel FileUtils: the app's cache folder and empty-file creation.
package com.yuyh.library.imgsel.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** The external cache folder, or the internal one when there is no external storage. */
    public static String createRootPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** Creates the file and its folders; false when it cannot. */
    public static boolean createFile(File file) {
        try {
            file.getParentFile().mkdirs();
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
