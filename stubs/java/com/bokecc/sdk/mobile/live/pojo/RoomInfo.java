// Stand-in for the CC live SDK's RoomInfo: the logged-in room.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String name;

    public RoomInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
