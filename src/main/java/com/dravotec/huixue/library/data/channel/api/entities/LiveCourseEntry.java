/*
 * Gson maps the course-entry code in JSON to one of three constants, and value keeps that code as
 * an int.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

public enum LiveCourseEntry {
    @SerializedName("1") ALL(1),
    @SerializedName("2") WEB_ONLY(2),
    @SerializedName("3") MOBILE_ONLY(3);

    public final int value;

    private LiveCourseEntry(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
