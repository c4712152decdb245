/*
 * Models a live-room listing nested as data, which holds a total count and a list of rooms. Each
 * room keeps its ids, states and counts as ints and its nickname and poster path as strings.
 * Callers reach a room as LiveList.DataEntity.RoomListEntity, and they must check data and
 * roomList for null on the way down.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * A page of live rooms (roomList and recommend_list); RoomListEntity is also the room detail reply.
 */
public class LiveList {
    /**
     * Null when no data object was filled, so check getData() before reaching roomList.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * A primitive int that reads 0 when never filled, the same as a genuinely empty listing.
         */
        private int liveTotal;
        private List<RoomListEntity> roomList;

        public int getLiveTotal() {
            return liveTotal;
        }

        public List<RoomListEntity> getRoomList() {
            return roomList;
        }

        public static class RoomListEntity {
            /**
             * roomId, roomSource, screenType, liveStatus and onlineCount are primitive ints, so a
             * missing value reads as 0 rather than null.
             */
            private int roomId;
            private int roomSource;
            private int screenType;
            private String poster_path_400;
            private String nickname;
            private int liveStatus;
            private int onlineCount;

            public int getRoomId() {
                return roomId;
            }

            public int getRoomSource() {
                return roomSource;
            }

            public int getScreenType() {
                return screenType;
            }

            public String getPoster_path_400() {
                return poster_path_400;
            }

            public String getNickname() {
                return nickname;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public int getOnlineCount() {
                return onlineCount;
            }
        }
    }
}
