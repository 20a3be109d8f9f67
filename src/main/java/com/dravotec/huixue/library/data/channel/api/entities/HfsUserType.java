/*
 * Gson maps the user-type code in JSON to STUDENT, the only constant. STUDENT carries that code as
 * an int and a display label, and Companion holds no members.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum HfsUserType {
    @SerializedName("1") STUDENT(1, "学生");

    public final String text;
    public final int value;

    public static final Companion Companion = new Companion(null);

    /**
     * Parameters come in the order value then text, the reverse of the order in Grade's and
     * TeachingType's constructors.
     */
    private HfsUserType(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
