/*
 * Reports the disk usage of a file or directory tree and the duration of a media file, both read
 * from local paths.
 */
package com.pelmevex.app111891.ui.shoot.video;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * 文件大小与视频时长。
 */
public class FileSizeUtil {

    /**
     * 文件或文件夹（含子目录）的大小，单位由 sizeType 定：1 B，2 KB，3 MB，4 GB。
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // Divides by 1024 raised to sizeType minus one: 3,145,728 bytes with sizeType 3 gives
        // 3145728 / 1048576 = 3.0.
        return getSize(new File(filePath)) / Math.pow(1024, sizeType - 1);
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            // Also taken for a missing path, where length() gives 0.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for an unreadable directory, which then adds nothing.
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 视频时长（毫秒）；读不出时为 0。
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata may return null; parseLong then throws and the catch yields 0.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            // Guarded so an exception from release cannot replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
