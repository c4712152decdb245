/*
 * Fixed keys for CacheServerResponse; each value becomes part of a cache file name such as
 * cache_ADVBEAN, so values must stay distinct and valid as file names.
 */
package com.pelmevex.app111891.utils;

/**
 * CacheServerResponse 的缓存键(即缓存文件名)
 */
public class CacheConstants {
    public static final String ADVBEAN = "ADVBEAN";
    public static final String BOOTBEAN = "BOOTBEAN";
    public static final String LIVESTARTBEAN = "LIVESTARTBEAN";
    public static final String HEADBEAN = "HEADBEAN";
    public static final String VIDEOBEAN = "VIDEOBEAN";
    public static final String WEATHERBEAN = "WEATHERBEAN";
    public static final String BBSBEAN = "BBSBEAN";
    public static final String BIUBEAN = "BIUBEAN";
}
