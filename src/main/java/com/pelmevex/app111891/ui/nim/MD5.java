/*
 * Computes MD5 hashes as hex strings for a string, a byte array or a file on disk, each through
 * MessageDigest with HexDump doing the hex conversion. The string and byte versions throw
 * RuntimeException on failure. The file version prints the stack trace and returns null.
 */
package com.pelmevex.app111891.ui.nim;

import com.netease.nim.uikit.common.util.string.HexDump;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {

    /**
     * 获取字符串的MD5值（十六进制）
     */
    public static String getStringMD5(String str){
        String encodeStr = null;
        // Null or whitespace-only input returns null without hashing. Otherwise the untrimmed
        // string is hashed, so " a" and "a" give different results.
        if (str != null && str.trim().length() >= 1){
            try{
                encodeStr = getMD5(str.getBytes("UTF-8"));
            }catch (UnsupportedEncodingException e){
                throw new RuntimeException(e.getMessage(),e);
            }
        }
        return encodeStr;
    }

    /**
     * 获取BYTE数组的MD5值（十六进制）
     */
    public static String getMD5(byte[] data){
        String encodeStr = null;
        try{
            MessageDigest messageDigest= MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            encodeStr = HexDump.toHex(messageDigest.digest());
        }catch (Exception e){
            throw new RuntimeException(e.getMessage(),e);
        }
        return encodeStr;
    }

    /**
     * 获取文件流的MD5值
     */
    public static String getStreamMD5(String filePath){
        String md5 = null;
        BufferedInputStream bufferedInputStream = null;
        byte[] buffer = new byte[4096];
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            bufferedInputStream = new BufferedInputStream(new FileInputStream(filePath));

            int bytesRead = 0;
            // Reads in 4096-byte chunks until read returns -1 at the end of the file, feeding only
            // the bytes actually read into the digest.
            while ((bytesRead = bufferedInputStream.read(buffer)) > 0) {
                md5Digest.update(buffer, 0, bytesRead);
            }

            bufferedInputStream.close();
            // Nulling the stream after the close keeps the finally block from closing it a second
            // time.
            bufferedInputStream = null;

            md5 = HexDump.toHex(md5Digest.digest());
        }catch (Exception e){
            // Any failure, such as a missing file, leaves md5 null for the caller.
            e.printStackTrace();
        }finally {
            if (bufferedInputStream != null){
                try {
                    bufferedInputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }
}
