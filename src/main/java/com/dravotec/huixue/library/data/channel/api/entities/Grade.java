/*
 * Lists grade levels, each with a display label and a numeric code. Gson maps the code, read as a
 * string, to a constant. The static of and nameOf turn a code held as an int back into a constant
 * or its label, and both go through Companion.fromValue, a linear scan of values().
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Grade {
    @SerializedName("1") XIAO_XUE("小学", 1),
    @SerializedName("2") CHU_ZHONG("初中", 2),
    @SerializedName("3") GAO_ZHONG("高中", 3),
    @SerializedName("14") XIAO_SI("小学四年级", 14),
    @SerializedName("15") XIAO_WU("小学五年级", 15),
    @SerializedName("16") XIAO_LIU("小学六年级", 16),
    @SerializedName("17") SAN_XIA("小学三年级以下", 17),
    @SerializedName("21") CHU_YI("初一", 21),
    @SerializedName("22") CHU_ER("初二", 22),
    @SerializedName("23") CHU_SAN("初三", 23),
    @SerializedName("24") CHU_SI("初四", 24),
    @SerializedName("31") GAO_YI("高一", 31),
    @SerializedName("32") GAO_ER_WEN("高二文", 32),
    @SerializedName("33") GAO_ER_LI("高二理", 33),
    @SerializedName("34") GAO_SAN_WEN("高三文", 34),
    @SerializedName("35") GAO_SAN_LI("高三理", 35),
    @SerializedName("36") GAO_ER("高二", 36),
    @SerializedName("37") GAO_SAN("高三", 37);

    public final String text;
    /**
     * Codes are unique but not contiguous (1 to 3, 14 to 17, 21 to 24, 31 to 37), so a gap such as
     * 4 or 20 matches no grade.
     */
    public final int value;

    public static final Companion Companion = new Companion(null);

    private Grade(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public final String getText() {
        return this.text;
    }

    public final int getValue() {
        return this.value;
    }

    public static Grade of(int value) {
        return Companion.fromValue(value);
    }

    /** The grade's name, or null for a value no grade has. */
    public static String nameOf(int value) {
        // For example, nameOf(22) finds CHU_ER and returns its text, while nameOf(20) gets null
        // from of and returns null without dereferencing it.
        Grade grade = of(value);
        return grade == null ? null : grade.text;
    }

    public static final class Companion {
        // Returns the grade with the given value, or null if none matches.
        public final Grade fromValue(int value) {
            // values() returns a new array on each call, so every lookup copies the array and then
            // scans up to all eighteen constants.
            Grade[] grades = Grade.values();
            Grade result = null;
            int i = 0;

            for(int length = grades.length; i < length; ++i) {
                Grade element = grades[i];
                if (element.getValue() == value) {
                    result = element;
                    break;
                }
            }

            return result;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
