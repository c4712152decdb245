// Stand-in for the unserved KK live SDK KKOpenRoomInfo (room id, room source, screen type); the room screen names the room id.
package com.melot.meshow.kkopen;

public class KKOpenRoomInfo {

    final String roomId;

    public KKOpenRoomInfo(String roomId, int roomSource, int screenType) {
        this.roomId = roomId;
    }
}
