/*
 * Stores one Java-serialized object per key in the app's internal files directory and reads it
 * back. saveObject and readObject use the same file naming from file(). Both report failure
 * through their return value instead of throwing.
 */
package com.pelmevex.app111891.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 接口应答的本地缓存: 每个键一个文件(应用 files 目录下的 cache_<key>), 以 Java 序列化保存
 */
public class CacheServerResponse {

    /** 保存成功返回 true */
    public static boolean saveObject(Context context, String key, Serializable object) {
        ObjectOutputStream out = null;
        try {
            // FileOutputStream replaces any earlier file for the key; if any object in the graph
            // is not Serializable, writeObject throws and false is returned.
            out = new ObjectOutputStream(new FileOutputStream(file(context, key)));
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /** 没有缓存或读取失败时返回 null */
    public static Object readObject(Context context, String key) {
        File file = file(context, key);
        // A missing file is the ordinary no-cache case and returns null without logging anything.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Callers must cast the result; a class that changed since the object was saved fails
            // to deserialize and also yields null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static File file(Context context, String key) {
        return new File(context.getFilesDir(), "cache_" + key);
    }

    private static void close(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception ignored) {
        }
    }
}
