/*
 * Gson maps the status code to a constant whose value field holds a display label rather than the
 * code.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

public enum TeacherOnlineStatus {
    /**
     * alternate makes an empty string read as OFFLINE too, while Gson writes OFFLINE out as "0".
     */
    @SerializedName(alternate = "", value = "0") OFFLINE("离线"),
    @SerializedName("2") ONLINE_FREE("在线"),
    @SerializedName("3") ONLINE_BUSY("正在辅导");

    public final String value;

    private TeacherOnlineStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
