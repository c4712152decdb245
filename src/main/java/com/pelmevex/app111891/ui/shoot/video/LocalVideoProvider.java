/*
 * Queries the platform media store for the file path of each external video, newest modification
 * first, and wraps each path in a LocalVedio.
 */
package com.pelmevex.app111891.ui.shoot.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 从系统媒体库读取本机视频，最新的在前。
 */
public class LocalVideoProvider implements ILocalVideoProvider {

    private Context context;

    public LocalVideoProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<LocalVedio> getList() {
        List<LocalVedio> list = new ArrayList<>();
        // Only the DATA column is requested, so column 0 of each row is the path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // If the query returns a null cursor, the result is an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new LocalVedio(cursor.getString(0)));
            }
            cursor.close();
        }
        return list;
    }
}
