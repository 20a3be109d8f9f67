/*
 * Payment-state filter values with integer codes; Gson maps each code, written as a JSON string,
 * to a constant, and value exposes it.
 */
package com.dravotec.huixue.library.data;

import com.google.gson.annotations.SerializedName;

public enum PaymentStatus {
    @SerializedName("1")
    ALL(1),
    @SerializedName("2")
    PRE_PAY(2),
    @SerializedName("3")
    PAYED(3),
    @SerializedName("4")
    CLOSED(4);

    public final int value;

    public final int getValue() {
        return this.value;
    }

    private PaymentStatus(int value) {
        this.value = value;
    }
}
