// Stand-in for the unserved NetEase IM UIKit HexDump: bytes to lower-case hex.
package com.netease.nim.uikit.common.util.string;

public class HexDump {

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
