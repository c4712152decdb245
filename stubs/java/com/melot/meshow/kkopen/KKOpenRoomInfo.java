// Stand-in for the unserved KK live SDK KKOpenRoomInfo (room id, room source, screen type); nothing reads it here.
package com.melot.meshow.kkopen;

public class KKOpenRoomInfo {

    public KKOpenRoomInfo(String roomId, int roomSource, int screenType) {
    }
}
