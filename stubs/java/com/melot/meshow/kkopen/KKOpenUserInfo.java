// Stand-in for the unserved KK live SDK KKOpenUserInfo: the live user (name, uuid, session id, gender).
package com.melot.meshow.kkopen;

public class KKOpenUserInfo {

    final String name;
    final String uuid;

    public KKOpenUserInfo(String name, String uuid, String sessionId, int gender) {
        this.name = name;
        this.uuid = uuid;
    }
}
