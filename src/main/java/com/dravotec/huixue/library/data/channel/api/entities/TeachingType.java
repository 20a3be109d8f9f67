/*
 * Gson maps the teaching-type code in JSON to a constant carrying a display label and that same
 * code as an int.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

public enum TeachingType {
    @SerializedName("1") PART_TIME_TEACHER("兼职老师", 1),
    @SerializedName("2") FULL_TIME_TEACHER("全职老师", 2),
    @SerializedName("3") SPECIFIC_DUTY_TEACHER("专职老师", 3);

    public final String text;
    public final int value;

    private TeachingType(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public final String getText() {
        return text;
    }

    public final int getValue() {
        return value;
    }
}
