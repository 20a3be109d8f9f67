// Stand-in for the CC live SDK's ReplayLoginInfo: who watches which recording of which room.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayLoginInfo {
    private String roomId = "", liveId = "", groupId = "", recordId = "", userId = "", viewerName = "", viewerToken = "";

    public void setRoomId(String roomId) { this.roomId = roomId; }

    public void setLiveId(String liveId) { this.liveId = liveId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public void setRecordId(String recordId) { this.recordId = recordId; }

    public void setUserId(String userId) { this.userId = userId; }

    public void setViewerName(String viewerName) { this.viewerName = viewerName; }

    public void setViewerToken(String viewerToken) { this.viewerToken = viewerToken; }

    public String getRoomId() { return roomId; }

    public String getLiveId() { return liveId; }

    public String getGroupId() { return groupId; }

    public String getRecordId() { return recordId; }

    public String getUserId() { return userId; }

    public String getViewerName() { return viewerName; }

    public String getViewerToken() { return viewerToken; }
}
