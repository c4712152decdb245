/*
 * The three parts are concatenated in a fixed order before hashing. Any checked failure, such as
 * an unsupported algorithm or charset, is rethrown as an unchecked RuntimeException that keeps the
 * original cause.
 */
package com.pelmevex.app111891.ui.nim;

import com.netease.nim.uikit.common.util.string.HexDump;

import java.security.MessageDigest;

/**
 * 云信服务端接口的 CheckSum：SHA1(AppSecret + Nonce + CurTime)，小写十六进制。
 */
public class CheckSumBuilder {

    public static String getCheckSum(String appSecret, String nonce, String curTime) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update((appSecret + nonce + curTime).getBytes("UTF-8"));
            return HexDump.toHex(messageDigest.digest());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
