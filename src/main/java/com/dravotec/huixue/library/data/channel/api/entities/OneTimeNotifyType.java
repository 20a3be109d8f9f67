/*
 * Gson maps the notification-type code in JSON to one of two constants, and value keeps that code
 * as an int.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

public enum OneTimeNotifyType {
    @SerializedName("1") EXCHANGE_FEE_TO_PERIOD(1),
    @SerializedName("2") CLASS_APPOINTMENT_RULE(2);

    public final int value;

    private OneTimeNotifyType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
