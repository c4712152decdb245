/*
 * Content provider registered under the media store authority for Robolectric tests. install
 * writes a small JPEG and an .mp4 file into the public DCIM folder and then registers the
 * provider. query lists that folder's files, newest first, as a one-column cursor of absolute
 * paths, choosing videos or pictures by the query URI.
 */
package com.pelmevex.app111891;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for the device's media store, which is not rebuilt (for the tests and the start): the provider "media"
 * lists the pictures and videos in the device's DCIM folder, newest first (column _data). install() registers it
 * and makes one small picture and one small video there, as a camera would.
 */
public final class DeviceMedia extends ContentProvider {

    public static File install() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // A 64 by 48 bitmap filled with one colour and compressed as JPEG at quality 90, so the
        // file decodes as a real picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.rgb(70, 130, 180));
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "clip.mp4"))) {
            // A short fixed byte sequence; query treats the file as a video only because of its
            // .mp4 name.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
        }
        // Registered after the files exist, so a query made right after install sees both.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceMedia());
        return dir;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any URI with a video path segment lists .mp4 files, and every other URI lists the rest;
        // projection, selection and sort order are ignored.
        boolean video = uri.getPathSegments().contains("video");
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) {
            if (f.getName().endsWith(".mp4") == video) {
                cursor.addRow(new Object[]{f.getAbsolutePath()});
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
