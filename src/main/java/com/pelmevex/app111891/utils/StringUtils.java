package com.pelmevex.app111891.utils;

/**
 * 字符串判空
 */
public class StringUtils {

    /** null or "" */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** null, "" or only whitespace */
    public static boolean isBlank(String str) {
        // trim() drops all chars up to U+0020, so "  \t" counts as blank.
        return str == null || str.trim().length() == 0;
    }
}
