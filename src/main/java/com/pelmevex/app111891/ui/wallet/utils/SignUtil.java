/*
 * Computes the sign value for wallet requests: createSign orders the fields into one string and
 * md5 turns it into hex. Because the sign key is skipped, a map that already holds sign gives the
 * same result.
 */
package com.pelmevex.app111891.ui.wallet.utils;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 钱包接口的签名: 取请求中除 sign 外的非空字段, 按键名升序拼成 k1=v1&k2=v2..., 末尾加 &key=密钥,
 * 取 MD5 的小写十六进制。调用方在放入其他字段之后、放入 sign 之前计算。
 */
public class SignUtil {
    /** 钱包平台分配给本应用的签名密钥 */
    private static final String SIGN_KEY = "YOUR_WALLET_SIGN_KEY";

    public static String createSign(JSONObject params) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Natural String order is case-sensitive, so uppercase letters sort before lowercase ones.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.optString(key);
            // optString gives "" for a missing value, so empty fields are left out; money "10" and
            // paytype "1" give "money=10&paytype=1&key=" followed by the key.
            if (!"sign".equals(key) && value.length() > 0) {
                sb.append(key).append('=').append(value).append('&');
            }
        }
        sb.append("key=").append(SIGN_KEY);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 makes a byte of -1 print as "ff"; the 16-byte digest gives 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure of encoding or digest is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
