// Stand-in for the unserved KK live SDK KKOpenUserInfo (user name, uuid, session id, gender); nothing reads it here.
package com.melot.meshow.kkopen;

public class KKOpenUserInfo {

    public KKOpenUserInfo(String name, String uuid, String sessionId, int gender) {
    }
}
