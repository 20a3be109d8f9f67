/*
 * Gson maps the provider code in JSON, which here starts at 4, to a constant, and value keeps the
 * same code as an int.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

public enum LiveServiceProvider {
    @SerializedName("4") CC_LIVE(4),
    @SerializedName("5") CC_CLOUND(5),
    @SerializedName("6") O2O(6);

    public final int value;

    private LiveServiceProvider(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
