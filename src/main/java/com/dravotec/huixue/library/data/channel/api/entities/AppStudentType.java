/*
 * Gson maps the student-type code in JSON to one of these constants through SerializedName, and
 * value keeps the same code as an int.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

public enum AppStudentType {
    @SerializedName("1") NEW_USER(1),
    @SerializedName("2") AUDITION_USER(2),
    @SerializedName("3") OFFICIAL_USER(3);

    public final int value;

    private AppStudentType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
