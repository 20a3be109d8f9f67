/*
 * Lists school subjects, each with a display label and a numeric id; Gson reads and writes each
 * constant by its code as a string. Companion holds no members.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Subject {
    @SerializedName("1") CHINESE("语文", 1),
    @SerializedName("2") MATHEMATICS("数学", 2),
    @SerializedName("3") ENGLISH("英语", 3),
    @SerializedName("4") PHYSICS("物理", 4),
    @SerializedName("5") CHEMISTRY("化学", 5),
    @SerializedName("6") BIOLOGY("生物", 6),
    @SerializedName("7") POLITICS("政治", 7),
    @SerializedName("8") HISTORY("历史", 8),
    @SerializedName("9") GEOGRAPHY("地理", 9),
    @SerializedName("10") MATHEMATICAL_OLYMPIAD("奥数", 10),
    @SerializedName("11") OTHER("其他", 11),
    /**
     * Gson reads NONE from an empty string and writes it back as one, and its id is 0 and its text
     * empty.
     */
    @SerializedName("") NONE("", 0);

    /**
     * The numeric code is called id here, where the other enums in this package call it value.
     */
    public final int id;
    public final String text;

    public static final Companion Companion = new Companion(null);

    private Subject(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
