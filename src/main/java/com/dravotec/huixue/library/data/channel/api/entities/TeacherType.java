package com.dravotec.huixue.library.data.channel.api.entities;

/**
 * Without SerializedName, Gson reads and writes these constants by name, and value holds the int
 * code separately.
 */
public enum TeacherType {
    NORMAL(1),
    TIYAN(2),
    HUIXUE(3);

    public final int value;

    private TeacherType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
